/*
 * Declares the mod's custom durability attribute in a DeferredRegister under the omegablacksmith
 * namespace. register must receive the mod event bus, or the entry is never created.
 */
package ru.welmevel.omegablacksmith.core.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {

    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "omegablacksmith");

    /**
     * Default 0.0 with bounds spanning every finite double, so negative amounts are accepted;
     * get() only works once the deferred register has run.
     */
    public static final RegistryObject<Attribute> DURABILITY = ATTRIBUTES.register("durability",
            () -> new RangedAttribute("attribute.omegablacksmith.durability", 0.0, -Double.MAX_VALUE, Double.MAX_VALUE).m_22084_(true));

    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }
}
