/*
 * Holds the reforge multiplier, which starts at 1.0 and is clamped to at least 1.0 on every set
 * and every get.
 */
package ru.welmevel.omegablacksmith.core.capability;

public class ReforgeMultiplierCapability implements IReforgeMultiplierCapability {
    private float multiplier = 1.0f;

    @Override
    public float getMultiplier() {
        return Math.max(1.0f, multiplier);
    }

    @Override
    public void setMultiplier(float value) {
        this.multiplier = Math.max(1.0f, value);
    }
}
