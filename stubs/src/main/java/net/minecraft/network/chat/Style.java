// Stand-in for Minecraft's Style: colour, bold and font of a text part.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Style {
    public static final Style f_131099_ = new Style();
    public ChatFormatting color;
    public Integer rgb;
    public boolean bold;
    public ResourceLocation font;

    public Style m_131140_(ChatFormatting format) {
        Style s = copy();
        if (format == ChatFormatting.BOLD) s.bold = true;
        else { s.color = format; s.rgb = format.f_126622_; }
        return s;
    }

    public Style m_131150_(ResourceLocation font) {
        Style s = copy();
        s.font = font;
        return s;
    }

    private Style copy() {
        Style s = new Style();
        s.color = color; s.rgb = rgb; s.bold = bold; s.font = font;
        return s;
    }

    /** Marks a coloured part for the console, e.g. "[GREEN]" or "[#55FF55]". */
    public String tag() {
        String c = color != null ? color.name() : rgb != null ? String.format("#%06X", rgb) : null;
        return (c == null ? "" : "[" + c + "]") + (bold ? "[BOLD]" : "");
    }
}
