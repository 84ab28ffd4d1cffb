// Stand-in for Valoria's attribute registry: the miss chance attribute.
package com.idark.valoria.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeReg {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "valoria");
    public static final RegistryObject<Attribute> MISS_CHANCE = ATTRIBUTES.register("miss_chance",
            () -> new RangedAttribute("attribute.name.valoria.miss_chance", 0.0, 0.0, 100.0));
}
