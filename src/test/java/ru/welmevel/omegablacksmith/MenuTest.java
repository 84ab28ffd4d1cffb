/*
 * Checks where shift-clicks send items in the blacksmith menu and what closing it gives back. Each
 * test starts with a sword, two majestic cores and five sticks in hotbar slots 0, 1 and 2.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.registries.ItemRegistry;
import standin.host.Host;

/**
 * Menu slots: 0 weapon, 1 core, 2-28 the main inventory (inventory 9-35), 29-37 the hotbar (inventory 0-8).
 */
class MenuTest {

    @BeforeEach
    void openWithASwordACoreAndSticks() {
        TestGame.reset(500);
        TestGame.give("minecraft:iron_sword", 0);
        TestGame.give("omegablacksmith:majestic_core 2", 1);
        TestGame.give("minecraft:stick 5", 2);
        Host.command("/obs open Steve", 2);
    }

    @Test
    void shiftClickRoutesWeaponsCoresAndOtherItems() {
        Host.click(29);
        Host.click(30);
        Host.click(31);
        BlacksmithMenu menu = (BlacksmithMenu) Host.player().f_36096_;
        Inventory inventory = Host.player().m_150109_();
        // The sword goes to weapon slot 0 and the cores to core slot 1. The sticks fit neither, so
        // they go to the first main inventory slot, inventory 9.
        assertSame(Items.f_42383_, menu.container.m_8020_(0).m_41720_());
        assertEquals(2, menu.container.m_8020_(1).m_41613_());
        assertEquals(5, inventory.m_8020_(9).m_41613_());
        // The client's copy of the menu shows the same core count.
        assertEquals(2, ((BlacksmithMenu) Minecraft.m_91087_().f_91074_.f_36096_).container.m_8020_(1).m_41613_());

        Host.click(2);
        assertSame(Items.f_42398_, inventory.m_8020_(0).m_41720_());
        Host.click(0);
        // Leaving the weapon slot, the sword fills from the end, into inventory slot 8, even
        // though slots 1 and 2 are empty.
        assertTrue(menu.container.m_8020_(0).m_41619_());
        assertSame(Items.f_42383_, inventory.m_8020_(8).m_41720_());
    }

    @Test
    void closingGivesBothSlotsBackAndDropsWhatDoesNotFit() {
        Host.click(29);
        Host.click(30);
        Host.run(() -> {
            // Slot 0, freed when the sword moved in, is the only empty one. On close the sword
            // fits there and the cores drop as one stack of 2.
            for (int i = 1; i < 36; i++) Host.player().m_150109_().m_6836_(i, new ItemStack(Items.f_42398_, 64));
            Host.closeScreen();
        });
        assertSame(Items.f_42383_, Host.player().m_150109_().m_8020_(0).m_41720_());
        assertEquals(1, Host.shown.stream().filter(line -> line.startsWith("[dropped]")).count());
        assertTrue(Host.shown.contains("[dropped] 2 " + ItemRegistry.majestic_core.getId()));
        assertNull(Host.player().f_36096_);
    }
}
