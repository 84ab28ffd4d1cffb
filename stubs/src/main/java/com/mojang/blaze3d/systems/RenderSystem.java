// Stand-in for Blaze3D's RenderSystem: render state calls are no-ops in the text-recording host.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
}
