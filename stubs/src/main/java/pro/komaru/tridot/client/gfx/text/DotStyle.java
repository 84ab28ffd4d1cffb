// Stand-in for Tridot's DotStyle: a Style carrying a Col and text effects.
package pro.komaru.tridot.client.gfx.text;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Style;
import pro.komaru.tridot.util.Col;

public class DotStyle extends Style {
    public final List<Object> effects = new ArrayList<>();

    public static DotStyle of() { return new DotStyle(); }

    public DotStyle color(Col col) {
        this.rgb = col.rgb();
        return this;
    }

    public DotStyle effect(Object effect) {
        effects.add(effect);
        return this;
    }
}
