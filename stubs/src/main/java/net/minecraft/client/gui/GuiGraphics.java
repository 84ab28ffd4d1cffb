// Stand-in for Minecraft's GuiGraphics: records what is drawn as text lines; a blit of a missing texture is an error.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text %s at %d,%d #%08X", text, pose.x(x), pose.y(y), color));
        return x + font.m_92852_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280614_(font, text, x, y, color, true); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d..%d,%d #%08X", pose.x(x1), pose.y(y1), pose.x(x2), pose.y(y2), color));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        // Throws on a texture absent from the classpath, where Minecraft instead draws its
        // missing-texture pattern.
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        lines.add(String.format("blit %s at %d,%d uv %d,%d size %dx%d", texture, pose.x(x), pose.y(y), u, v, width, height));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { lines.add(String.format("scissor %d,%d..%d,%d", x1, y1, x2, y2)); }

    public void m_280618_() { lines.add("scissor off"); }

    public void m_280557_(Font font, Component text, int x, int y) {
        for (String line : text.toString().split("\n")) lines.add("tooltip " + line);
    }
}
