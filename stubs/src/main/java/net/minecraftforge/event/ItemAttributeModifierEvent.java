// Stand-in for Forge's ItemAttributeModifierEvent: a stack's modifiers for one slot, open to additions.
package net.minecraftforge.event;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slot;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slot, Multimap<Attribute, AttributeModifier> original) {
        this.stack = stack;
        this.slot = slot;
        this.modifiers = LinkedHashMultimap.create(original);
    }

    public ItemStack getItemStack() { return stack; }

    public EquipmentSlot getSlotType() { return slot; }

    /**
     * Unlike Forge, which returns a read-only view, this map can be changed directly.
     */
    public Multimap<Attribute, AttributeModifier> getModifiers() { return modifiers; }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) { return modifiers.put(attribute, modifier); }
}
