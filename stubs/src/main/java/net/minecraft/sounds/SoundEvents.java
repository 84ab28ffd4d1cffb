// Stand-in for Minecraft's SoundEvents: the two sounds the blacksmith screen plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12507_ = new SoundEvent(new ResourceLocation("entity.villager.no"));
    public static final SoundEvent f_11671_ = new SoundEvent(new ResourceLocation("block.anvil.use"));
}
