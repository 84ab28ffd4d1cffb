// Stand-in for Minecraft's Attributes: the three weapon attributes, at a player's base values.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22281_ = new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = new RangedAttribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22283_ = new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);
}
