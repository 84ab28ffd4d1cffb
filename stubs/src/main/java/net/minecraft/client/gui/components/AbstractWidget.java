// Stand-in for Minecraft's AbstractWidget: a box on screen, with a tooltip shown while hovered.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    private final int x, y;
    protected int f_93618_, f_93619_;
    protected Component f_93620_;
    private Tooltip tooltip;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.f_93620_ = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public Tooltip m_278622_() { return tooltip; }
    public void m_93692_(boolean focused) { this.focused = focused; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_87963_(graphics, mouseX, mouseY, partialTick);
        // Tooltip only on hover and drawn at once; Minecraft also shows it for keyboard focus and
        // defers drawing to the screen.
        if (tooltip != null && mouseX >= x && mouseX < x + f_93618_ && mouseY >= y && mouseY < y + f_93619_) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX, mouseY);
        }
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void m_168797_(NarrationElementOutput output);
}
