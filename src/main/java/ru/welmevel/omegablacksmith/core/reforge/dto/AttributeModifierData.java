/*
 * Immutable description of one attribute modifier granted by a reforge, which converts to a
 * Minecraft AttributeModifier and later recognises its own modifiers by UUID.
 */
package ru.welmevel.omegablacksmith.core.reforge.dto;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record AttributeModifierData(
        Attribute attribute,
        UUID uuid,
        String name,
        double amount,
        AttributeModifier.Operation operation
) {

    /**
     * Builds the UUID with UUID.nameUUIDFromBytes from reforgeId, level and the attribute's
     * m_22087_ value joined by colons, so the same reforge, level and attribute give the same UUID
     * on every call, and matches can find that modifier again.
     */
    public static AttributeModifierData of(String reforgeId, int level, Attribute attribute, String name, double amount, AttributeModifier.Operation operation) {
        UUID uuid = UUID.nameUUIDFromBytes((reforgeId + ":" + level + ":" + attribute.m_22087_()).getBytes());
        return new AttributeModifierData(attribute, uuid, name, amount, operation);
    }

    public AttributeModifier toMinecraftModifier() {
        return new AttributeModifier(uuid, name, amount, operation);
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public boolean matches(AttributeModifier modifier) {
        return modifier.m_22209_().equals(uuid());
    }
}
