/*
 * Starts the game and checks in one pass that everything the mod registers at load is reachable.
 * This covers eight core items in a fixed order, each also present in Forge's item registry, plus
 * the durability attribute, the menu type and its screen, the creative tab and its contents, the
 * network messages, the base durability tooltip modifier and the reforge table.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import pro.komaru.tridot.client.tooltip.TooltipModifierHandler;

import ru.welmevel.omegablacksmith.core.item.ReforgeCoreItem;
import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.registries.AttributeRegistry;
import ru.welmevel.omegablacksmith.core.registries.CreativeTabRegistry;
import ru.welmevel.omegablacksmith.core.registries.ItemRegistry;
import ru.welmevel.omegablacksmith.core.registries.MenuRegistry;
import standin.host.Host;

class LoadTest {

    @Test
    void theLoaderRegistersEverythingTheModSetsUp() throws Exception {
        TestGame.reset(0);
        List<String> cores = List.of("lightning_core", "scornful_core", "demonic_core", "powerful_core",
                "ferocious_core", "ruthless_core", "majestic_core", "weightless_core");
        // Registration order is kept, and the creative tab lists the cores in that same order, as
        // checked below.
        assertEquals(cores, ItemRegistry.ITEMS.getEntries().stream().map(o -> o.getId().path()).toList());
        for (RegistryObject<?> core : ItemRegistry.ITEMS.getEntries()) {
            assertInstanceOf(ReforgeCoreItem.class, core.get());
            assertSame(core.get(), ForgeRegistries.ITEMS.getValue(core.getId()));
        }
        assertTrue(AttributeRegistry.DURABILITY.get().m_22086_());
        // The menu type only has a key once the registry holds it.
        assertNotNull(ForgeRegistries.MENU_TYPES.getKey(MenuRegistry.OMEGA_BLACKSMITH_MENU.get()));

        CreativeModeTab tab = CreativeTabRegistry.OBS.get();
        assertEquals("ОмегаРПГ Кузнец", tab.m_40786_().getString());
        assertSame(ItemRegistry.majestic_core.get(), tab.m_40787_().m_41720_());
        assertEquals(cores, tab.m_260957_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).path()).toList());

        // Seven message types; adding or removing a packet changes this count.
        assertEquals(7, NetMessages.CHANNEL.messageTypes().size());
        assertTrue(MenuScreens.has(MenuRegistry.OMEGA_BLACKSMITH_MENU.get()));
        assertTrue(TooltipModifierHandler.contains(OmegaBlacksmith.BASE_DURABILITY_UUID));
        // 22 reforges: 6 positive, 6 neutral and 10 negative.
        assertEquals(22, ReforgeRegistry.getAll().size());

        // The decay task's scheduler thread waits for its first pass.
        assertTrue(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().contains("ScheduledThreadPoolExecutor")));
        // The mod instance the loader built sits in Host.mod.
        assertInstanceOf(OmegaBlacksmith.class, Host.mod);
    }
}
