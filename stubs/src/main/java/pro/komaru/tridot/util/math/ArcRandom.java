// Stand-in for Tridot's ArcRandom: a java.util.Random with inclusive bounds and chances.
package pro.komaru.tridot.util.math;

import java.util.Random;

public class ArcRandom extends Random {
    /** 0..max, both ends included. */
    public int random(int max) { return nextInt(max + 1); }
    public boolean chance(double chance) { return nextDouble() < chance; }
}
