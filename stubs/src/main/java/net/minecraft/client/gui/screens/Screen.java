// Stand-in for Minecraft's Screen: a title, a size and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    public int f_96543_, f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        f_169369_.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    /**
     * One flat fill; Minecraft draws a vertical gradient over a world and a tiled background with
     * none.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable widget : f_169369_) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
