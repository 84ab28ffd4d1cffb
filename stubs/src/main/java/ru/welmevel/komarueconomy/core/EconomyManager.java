// Stand-in for the economy mod's balances: economy.properties in the run directory, "symbol=" and "<player>=<balance>".
package ru.welmevel.komarueconomy.core;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class EconomyManager {
    private static final Path FILE = Path.of("economy.properties");

    public static synchronized Properties load() {
        Properties props = new Properties();
        if (Files.exists(FILE)) {
            try (Reader in = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
                props.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return props;
    }

    /** An unknown player has 0. */
    public static double getBalance(String player) {
        return Double.parseDouble(load().getProperty(player, "0"));
    }

    public static synchronized void withdraw(String player, double amount) {
        Properties props = load();
        props.setProperty(player, String.valueOf(getBalance(player) - amount));
        try (Writer out = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
            props.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
