/*
 * Hooks ItemStack in three places. At the head of getMaxDamage, a DurabilityBonus value in the
 * CompoundTag from m_41783_ changes the result. At the return of getAttributeModifiers, the
 * multimap is rebuilt in a fixed order from three buckets. In getTooltipLines, on the client, the
 * modifiers the tooltip reads are folded per attribute. Both modifier hooks find the reforge
 * through the ReforgeId and ReforgeLevel keys and ReforgeRegistry.
 */
package ru.welmevel.omegablacksmith.mixin;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.welmevel.omegablacksmith.OmegaBlacksmith;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;
import ru.welmevel.omegablacksmith.core.reforge.dto.AttributeModifierData;
import ru.welmevel.omegablacksmith.core.registries.AttributeRegistry;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Shadow public abstract Item m_41720_();

    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void injectDurability(CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        // The base comes from getMaxDamage(stack) on the m_41720_ result, not from the stack
        // itself; a base of zero or less leaves the vanilla value in place.
        int base = this.m_41720_().getMaxDamage(stack);
        if (base <= 0) return;

        if (stack.m_41783_() == null || !stack.m_41782_()) {
            return;
        }

        // Without DurabilityBonus nothing is set and vanilla continues. Otherwise the sum is
        // clamped to at least 1: base 250 with bonus -300 gives 1, and with bonus 50 gives 300.
        if (stack.m_41783_().m_128441_("DurabilityBonus")) {
            int bonus = stack.m_41783_().m_128451_("DurabilityBonus");
            cir.setReturnValue(Math.max(1, base + bonus));
        }
    }

    // Reorders modifiers: base first, then durability (main hand only), then reforge ones
    @Inject(method = "getAttributeModifiers", at = @At("RETURN"), cancellable = true)
    private void filterAndSortAttributes(EquipmentSlot slot, CallbackInfoReturnable<Multimap<Attribute, AttributeModifier>> cir) {
        ItemStack stack = (ItemStack) (Object) this;

        if (stack.m_41619_()) {
            return;
        }

        Multimap<Attribute, AttributeModifier> original = cir.getReturnValue();
        LinkedHashMultimap<Attribute, AttributeModifier> result = LinkedHashMultimap.create();

        // Read once outside the lambda, which needs an effectively final value. A missing
        // ReforgeLevel counts as 0, and then no modifier is treated as a reforge one.
        int reforgeLevel = stack.m_41782_() && stack.m_41783_().m_128441_("ReforgeLevel")
                ? stack.m_41783_().m_128451_("ReforgeLevel") : 0;

        Multimap<Attribute, AttributeModifier> baseAttrs = LinkedHashMultimap.create();
        Multimap<Attribute, AttributeModifier> durabilityAttrs = LinkedHashMultimap.create();
        Multimap<Attribute, AttributeModifier> reforgeAttrs = LinkedHashMultimap.create();

        // Each modifier lands in exactly one bucket. The durability attribute takes precedence
        // over the reforge check; reforge membership at the stored level is decided by
        // ReforgeType.containsModifier, and an unknown ReforgeId counts as not reforge.
        original.forEach((att, mod) -> {
            boolean isDurability = att == AttributeRegistry.DURABILITY.get();
            boolean isReforge = false;

            if (stack.m_41783_() != null && stack.m_41782_() && stack.m_41783_().m_128441_("ReforgeId") && reforgeLevel > 0) {
                String reforgeId = stack.m_41783_().m_128461_("ReforgeId");
                isReforge = ReforgeRegistry.get(reforgeId).map(r -> r.containsModifier(mod, reforgeLevel)).orElse(false);
            }

            if (isDurability) {
                durabilityAttrs.put(att, mod);
            } else if (isReforge) {
                reforgeAttrs.put(att, mod);
            } else {
                baseAttrs.put(att, mod);
            }
        });


        // Durability modifiers survive only on the main hand, and only when some base or reforge
        // modifier exists. A main-hand item whose only modifiers are durability ones therefore
        // ends up with an empty result, and durability is dropped in every other slot.
        if (slot == EquipmentSlot.MAINHAND && (!baseAttrs.isEmpty() || !reforgeAttrs.isEmpty())) {
            result.putAll(baseAttrs);
            result.putAll(durabilityAttrs);
        } else {
            result.putAll(baseAttrs);
        }

        // Reforge modifiers go last in every slot, and LinkedHashMultimap keeps this insertion
        // order for whoever iterates the result.
        result.putAll(reforgeAttrs);
        cir.setReturnValue(result);
    }

    // For the tooltip, folds all modifiers of each attribute into a single additive entry
    @Redirect(method = "getTooltipLines",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;getAttributeModifiers(Lnet/minecraft/world/entity/EquipmentSlot;)Lcom/google/common/collect/Multimap;"))
    @GradleSideOnly(GradleSide.CLIENT)
    private Multimap<Attribute, AttributeModifier> redirectGetAttributeModifiersForTooltip(ItemStack stack, EquipmentSlot slot) {
        // Calls m_41638_ for the slot in place of the redirected call. That multimap is returned
        // unchanged unless the slot is MAINHAND and the stack names a registered reforge that has
        // modifiers at its level.
        Multimap<Attribute, AttributeModifier> original = stack.m_41638_(slot);

        if (original == null || original.isEmpty() || slot != EquipmentSlot.MAINHAND) {
            return original;
        }

        if (!stack.m_41782_()) {
            return original;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("ReforgeId") || !tag.m_128441_("ReforgeLevel")) {
            return original;
        }

        String reforgeId = tag.m_128461_("ReforgeId");
        int level = tag.m_128451_("ReforgeLevel");
        Optional<ReforgeType> reforgeOpt = ReforgeRegistry.get(reforgeId);
        if (reforgeOpt.isEmpty()) {
            return original;
        }

        ReforgeType reforge = reforgeOpt.get();
        List<AttributeModifierData> reforgeModifiers = reforge.getModifiers(level);
        if (reforgeModifiers.isEmpty()) {
            return original;
        }

        // Only UUIDs produced by AttributeModifierData.of for this reforge and level count as
        // reforge modifiers below; every other modifier is summed as base.
        Set<UUID> reforgeUuids = reforgeModifiers.stream()
                .map(AttributeModifierData::uuid)
                .collect(Collectors.toSet());

        LinkedHashMultimap<Attribute, AttributeModifier> result = LinkedHashMultimap.create();
        // When this is null, the f_22281_ branch below falls back to the attribute's m_22082_
        // value.
        Player player = Minecraft.m_91087_().f_91074_;

        for (Map.Entry<Attribute, Collection<AttributeModifier>> entry : original.asMap().entrySet()) {
            Attribute attr = entry.getKey();
            Collection<AttributeModifier> mods = entry.getValue();

            // For each attribute, ADDITION amounts are summed, MULTIPLY_BASE amounts are summed
            // into one factor, and MULTIPLY_TOTAL amounts multiply as (1 + amount). Reforge and
            // base parts are kept apart until they are combined.
            double baseAdd = 0.0, reforgeAdd = 0.0;
            double baseMulBase = 0.0, reforgeMulBase = 0.0;
            double baseMulTotalProd = 1.0, reforgeMulTotalProd = 1.0;

            for (AttributeModifier mod : mods) {
                boolean isReforge = reforgeUuids.contains(mod.m_22209_());
                switch (mod.m_22217_()) {
                    case ADDITION -> {
                        if (isReforge) reforgeAdd += mod.m_22218_();
                        else baseAdd += mod.m_22218_();
                    }
                    case MULTIPLY_BASE -> {
                        if (isReforge) reforgeMulBase += mod.m_22218_();
                        else baseMulBase += mod.m_22218_();
                    }
                    case MULTIPLY_TOTAL -> {
                        if (isReforge) reforgeMulTotalProd *= (1.0 + mod.m_22218_());
                        else baseMulTotalProd *= (1.0 + mod.m_22218_());
                    }
                }
            }

            double combinedAdd = baseAdd + reforgeAdd;
            double combinedMulBaseFactor = 1.0 + (baseMulBase + reforgeMulBase);
            double combinedMulTotalFactor = baseMulTotalProd * reforgeMulTotalProd;

            // Attack damage starts from the player's own base, not the attribute's default.
            double baseValue = attr == Attributes.f_22281_ && player != null ? player.m_21172_(attr) : attr.m_22082_();
            // Example: base 1, additions totalling 2, multiply-base 0.5 and one multiply-total 0.2
            // give (1 + 2) × 1.5 × 1.2 = 5.4.
            double finalValue = (baseValue + combinedAdd) * combinedMulBaseFactor * combinedMulTotalFactor;

            // Durability ignores the summed additions and instead scales m_41776_ by both factors,
            // floored at 1, under the fixed BASE_DURABILITY_UUID; 250 with multiply-base 0.1
            // becomes 275.
            if (attr == AttributeRegistry.DURABILITY.get()) {
                int value = (int) Math.max(1.0, stack.m_41776_() * combinedMulBaseFactor * combinedMulTotalFactor);
                result.put(attr, new AttributeModifier(OmegaBlacksmith.BASE_DURABILITY_UUID, "Base durability", value, AttributeModifier.Operation.ADDITION));
            } else if (attr.equals(Attributes.f_22283_)) {
                if (!mods.isEmpty()) {
                    AttributeModifier first = mods.iterator().next();

                    // Shows the whole change from the base as a single addition rounded to three
                    // decimals, reusing the first modifier's UUID and its m_22214_ value; the
                    // example above gives 4.4.
                    double displayedAdd = finalValue - baseValue;
                    double rounded = Math.round(displayedAdd * 1000.0) / 1000.0;
                    result.put(attr, new AttributeModifier(first.m_22209_(), first.m_22214_(), rounded, AttributeModifier.Operation.ADDITION));
                }
            } else {
                if (!mods.isEmpty()) {
                    AttributeModifier first = mods.iterator().next();

                    // Rounding on thousandths turns 4.40000001 into 4.4, and a net change smaller
                    // in size than 0.0005 into 0.
                    double displayedAdd = finalValue - baseValue;
                    double rounded = Math.round(displayedAdd * 1000.0) / 1000.0;
                    result.put(attr, new AttributeModifier(first.m_22209_(), first.m_22214_(), rounded, AttributeModifier.Operation.ADDITION));
                }
            }
        }

        return result;
    }
}
