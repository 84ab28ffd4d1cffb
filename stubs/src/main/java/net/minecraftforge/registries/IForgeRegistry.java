// Stand-in for Forge's IForgeRegistry: values by id, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new LinkedHashMap<>();
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;

    private IForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new IForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    /** Every registry's key, in the order the registries were made. */
    public static synchronized java.util.List<ResourceKey<?>> keys() { return java.util.List.copyOf(ALL.keySet()); }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    /**
     * Registering is accepted at any time here, while Forge's registries throw once they are
     * locked.
     */
    public <T extends V> T register(ResourceLocation id, T value) {
        values.put(id, value);
        return value;
    }

    public <T extends V> T register(String id, T value) { return register(new ResourceLocation(id), value); }

    /**
     * An unknown id gives null, while Forge's defaulted registries, such as items, give their
     * default value.
     */
    public V getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<V> getValues() { return values.values(); }
}
