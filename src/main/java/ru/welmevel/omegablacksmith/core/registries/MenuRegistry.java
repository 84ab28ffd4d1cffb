/*
 * Registers the blacksmith menu type in a DeferredRegister. register must be called with the mod
 * event bus before the menu type can be used.
 */
package ru.welmevel.omegablacksmith.core.registries;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;

public class MenuRegistry {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "omegablacksmith");

    /**
     * IForgeMenuType.create expects a factory taking a window id, the player inventory and a
     * network buffer, so BlacksmithMenu needs a constructor of that shape.
     */
    public static final RegistryObject<MenuType<BlacksmithMenu>> OMEGA_BLACKSMITH_MENU = MENUS.register("omega_blacksmith",
            () -> IForgeMenuType.create(BlacksmithMenu::new));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
