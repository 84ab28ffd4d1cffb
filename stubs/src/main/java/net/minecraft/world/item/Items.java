// Stand-in for Minecraft's Items: air and the vanilla items the host gives.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only air and three vanilla items exist in this stub.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(5, -2.4, new Item.Properties().m_41503_(250)));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(8, -3.1, new Item.Properties().m_41503_(250)));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(name, item);
    }
}
