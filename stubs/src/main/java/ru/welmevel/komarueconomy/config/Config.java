// Stand-in for the economy mod's config: the currency symbol from the run directory's economy file.
package ru.welmevel.komarueconomy.config;

import ru.welmevel.komarueconomy.core.EconomyManager;

public class Config {
    /** Null when the file sets no symbol. */
    public static String getCurrencySymbol() {
        return EconomyManager.load().getProperty("symbol");
    }
}
