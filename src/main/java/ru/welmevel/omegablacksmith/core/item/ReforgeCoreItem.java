/*
 * Item that carries one ReforgeType and names it in its tooltip. The tooltip shows a gray label
 * joined to the reforge name in the reforge's own color. A second gray line tells the player to
 * visit the blacksmith at spawn to apply the reforge to a weapon. getReforge exposes the held type
 * to other code.
 */
package ru.welmevel.omegablacksmith.core.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.client.gfx.text.DotStyle;

import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;

public class ReforgeCoreItem extends Item {
    private final ReforgeType reforge;

    public ReforgeCoreItem(ReforgeType reforge, Properties props) {
        super(props);
        this.reforge = reforge;
    }

    public ReforgeCoreItem(ReforgeType reforge) {
        // Default properties chain the value 16 and Rarity.RARE onto a fresh Properties. Callers
        // that need other settings use the two-argument constructor instead.
        super(new Properties().m_41486_().m_41487_(16).m_41497_(Rarity.RARE));
        this.reforge = reforge;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // The parent's lines come first, so the two reforge lines are appended after anything the
        // base item adds.
        super.m_7373_(stack, level, tooltip, flag);
        MutableComponent contains = Component.m_237113_("Содержит перековку: ").m_130940_(ChatFormatting.GRAY);
        // Colored through DotStyle with the reforge's color rather than a fixed ChatFormatting
        // value.
        MutableComponent reforgeName = Component.m_237113_(reforge.getDisplayName()).m_130948_(DotStyle.of().color(reforge.getColor()));
        MutableComponent blacksmith = Component.m_237113_("Подойдите к кузнецу на спавне, чтобы применить её к оружию.").m_130940_(ChatFormatting.GRAY);
        tooltip.add(contains.m_7220_(reforgeName));
        tooltip.add(blacksmith);
    }

    public ReforgeType getReforge() {
        return reforge;
    }
}
