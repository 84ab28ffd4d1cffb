// Stand-in for Minecraft's Player: an inventory, the open menu, sounds and dropped items shown on the console.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import standin.host.Host;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    protected Player(String name) { super(name); }

    public Inventory m_150109_() { return inventory; }

    /** The player's own base value: 1 for attack damage, otherwise the attribute's default. */
    public double m_21172_(Attribute attribute) { return attribute == Attributes.f_22281_ ? 1.0 : attribute.m_22082_(); }

    public ItemStack m_21205_() { return inventory.m_36056_(); }

    public void m_36176_(ItemStack stack, boolean traceItem) { Host.show("[dropped] " + stack); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        Host.show(String.format(java.util.Locale.ROOT, "[sound] %s volume %.1f pitch %.2f", sound.location(), volume, pitch));
    }

    /** Closes the open menu, which gets removed() on this side. */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }
}
