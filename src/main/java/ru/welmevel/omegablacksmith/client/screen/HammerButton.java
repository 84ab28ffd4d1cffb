/*
 * A 16×16 textured button. Pressing it runs the screen's callback, then always sends
 * HammerPressPacket to the server and clears focus. It draws from the shared blacksmith texture,
 * switching from v=166 to v=182 while the mouse is over it.
 */
package ru.welmevel.omegablacksmith.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import ru.welmevel.omegablacksmith.core.network.HammerPressPacket;
import ru.welmevel.omegablacksmith.core.network.NetMessages;

public class HammerButton extends AbstractButton {
    private static final ResourceLocation TEXTURE = new ResourceLocation("omegablacksmith", "textures/gui/blacksmith.png");
    private final Runnable onPressAction;

    public HammerButton(int x, int y, Runnable onPressAction) {
        super(x, y, 16, 16, Component.m_237119_());
        this.onPressAction = onPressAction;
    }

    @Override
    public void m_5691_() {
        // The callback runs first and cannot cancel the packet; a null callback is simply skipped.
        if (onPressAction != null) {
            onPressAction.run();
        }
        NetMessages.CHANNEL.sendToServer(new HammerPressPacket());
        this.m_93692_(false);
    }

    @Override
    public void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShaderTexture(0, TEXTURE);

        // The hover test uses half-open bounds, so the pixel at x plus width falls outside the
        // button.
        boolean hover = mouseX >= this.m_252754_() && mouseX < this.m_252754_() + this.f_93618_
                && mouseY >= this.m_252907_() && mouseY < this.m_252907_() + this.f_93619_;

        int v = hover ? 182 : 166;
        gfx.m_280218_(TEXTURE, this.m_252754_(), this.m_252907_(), 0, v, this.f_93618_, this.f_93619_);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
