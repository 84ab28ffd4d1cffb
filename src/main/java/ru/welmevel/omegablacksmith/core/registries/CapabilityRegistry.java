/*
 * Holds the Capability handle for ReforgeMultiplierCapability, obtained from CapabilityManager
 * with an anonymous CapabilityToken subclass so the generic type survives erasure.
 */
package ru.welmevel.omegablacksmith.core.registries;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import ru.welmevel.omegablacksmith.core.capability.ReforgeMultiplierCapability;

public class CapabilityRegistry {

    public static final Capability<ReforgeMultiplierCapability> REFORGE_MULTIPLIER_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});
}
