/*
 * Registers one core item per ReforgeRegistry constant, each a ReforgeCoreItem wrapping that
 * ReforgeType, in a DeferredRegister. CreativeTabRegistry also walks this register to fill the mod
 * tab. The suppliers run only when the register fires, so no item is constructed while this class
 * loads.
 */
package ru.welmevel.omegablacksmith.core.registries;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.welmevel.omegablacksmith.core.item.ReforgeCoreItem;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;

public class ItemRegistry {

    /**
     * Shared with CreativeTabRegistry, so whatever is registered here also appears in the creative
     * tab.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "omegablacksmith");

    /**
     * Registry ids must be unique within ITEMS, and each core receives the ReforgeType constant it
     * wraps.
     */
    public static final RegistryObject<Item> lightning_core = registerItem("lightning_core", () -> new ReforgeCoreItem(ReforgeRegistry.LIGHTNING));
    public static final RegistryObject<Item> scornful_core = registerItem("scornful_core", () -> new ReforgeCoreItem(ReforgeRegistry.SCORNFUL));
    public static final RegistryObject<Item> demonic_core = registerItem("demonic_core", () -> new ReforgeCoreItem(ReforgeRegistry.DEMONIC));
    public static final RegistryObject<Item> powerful_core = registerItem("powerful_core", () -> new ReforgeCoreItem(ReforgeRegistry.POWERFUL));
    public static final RegistryObject<Item> ferocious_core = registerItem("ferocious_core", () -> new ReforgeCoreItem(ReforgeRegistry.FEROCIOUS));
    public static final RegistryObject<Item> ruthless_core = registerItem("ruthless_core", () -> new ReforgeCoreItem(ReforgeRegistry.RUTHLESS));
    public static final RegistryObject<Item> majestic_core = registerItem("majestic_core", () -> new ReforgeCoreItem(ReforgeRegistry.MAJESTIC));
    public static final RegistryObject<Item> weightless_core = registerItem("weightless_core", () -> new ReforgeCoreItem(ReforgeRegistry.WEIGHTLESS));

    /**
     * Fallback for items with no behaviour of their own: a plain Item with default properties.
     */
    private static RegistryObject<Item> registerItem(String registryId) {
        return ITEMS.register(registryId, () -> new Item(new Item.Properties()));
    }

    /**
     * Generic so the returned RegistryObject keeps the concrete item type that the supplier
     * produces.
     */
    private static <T extends Item> RegistryObject<T> registerItem(String registryId, Supplier<T> item) {
        return ITEMS.register(registryId, item);
    }

}
