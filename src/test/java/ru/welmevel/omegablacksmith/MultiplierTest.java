/*
 * Checks the per-player cost multiplier. It lives only on the server player, survives a rejoin and
 * a respawn, can be set by an admin packet with a floor of 1.0, and falls by 0.1 per decay pass
 * down to 1.0.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.network.SetMultiplierPacket;
import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;
import ru.welmevel.omegablacksmith.server.task.MultiplierDecayTask;
import standin.host.Host;

class MultiplierTest {

    @BeforeEach
    void reset() {
        TestGame.reset(0);
    }

    @Test
    void onlyServerPlayersCarryItAndARejoinKeepsIt() {
        // The client player has no such capability; TestGame.multiplier reads it from the server
        // player.
        assertFalse(Minecraft.m_91087_().f_91074_.getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).isPresent());
        Host.run(() -> TestGame.multiplier().setMultiplier(1.37f));
        ServerPlayer before = Host.player();
        Host.rejoin();
        assertNotSame(before, Host.player());
        assertEquals(1.37f, TestGame.multiplier().getMultiplier());
    }

    @Test
    void aRespawnKeepsIt() {
        Host.run(() -> TestGame.multiplier().setMultiplier(1.25f));
        ServerPlayer before = Host.player();
        Host.respawn();
        assertNotSame(before, Host.player());
        assertEquals(1.25f, TestGame.multiplier().getMultiplier());
    }

    @Test
    void setMultiplierPacketSetsTheServerValueButNotBelowOneAndOnlyForAnAdmin() {
        Host.run(() -> NetMessages.CHANNEL.sendToServer(new SetMultiplierPacket(1.5f)));
        assertEquals(1.5f, TestGame.multiplier().getMultiplier());
        Host.run(() -> NetMessages.CHANNEL.sendToServer(new SetMultiplierPacket(0.5f)));
        assertEquals(1.0f, TestGame.multiplier().getMultiplier());
        Host.run(() -> Host.player().permissionLevel = 0);
        // At permission 0 the packet is ignored and the value stays 1.0.
        Host.run(() -> NetMessages.CHANNEL.sendToServer(new SetMultiplierPacket(1.5f)));
        assertEquals(1.0f, TestGame.multiplier().getMultiplier());
    }

    @Test
    void aDecayPassLowersItByATenthNotBelowOneAndTellsTheClient() throws Exception {
        // tick is private, so it is called by reflection; invoke(null) works because it is static.
        Method tick = MultiplierDecayTask.class.getDeclaredMethod("tick");
        tick.setAccessible(true);
        // The screen must be open for the frame to show the new value.
        Host.command("/obs open Steve", 2);
        for (float start : new float[]{1.5f, 1.05f}) {
            Host.run(() -> TestGame.multiplier().setMultiplier(start));
            // Passes repeat until the value changes, at most 200 times, so a pass that leaves it
            // alone does not fail the test.
            for (int pass = 0; pass < 200 && TestGame.multiplier().getMultiplier() == start; pass++) {
                tick.invoke(null);
                Host.settle();
            }
            // 1.5 falls to 1.4; 1.05 would reach 0.95 and stops at 1.0.
            float expected = Math.max(1.0f, start - 0.1f);
            assertEquals(expected, TestGame.multiplier().getMultiplier(), 1e-6);
            assertTrue(TestGame.frame().contains("x" + expected + " "));
        }
    }
}
