// Stand-in for Tridot's Tmp: shared temporaries, here the one shared random.
package pro.komaru.tridot.util;

import pro.komaru.tridot.util.math.ArcRandom;

public final class Tmp {
    public static final ArcRandom rnd = new ArcRandom();
}
