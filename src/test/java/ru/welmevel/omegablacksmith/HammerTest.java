/*
 * Exercises the hammer press in the blacksmith menu. A paid press writes a random reforge of level
 * 1 or 2, takes the 80.00 cost and may raise the multiplier. A core press gives the core's reforge
 * for free and uses one core. A refused press changes nothing and plays the villager refusal
 * sound.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.network.HammerPressPacket;
import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;
import ru.welmevel.omegablacksmith.core.util.RomanNumerals;
import standin.host.Host;

class HammerTest {

    /**
     * Click 29 is hotbar slot 0, where the sword was given, so it moves into weapon slot 0.
     */
    private static BlacksmithMenu openWithSword(double balance) {
        TestGame.reset(balance);
        TestGame.give("minecraft:iron_sword", 0);
        Host.command("/obs open Steve", 2);
        Host.click(29);
        return (BlacksmithMenu) Host.player().f_36096_;
    }

    private static ReforgeType reforgeOf(CompoundTag tag) {
        int level = tag.m_128451_("ReforgeLevel");
        assertTrue(level == 1 || level == 2, "level " + level);
        // An id the registry does not know makes orElseThrow fail the test.
        return ReforgeRegistry.get(tag.m_128461_("ReforgeId")).orElseThrow();
    }

    @Test
    void paidHammerWritesARandomReforgeAndWithdrawsTheCost() {
        BlacksmithMenu menu = openWithSword(500);
        assertTrue(String.join("\n", Host.draw(true)).contains("tooltip Стоимость: [GREEN]₽ 80.00"));
        Host.pressHammer();
        CompoundTag tag = menu.container.m_8020_(0).m_41783_();
        ReforgeType reforge = reforgeOf(tag);
        // 500 - 80 = 420.
        assertEquals(420.0, TestGame.balance(), 1e-9);
        float multiplier = TestGame.multiplier().getMultiplier();
        assertTrue(multiplier == 1.0f || multiplier >= 1.02f && multiplier <= 1.11f, "multiplier " + multiplier);
        String frame = TestGame.frame();
        assertTrue(frame.contains("text ₽ 420.00 "), frame);
        assertTrue(frame.contains("x" + multiplier + " "), frame);
        assertTrue(frame.contains(reforge.getDisplayName() + " " + RomanNumerals.toRoman(tag.m_128451_("ReforgeLevel"))), frame);
        assertTrue(Host.shown.stream().anyMatch(line -> line.startsWith("[sound] minecraft:block.anvil.use")));
    }

    @Test
    void twoQuickPressesRunOnTheGameThreadAndPayForOneReforge() {
        // A balance of 100 covers one press of 80 but not a second one, which would find only 20
        // left.
        openWithSword(100);
        AtomicReference<Double> whileTheGameThreadIsBusy = new AtomicReference<>();
        Host.run(() -> {
            NetMessages.CHANNEL.sendToServer(new HammerPressPacket());
            NetMessages.CHANNEL.sendToServer(new HammerPressPacket());
            Host.server.execute(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                whileTheGameThreadIsBusy.set(TestGame.balance());
            });
        });
        // The task sent after both presses still sees 100, so neither press had been applied at
        // that point; 20 at the end means exactly one was paid.
        assertEquals(100.0, whileTheGameThreadIsBusy.get(), 1e-9);
        assertEquals(20.0, TestGame.balance(), 1e-9);
    }

    @Test
    void hammerRefusesWithTooLittleMoneyOrNoWeapon() {
        // 79.99 is one hundredth short of 80.00, so the cost shows red and the first press is
        // refused.
        BlacksmithMenu menu = openWithSword(79.99);
        assertTrue(String.join("\n", Host.draw(true)).contains("tooltip Стоимость: [RED]₽ 80.00"));
        Host.pressHammer();
        // Takes the sword out of the weapon slot to inventory slot 8, so the second press is
        // refused for having no item.
        Host.click(0);
        Host.pressHammer();
        assertTrue(String.join("\n", Host.draw(true)).contains("✖ Положите предмет для перековки"));
        assertFalse(Host.player().m_150109_().m_8020_(8).m_41782_());
        assertEquals(79.99, TestGame.balance(), 1e-9);
        assertEquals(1.0f, TestGame.multiplier().getMultiplier());
        assertEquals(2, Host.shown.stream().filter(line -> line.startsWith("[sound] minecraft:entity.villager.no")).count());
        assertTrue(menu.container.m_8020_(0).m_41619_());
    }

    @Test
    void coreHammerGivesTheCoresReforgeForFreeAndUsesOneCore() {
        BlacksmithMenu menu = openWithSword(0);
        // Balance 0 shows that the core press is free; the cores land in hotbar slot 0 and click
        // 29 moves them to core slot 1.
        TestGame.give("omegablacksmith:demonic_core 2", 0);
        Host.click(29);
        assertTrue(String.join("\n", Host.draw(true)).contains("✔ Перековка с ядром будет бесплатной"));
        Host.pressHammer();
        assertSame(ReforgeRegistry.DEMONIC, reforgeOf(menu.container.m_8020_(0).m_41783_()));
        // One of the two cores was used.
        assertEquals(1, menu.container.m_8020_(1).m_41613_());
        assertEquals(0.0, TestGame.balance());
        assertTrue(TestGame.frame().contains("Демонический"));
    }
}
