/*
 * Forge event handlers that read reforge data from an item stack's tag and turn it into attribute
 * modifiers and tooltip lines. They also add a durability attribute modifier and manage a reforge
 * multiplier capability for each player. Both reforge handlers need ReforgeId and ReforgeLevel in
 * the tag and look the reforge up in ReforgeRegistry. They list modifiers with the same
 * getModifiers(level) call, so the tooltip shows the modifiers that the attribute handler applies.
 * The multiplier capability is attached to server players and copied to the new player entity when
 * a player is cloned.
 */
package ru.welmevel.omegablacksmith.core.event;

import com.mojang.datafixers.util.Either;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pro.komaru.tridot.common.registry.item.components.SeparatorComponent;
import pro.komaru.tridot.common.registry.item.components.TextComponent;

import ru.welmevel.omegablacksmith.OmegaBlacksmith;
import ru.welmevel.omegablacksmith.core.capability.ReforgeMultiplierProvider;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.dto.AttributeModifierData;
import ru.welmevel.omegablacksmith.core.registries.AttributeRegistry;
import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;
import ru.welmevel.omegablacksmith.core.util.RomanNumerals;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@Mod.EventBusSubscriber(modid = "omegablacksmith", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ReforgeEvents {

    @SubscribeEvent
    public static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_() || !stack.m_41782_()) {
            return;
        }

        var tag = stack.m_41783_();
        // Both keys must be present; a stack with only one of them gets no reforge modifiers.
        if (tag == null || !tag.m_128441_("ReforgeId") || !tag.m_128441_("ReforgeLevel")) {
            return;
        }

        String reforgeId = tag.m_128461_("ReforgeId");
        int level = tag.m_128451_("ReforgeLevel");

        // An id the registry does not know is silently ignored.
        ReforgeRegistry.get(reforgeId).ifPresent(reforge -> {
            for (AttributeModifierData data : reforge.getModifiers(level)) {
                // Only the main-hand slot receives the reforge modifiers; for every other slot the
                // loop adds nothing.
                if (event.getSlotType() == EquipmentSlot.MAINHAND) {
                    event.addModifier(data.getAttribute(), data.toMinecraftModifier());
                }
            }
        });
    }

    @SubscribeEvent
    @GradleSideOnly(GradleSide.CLIENT)
    public static void onTooltipGatherComponents(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_() || !stack.m_41782_()) {
            return;
        }

        var tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("ReforgeId") || !tag.m_128441_("ReforgeLevel")) {
            return;
        }

        String reforgeId = tag.m_128461_("ReforgeId");
        int level = tag.m_128451_("ReforgeLevel");

        ReforgeRegistry.get(reforgeId).ifPresent(reforge -> {
            var elements = event.getTooltipElements();
            // Starts at 1 so the reforge lines go after the first existing tooltip element. Each
            // insertion increments it, which keeps the header and the modifier lines in order.
            int insertIndex = 1;

            ChatFormatting color = switch (reforge.getCategory()) {
                case POSITIVE -> ChatFormatting.GREEN;
                case NEUTRAL -> ChatFormatting.GRAY;
                case NEGATIVE -> ChatFormatting.RED;
                // Covers any category other than the three listed.
                default -> ChatFormatting.DARK_GRAY;
            };

            elements.add(insertIndex++, Either.right(new SeparatorComponent(Component.m_237113_("⚒ " + reforge.getDisplayName() + " " + RomanNumerals.toRoman(level) + " ⚒").m_130940_(color))));

            for (AttributeModifierData data : reforge.getModifiers(level)) {
                // Only non-negative amounts get an explicit plus sign; negative amounts already
                // print their own minus sign.
                String sign = data.amount() >= 0 ? "+" : "";
                // MULTIPLY_BASE amounts are shown as a percentage truncated toward zero, e.g.
                // 0.155 gives (int)15.5, which is "15%". Other operations print the raw number,
                // e.g. 2.0 prints "2.0".
                String value = data.operation() == AttributeModifier.Operation.MULTIPLY_BASE
                        ? (int)(data.amount() * 100) + "%"
                        : String.valueOf(data.amount());
                ChatFormatting modifierColor = data.amount() >= 0 ? ChatFormatting.BLUE : ChatFormatting.RED;

                elements.add(insertIndex++, Either.right(new TextComponent(Component.m_237113_("  " + sign + value + " ").m_7220_(Component.m_237115_(data.getAttribute().m_22087_())).m_130940_(modifierColor))));
            }
        });
    }

    /**
     * A second handler for the same event, separate from the reforge handler. It applies to every
     * stack that passes the two checks, whether or not it has a reforge. The amount is the stack's
     * m_41776_ value, added as a plain ADDITION modifier.
     */
    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_() || !stack.m_41763_()) return;

        int max = stack.m_41776_();

        // The main hand gets one UUID and all other slots share a second one, so the two kinds of
        // slot get distinct modifier ids.
        UUID modifierId = switch (event.getSlotType()) {
            case MAINHAND -> OmegaBlacksmith.BASE_DURABILITY_UUID;
            default -> OmegaBlacksmith.BASE_DURABILITY_UUID_BLUE;
        };

        event.addModifier(AttributeRegistry.DURABILITY.get(), new AttributeModifier(modifierId, "Base durability", max, AttributeModifier.Operation.ADDITION));
    }

    @SubscribeEvent
    @GradleSideOnly(GradleSide.SERVER)
    public static void attachCaps(AttachCapabilitiesEvent<Entity> event) {
        // Only server-side player entities get the provider, under the key
        // omegablacksmith:reforge_multiplier.
        if (event.getObject() instanceof ServerPlayer) {
            event.addCapability(new ResourceLocation("omegablacksmith", "reforge_multiplier"), new ReforgeMultiplierProvider());
        }
    }

    /**
     * Carries the reforge multiplier from the old player entity to its replacement when Forge
     * clones a player.
     */
    @SubscribeEvent
    @GradleSideOnly(GradleSide.SERVER)
    public static void onClone(PlayerEvent.Clone event) {
        // The old player's capabilities are invalidated on death; revive them so they can be read,
        // then invalidate them again below
        event.getOriginal().reviveCaps();
        // Nothing is copied unless both the old and new players have the capability.
        event.getOriginal().getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).ifPresent(oldCap -> {
            event.getEntity().getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).ifPresent(newCap -> newCap.setMultiplier(oldCap.getMultiplier()));
        });
        event.getOriginal().invalidateCaps();
    }
}
