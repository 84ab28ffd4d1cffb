/*
 * Puts the game back to a known state and reads it back for the tests. The balance lives in
 * economy.properties on disk, the multiplier in the server player's capability, and frames come
 * from Host.draw.
 */
package ru.welmevel.omegablacksmith;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.ItemStack;

import ru.welmevel.omegablacksmith.core.capability.IReforgeMultiplierCapability;
import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;
import standin.host.Host;

/**
 * The stand-in game, loaded once for all tests, put back to a known state before each.
 */
public final class TestGame {

    public static void reset(double balance) {
        try {
            Host.start();
            // Rewrites the whole file, so only the currency symbol and this balance remain; for
            // example, 79.99 gives Steve=79.99.
            Files.writeString(Path.of("economy.properties"), "symbol=₽\nSteve=" + balance + "\n");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Resets the test player in one Host.run: no screen, 36 empty slots, multiplier 1.0 and
        // permission 2.
        Host.run(() -> {
            Host.closeScreen();
            for (int i = 0; i < 36; i++) Host.player().m_150109_().m_6836_(i, ItemStack.f_41583_);
            multiplier().setMultiplier(1.0f);
            Host.player().permissionLevel = 2;
        });
        // Cleared last, so output from setup is not seen by a test's checks.
        Host.shown.clear();
    }

    public static IReforgeMultiplierCapability multiplier() {
        // Null if the player has no such capability.
        return Host.player().getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).orElse(null);
    }

    public static double balance() {
        try {
            // substring(6) drops the "Steve=" prefix.
            return Double.parseDouble(Files.readAllLines(Path.of("economy.properties")).stream()
                    .filter(l -> l.startsWith("Steve=")).findFirst().orElseThrow().substring(6));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gives the item by console command and returns the player's stack in that inventory slot. */
    public static ItemStack give(String item, int slot) {
        Host.command("/give " + item, 2);
        return Host.player().m_150109_().m_8020_(slot);
    }

    public static String frame() {
        return String.join("\n", Host.draw(false));
    }
}
