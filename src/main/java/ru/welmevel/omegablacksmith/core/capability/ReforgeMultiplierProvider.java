/*
 * Exposes one ReforgeMultiplierCapability instance through Forge's capability lookup and saves its
 * multiplier in an NBT tag under the key ReforgeMultiplier. Lookups for any capability other than
 * the registered reforge multiplier get an empty result. Saving and loading both go through the
 * same instance that lookups hand out, so a loaded value is what callers later read.
 */
package ru.welmevel.omegablacksmith.core.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;

public class ReforgeMultiplierProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    private final IReforgeMultiplierCapability instance = new ReforgeMultiplierCapability();
    private final LazyOptional<IReforgeMultiplierCapability> opt = LazyOptional.of(() -> instance);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(final @NotNull Capability<T> cap, final Direction side) {
        return cap == CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY ? opt.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("ReforgeMultiplier", instance.getMultiplier());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Whatever value is read here passes through the setter's clamp, so it ends up at 1.0 or
        // higher.
        instance.setMultiplier(tag.m_128457_("ReforgeMultiplier"));
    }
}
