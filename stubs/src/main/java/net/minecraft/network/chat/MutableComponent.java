// Stand-in for Minecraft's MutableComponent: literal or translated text, a style, and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_130948_(op.apply(style)); }

    public MutableComponent m_130940_(ChatFormatting format) { return m_130948_(style.m_131140_(format)); }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    /**
     * Keys are looked up in the stub's English lines and take no format arguments, unlike the
     * game's translatable text.
     */
    private String own() { return key != null ? Language.get(key) : text; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(own());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /** The text with the console's colour tags. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(style.tag()).append(own());
        siblings.forEach(sb::append);
        return sb.toString();
    }
}
