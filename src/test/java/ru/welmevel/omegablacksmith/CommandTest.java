/*
 * Runs the /obs reforge and /obs open commands as text through Host.command, whose second argument
 * is the permission level and whose result is 1 on success and 0 on refusal in these checks. It
 * then reads the outcome from item tags, the open menu and screen, drawn frames and the lines in
 * Host.shown.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen;
import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;
import ru.welmevel.omegablacksmith.server.command.BlacksmithCommand;
import standin.host.Host;

class CommandTest {

    @BeforeEach
    void reset() {
        TestGame.reset(500);
    }

    @Test
    void reforgeTagsTheHeldWeapon() {
        TestGame.give("minecraft:iron_axe", 0);
        // The chat line prints level 2 in decimal, while the tag keeps the plain int.
        assertEquals(1, Host.command("/obs reforge majestic 2", 2));
        ItemStack axe = Host.player().m_21205_();
        assertEquals("majestic", axe.m_41783_().m_128461_("ReforgeId"));
        assertEquals(2, axe.m_41783_().m_128451_("ReforgeLevel"));
        assertTrue(Host.shown.contains("[chat] ✔ Применена перековка: Величественный 2"));
    }

    @Test
    void reforgeRefusesOtherItemsUnknownIdsLowPermissionAndNonPlayers() {
        // Slot 0 is still empty here, and this refusal shares the stick's message, which is why
        // that message is counted twice.
        assertEquals(0, Host.command("/obs reforge majestic 1", 2));
        TestGame.give("minecraft:stick", 0);
        assertEquals(0, Host.command("/obs reforge majestic 1", 2));
        assertEquals(2, Host.shown.stream().filter("[error] Этот предмет не может быть перекован"::equals).count());
        // Empties slot 0 so the sword given next goes there.
        Host.run(() -> Host.player().m_150109_().m_6836_(0, ItemStack.f_41583_));
        TestGame.give("minecraft:iron_sword", 0);
        assertEquals(0, Host.command("/obs reforge nope 1", 2));
        assertTrue(Host.shown.contains("[error] Неизвестный id перековки: nope"));
        // At level 1 the reforge node is not usable, so parsing stops before it and the generic
        // unknown-command error appears.
        assertEquals(0, Host.command("/obs reforge majestic 1", 1));
        assertTrue(Host.shown.contains("[error] Unknown or incomplete command"));
        // Runs the command from a source whose player is null at level 4, so the level check
        // passes but the player requirement refuses it; the last check shows that no refusal left
        // a tag on the stack.
        assertEquals(0, (int) Host.call(() -> Host.server.m_129892_().m_230957_(new CommandSourceStack(null, 4), "obs reforge majestic 1")));
        assertTrue(Host.shown.contains("[error] A player is required to run this command here"));
        assertFalse(Host.player().m_21205_().m_41782_());
    }

    @Test
    void reforgeSuggestsEveryId() throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = Host.server.m_129892_().m_82094_();
        // Both lists are sorted, so only which ids are offered counts, not their order.
        var suggestions = dispatcher.getCompletionSuggestions(dispatcher.parse("obs reforge ", new CommandSourceStack(Host.player(), 2))).get();
        assertEquals(ReforgeRegistry.getAll().stream().map(ReforgeType::getId).sorted().toList(),
                suggestions.getList().stream().map(Suggestion::getText).sorted().toList());
    }

    @Test
    void openShowsTheBlacksmithWithTheBalanceAndMultiplier() {
        assertEquals(1, Host.command("/obs open Steve", 2));
        assertInstanceOf(BlacksmithMenu.class, Host.player().f_36096_);
        assertInstanceOf(BlacksmithScreen.class, Minecraft.m_91087_().f_91080_);
        String frame = TestGame.frame();
        // The balance is drawn with two decimals and the currency symbol written to
        // economy.properties.
        assertTrue(frame.contains("text ₽ 500.00 "), frame);
        assertTrue(frame.contains("text Множитель стоимости: [GREEN]x1.0 "), frame);
    }

    @Test
    void openBlackSmithMenuToPlayerOpensItFromCode() {
        BlacksmithCommand.openBlackSmithMenuToPlayer(Host.player());
        // Lets pending work run before the client screen is checked.
        Host.settle();
        assertInstanceOf(BlacksmithScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void openRefusesAnUnknownPlayer() {
        assertEquals(0, Host.command("/obs open Nobody", 2));
        assertTrue(Host.shown.contains("[error] No player was found"));
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
