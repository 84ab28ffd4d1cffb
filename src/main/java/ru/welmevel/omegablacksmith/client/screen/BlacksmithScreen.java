/*
 * Client container screen for the blacksmith menu. It draws the panel and slot overlays, a hammer
 * button whose tooltip shows reforge state and cost, a framed cost-multiplier readout, a money
 * label, and floating reforge result texts near the cursor. On construction it asks the server for
 * money and multiplier; syncMoney and syncMultiplier store those values, and until syncMoney runs
 * the money label shows a placeholder. showReforgeText queues styled messages, and
 * renderReforgeTexts animates and prunes them each frame. Pressing the hammer only plays a local
 * sound here; HammerButton sends the server request.
 */
package ru.welmevel.omegablacksmith.client.screen;

import com.idark.valoria.Valoria;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.api.render.text.DotStyleEffects;
import pro.komaru.tridot.client.gfx.text.DotStyle;
import pro.komaru.tridot.util.Col;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.network.GetMoneyQueryPacket;
import ru.welmevel.omegablacksmith.core.network.GetMultiplierQueryPacket;
import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.util.RomanNumerals;

public class BlacksmithScreen extends AbstractContainerScreen<BlacksmithMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("omegablacksmith", "textures/gui/blacksmith.png");

    private static final int TOOLTIP_BG_COLOR = 0x90000000;
    private static final int TOOLTIP_BORDER_COLOR = 0xFFFFFFFF;

    /**
     * Active floating texts, oldest first; showReforgeText caps the list at MAX_LAYERS, and
     * renderReforgeTexts prunes entries once they fade.
     */
    private final List<ReforgeDisplay> messages = new ArrayList<>();
    private static final int MAX_LAYERS = 6;
    /**
     * Timings are in milliseconds: each text lives TOTAL_TIME, stays put for STAY_TIME, then rises
     * MOVE_DISTANCE pixels over RISE_TIME, so STAY_TIME plus RISE_TIME equals TOTAL_TIME; SPACING
     * is the vertical gap between stacked texts.
     */
    private static final int TOTAL_TIME = 2000;
    private static final int STAY_TIME = 1200;
    private static final int RISE_TIME = 800;
    private static final int MOVE_DISTANCE = 18;
    private static final int SPACING = 10;
    private static final float MIN_ALPHA = 0.05f;

    /**
     * Hold the last synced values; both stay 0 until set, so the readout shows x0.0 and cost
     * checks use costMul(0).
     */
    private double money;
    private String symbol = "♢";
    private boolean moneySynced = false;
    private float multiplier;

    /**
     * currentYOffset eases toward targetYOffset each frame, and a larger offset draws the text
     * higher.
     */
    private record ReforgeDisplay(Component text, int level, Col color, long startTime, float currentYOffset, float targetYOffset) {
    }

    public BlacksmithScreen(BlacksmithMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 10;
        this.f_97729_ = 10;
        this.f_97730_ = 10;
        this.f_97731_ = 87;

        // Sent once per opened screen. Nothing waits for a reply, so rendering must cope with
        // values that are not yet synced.
        NetMessages.CHANNEL.sendToServer(new GetMoneyQueryPacket());
        NetMessages.CHANNEL.sendToServer(new GetMultiplierQueryPacket());
    }

    public void syncMoney(double money, String symbol) {
        this.money = money;
        this.symbol = symbol;
        this.moneySynced = true;
    }

    public void syncMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Unknown reforge ids are ignored. The text fill is the category colour darkened three steps,
     * with an outline of that colour brightened three steps; a NEGATIVE reforge at level 3 shows
     * its name plus RomanNumerals.toRoman(3) in dark red with a light red outline.
     */
    public void showReforgeText(String reforgeId, int level) {
        ReforgeRegistry.get(reforgeId).ifPresent(reforge -> {
            String levelRoman = RomanNumerals.toRoman(level);
            Col color = switch (reforge.getCategory()) {
                case POSITIVE -> Col.green;
                case NEUTRAL -> Col.lightGray;
                case NEGATIVE -> Col.red;
            };
            Component text = Component.m_237113_(reforge.getDisplayName() + " " + levelRoman)
                    .m_130948_(DotStyle.of().color(color.darker().darker().darker())
                            .effect(DotStyleEffects.OutlineFX.of(color.brighter().brighter().brighter(), true)));

            // Every existing text is pushed up by SPACING, and its current offset is set straight
            // to the new target, so older lines jump instead of easing.
            for (int i = 0; i < messages.size(); i++) {
                ReforgeDisplay old = messages.get(i);
                messages.set(i, new ReforgeDisplay(old.text(), old.level(), old.color(), old.startTime(), old.targetYOffset() + SPACING, old.targetYOffset() + SPACING));
            }

            // The new text starts SPACING up and eases down to 0; adding a seventh text drops the
            // oldest one at index 0.
            messages.add(new ReforgeDisplay(text, level, color, System.currentTimeMillis(), SPACING, 0));
            if (messages.size() > MAX_LAYERS) {
                messages.remove(0);
            }
        });
    }

    /**
     * Gives client feedback only. A failure sound plays when hasItem is false, or when there is no
     * core and synced money is below costMul(multiplier); otherwise a hammer sound plays with a
     * small random pitch rise. Returning early does not stop HammerButton from sending
     * HammerPressPacket after this runs.
     */
    private void handleHammerPress() {
        final LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        final boolean hasItem = !this.f_97732_.m_38853_(0).m_7993_().m_41619_();
        final boolean hasCore = !this.f_97732_.m_38853_(1).m_7993_().m_41619_();

        if (!hasItem) {
            player.m_5496_(SoundEvents.f_12507_, 1.0f, 1.1f);
            return;
        }
        if (!hasCore && this.money < f_97732_.costMul(multiplier)) {
            player.m_5496_(SoundEvents.f_12507_, 1.0f, 1.1f);
            return;
        }

        player.m_5496_(SoundEvents.f_11671_, 1.0f, 1.1f + player.m_9236_().f_46441_.m_188501_() * 0.1f);

    }

    /**
     * Iterates a snapshot so that entries in messages can be removed or replaced during the loop.
     */
    private void renderReforgeTexts(GuiGraphics gfx, int mouseX, int mouseY) {
        long now = System.currentTimeMillis();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        List<ReforgeDisplay> currentMessages = List.copyOf(messages);
        int rendered = 0;
        for (ReforgeDisplay display : currentMessages) {
            long elapsed = now - display.startTime();
            // Once elapsed reaches TOTAL_TIME the second clause also holds, so the text is
            // dropped.
            if (elapsed >= TOTAL_TIME && (1.0f - (float) elapsed / TOTAL_TIME) <= MIN_ALPHA) {
                messages.remove(display);
                continue;
            }

            // Progress from 0 to 1 drives the animation. In the first 20% the scale grows from 0.5
            // to 1, so 200 ms gives 0.75. From 70% on, alpha falls to 0 and scale shrinks to 0.7;
            // at 1700 ms progress is 0.85, alpha 0.5 (byte 127) and scale 0.85.
            float progress = Math.min((float) elapsed / TOTAL_TIME, 1.0f);
            float scale = progress < 0.2f ? lerp(0.5f, 1.0f, progress / 0.2f) : 1.0f;
            float alpha = 1.0f;
            float fadeOutStart = 0.7f;
            if (progress >= fadeOutStart) {
                float fadeProgress = (progress - fadeOutStart) / 0.3f;
                alpha = 1.0f - fadeProgress;
                scale = lerp(1.0f, 0.7f, fadeProgress);
            }

            alpha = Math.max(alpha, 0.0f);
            int alphaInt = (int) (alpha * 255);
            // Alpha bytes under 12 count as invisible, so a text is removed about 28 ms before
            // TOTAL_TIME.
            if (alphaInt < 12) alphaInt = 0;
            if (alphaInt == 0) {
                messages.remove(display);
                continue;
            }

            // After STAY_TIME the text rises linearly up to MOVE_DISTANCE; at 1600 ms it is
            // (400/800)*18 = 9 pixels up.
            int moveY = elapsed > STAY_TIME ? (int) (Math.min((float) (elapsed - STAY_TIME) / RISE_TIME, 1.0f) * MOVE_DISTANCE) : 0;
            float smoothing = 0.15f;
            // Each frame closes 15% of the gap to the target, so a new text starting at 10 sits at
            // 8.5 after one frame.
            float newYOffset = lerp(display.currentYOffset(), display.targetYOffset(), smoothing);
            // Found by record equality, and the stored entry is replaced so the eased offset
            // carries into the next frame.
            int idx = messages.indexOf(display);
            if (idx != -1) {
                ReforgeDisplay md = messages.get(idx);
                messages.set(idx, new ReforgeDisplay(md.text(), md.level(), md.color(), md.startTime(), newYOffset, md.targetYOffset()));
            }

            int yOffset = -moveY - (int) newYOffset;
            // Keeps the colour's RGB and swaps in the faded alpha byte.
            int baseColor = new Color(display.color.r, display.color.g, display.color.b, display.color.a).getRGB();
            int r = (baseColor >> 16) & 0xFF;
            int g = (baseColor >> 8) & 0xFF;
            int b = baseColor & 0xFF;
            int color = (alphaInt << 24) | (r << 16) | (g << 8) | b;

            gfx.m_280168_().m_85836_();
            // Anchored 10 pixels right of and above the cursor, then shifted up by the rise and
            // the stack offset.
            int x = mouseX + 10;
            int y = mouseY - 10 + yOffset;
            gfx.m_280168_().m_252880_(x, y, 0);
            // A small sine wobble; adding the render index shifts the phase so stacked texts don't
            // sway together.
            float rotation = (float) Math.sin(elapsed * 0.005 + rendered) * 1.33f;
            gfx.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
            float scaledWidth = f_96547_.m_92852_(display.text()) * scale;
            gfx.m_280168_().m_85841_(scale, scale, 1.0f);
            // Dividing by scale turns the scaled width back into unscaled units, so this shifts
            // left by half the text width and centres the text on x.
            gfx.m_280168_().m_252880_(-scaledWidth / scale / 2.0f, 0, 0);
            gfx.m_280614_(f_96547_, display.text(), 0, 0, color, false);
            gfx.m_280168_().m_85849_();
            rendered++;
        }
        RenderSystem.disableBlend();
    }

    private float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Places the hammer button at a fixed offset from f_97735_ and f_97736_, with a first
        // tooltip built from the current slot state.
        var hx = this.f_97735_ + 68;
        var hy = this.f_97736_ + 52;
        this.m_142416_(new HammerButton(hx, hy, this::handleHammerPress))
                .m_257544_(Tooltip.m_257550_(getReforgeTooltip()));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The tooltip is rebuilt every frame so changes to slot contents, money and multiplier
        // show at once.
        for (Renderable widget : f_169369_) {
            if (widget instanceof HammerButton hammer) {
                hammer.m_257544_(Tooltip.m_257550_(getReforgeTooltip()));
            }
        }
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        renderCustomTooltip(guiGraphics);
        // Floating texts are drawn last, so they appear above everything else this method draws.
        renderReforgeTexts(guiGraphics, mouseX, mouseY);
    }

    /**
     * Covers three cases. An empty item slot gives a red prompt. An item without a core gives a
     * paid warning and the cost, green if synced money covers costMul(multiplier) and red
     * otherwise. An item with a core gives the free message.
     */
    private Component getReforgeTooltip() {
        ItemStack itemSlot = this.f_97732_.m_38853_(0).m_7993_();
        ItemStack coreSlot = this.f_97732_.m_38853_(1).m_7993_();

        List<Component> lines = new ArrayList<>();

        lines.add(Component.m_237113_("⚒ ").m_7220_(
                Component.m_237113_("Перековка").m_130940_(ChatFormatting.GOLD)
        ));

        lines.add(Component.m_237113_("Нажмите ⅄ для перековки").m_130938_(style -> style.m_131150_(Valoria.FONT).m_131140_(ChatFormatting.GRAY))
        );
        lines.add(Component.m_237113_(""));
        if (itemSlot.m_41619_()) {
            lines.add(Component.m_237113_("✖ Положите предмет для перековки")
                    .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        } else if (coreSlot.m_41619_()) {
            lines.add(Component.m_237113_("⚠ Без ядра перековка будет случайной и платной").m_130940_(ChatFormatting.YELLOW));
            lines.add(Component.m_237113_("Стоимость: ").m_7220_(
                    Component.m_237113_(symbol + " " + new DecimalFormat("#,##0.00")
                            .format(this.f_97732_.costMul(multiplier))).m_130940_(money >= this.f_97732_.costMul(multiplier) ? ChatFormatting.GREEN : ChatFormatting.RED)));
        } else {
            lines.add(Component.m_237113_("✔ Перековка с ядром будет бесплатной").m_130940_(ChatFormatting.GREEN));
        }

        return joinLines(lines);
    }

    /**
     * Puts a newline between lines but not after the last one; an empty list yields an empty
     * component.
     */
    public static Component joinLines(List<Component> lines) {
        var result = Component.m_237119_();
        for (int i = 0; i < lines.size(); i++) {
            result.m_7220_(lines.get(i));
            if (i < lines.size() - 1) {
                result.m_130946_("\n");
            }
        }
        return result;
    }

    /**
     * Draws a 162×38 translucent box with 1-pixel white edges, then the multiplier label inside a
     * 4-pixel margin.
     */
    private void renderCustomTooltip(@NotNull GuiGraphics guiGraphics) {
        final int tx = f_97735_ + 7;
        final int ty = f_97736_ + 7;
        final int tw = 162;
        final int th = 38;
        guiGraphics.m_280509_(tx, ty, tx + tw, ty + th, TOOLTIP_BG_COLOR);
        guiGraphics.m_280509_(tx, ty, tx + tw, ty + 1, TOOLTIP_BORDER_COLOR);
        guiGraphics.m_280509_(tx, ty, tx + 1, ty + th, TOOLTIP_BORDER_COLOR);
        guiGraphics.m_280509_(tx, ty + th - 1, tx + tw, ty + th, TOOLTIP_BORDER_COLOR);
        guiGraphics.m_280509_(tx + tw - 1, ty, tx + tw, ty + th, TOOLTIP_BORDER_COLOR);

        int x = tx + 4;
        int y = ty + 4;
        ChatFormatting mulCol = ChatFormatting.GRAY;
        // Colour bands: below 1.2 is green, 1.2 to 1.65 inclusive is yellow, and above 1.65 is
        // red; gray is kept only for NaN, which fails every comparison.
        if (multiplier < 1.2) mulCol = ChatFormatting.GREEN;
        if (multiplier >= 1.2 && multiplier <= 1.65) mulCol = ChatFormatting.YELLOW;
        else if (multiplier > 1.65) mulCol = ChatFormatting.RED;
        // Rounded to two decimals for display, so 1.237 becomes 1.24.
        float roundedMultiplier = Math.round(multiplier * 100.0f) / 100.0f;
        guiGraphics.m_280430_(
                f_96547_,
                Component.m_237113_("Множитель стоимости: ")
                        .m_7220_(Component.m_237113_("x" + roundedMultiplier).m_130940_(mulCol)),
                x, y, 0xFFFFFF
        );
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        guiGraphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        // The overlay at u=176 is drawn over each slot position that holds an item.
        if (!f_97732_.container.m_8020_(0).m_41619_())
            guiGraphics.m_280218_(TEXTURE, f_97735_ + 18, f_97736_ + 51, 176, 0, 16, 16);
        if (!f_97732_.container.m_8020_(1).m_41619_())
            guiGraphics.m_280218_(TEXTURE, f_97735_ + 43, f_97736_ + 51, 176, 0, 16, 16);

    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The symbol becomes part of the DecimalFormat pattern; money 1234.5 with the default
        // symbol reads ♢ 1,234.50 under default locale grouping.
        String moneyStr = new DecimalFormat(symbol + " #,##0.00").format(money);
        Component moneyText = Component.m_237113_(moneyStr);
        int maxWidth = 56;
        int startX = 101;
        int y = 57;
        // Returns before the clip region is set, so the clip enable and disable calls stay paired.
        if (!moneySynced) {
            guiGraphics.m_280430_(f_96547_, Component.m_237113_("..."), startX, y, 0xAAAAAA);
            return;
        }
        int textWidth = f_96547_.m_92852_(moneyText);

        int rectX = f_97735_ + startX;
        int rectY = f_97736_ + y;
        int rectW = maxWidth;
        int rectH = f_96547_.f_92710_;
        // Clips drawing to the 56-pixel field so over-long text is cut off; the clip is released
        // at the end of the method.
        guiGraphics.m_280588_(rectX, rectY, rectX + rectW, rectY + rectH);

        int color = 0x55FF55;

        if (textWidth > maxWidth) {
            // Text that doesn't fit slides back and forth inside the field
            double time = (System.currentTimeMillis() % 10000) / 10000.0;
            double factor;

            if (time < 1.0 / 6) {
                factor = time / (1.0 / 6);
            } else if (time < 1.0 / 2) {
                factor = 1.0;
            } else if (time < 0.666) {
                factor = 1.0 - (time - 1.0 / 2) / (1.0 / 6);
            } else {
                factor = 0.0;
            }

            int fieldLeft = startX;
            int fieldRight = startX + maxWidth;
            int minX = fieldRight - textWidth;
            // A factor of 0 right-aligns the text end at fieldRight, and 1 puts its start at
            // fieldLeft; a width of 80 gives minX 77, and factor 0.5 then gives x 89.
            int x = (int) (minX + (fieldLeft - minX) * factor);

            guiGraphics.m_280430_(f_96547_, moneyText, x, y, color);
        } else {
            guiGraphics.m_280430_(f_96547_, moneyText, startX, y, color);
        }
        guiGraphics.m_280618_();
    }

}
