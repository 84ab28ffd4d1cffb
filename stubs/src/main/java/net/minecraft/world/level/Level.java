// Stand-in for Minecraft's Level: only its random source.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public class Level {
    public final RandomSource f_46441_ = new RandomSource();
}
