// Stand-in for Valoria's main class: only its font id.
package com.idark.valoria;

import net.minecraft.resources.ResourceLocation;

public class Valoria {
    public static final ResourceLocation FONT = new ResourceLocation("valoria", "default");
}
