/*
 * Read/write contract for a float reforge multiplier held as a capability.
 */
package ru.welmevel.omegablacksmith.core.capability;

public interface IReforgeMultiplierCapability {
    float getMultiplier();
    void setMultiplier(float value);
}
