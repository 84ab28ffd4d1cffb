// Stand-in for Blaze3D's PoseStack: keeps 2D translation and scale; rotations are not tracked.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>(java.util.List.of(new float[]{0, 0, 1, 1}));

    public void m_85836_() { poses.push(poses.peek().clone()); }
    public void m_85849_() { poses.pop(); }
    /**
     * Rotation is ignored in this stub, unlike Minecraft's PoseStack, which multiplies it into the
     * pose.
     */
    public void m_252781_(Quaternionf rotation) {}

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += x * p[2];
        p[1] += y * p[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    public int x(float x) { return Math.round(poses.peek()[0] + x * poses.peek()[2]); }
    public int y(float y) { return Math.round(poses.peek()[1] + y * poses.peek()[3]); }
}
