// Stand-in for Tridot's DotStyleEffects: the outline effect as plain data.
package pro.komaru.tridot.api.render.text;

import pro.komaru.tridot.util.Col;

public final class DotStyleEffects {
    public record OutlineFX(Col color, boolean shadow) {
        public static OutlineFX of(Col color, boolean shadow) { return new OutlineFX(color, shadow); }
    }
}
