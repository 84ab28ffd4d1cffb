/*
 * Every ten minutes, pulls each online player's reforge multiplier toward 1.0. A background
 * schedule triggers the run, and the work itself runs on the server thread. There, values above
 * 1.0 may drop by 0.1 and values below 1.0 rise by 0.1, both clamped at 1.0.
 */
package ru.welmevel.omegablacksmith.server.task;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import pro.komaru.tridot.util.Tmp;

import ru.welmevel.omegablacksmith.core.network.GetMultiplierPacket;
import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;

/**
 * Runs on its own single background daemon thread, independent of server ticks, so it does not
 * keep the JVM running once the server stops.
 */
@OnlyIn(Dist.DEDICATED_SERVER)
public class MultiplierDecayTask {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setDaemon(true).build());

    /**
     * Each call adds another schedule on the same thread, so calling it twice doubles the decay
     * rate. The first run comes ten minutes after the call.
     */
    public static void start() {
        scheduler.scheduleAtFixedRate(MultiplierDecayTask::tick, 10, 10, TimeUnit.MINUTES);
    }

    private static void tick() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Skips this run when no server is available.
        if (server == null) return;

        server.execute(() -> {
            for (ServerPlayer player :
                    server.m_6846_().m_11314_()) {
                player.getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).ifPresent(capability -> {
                    // There is about a one-in-three chance per player per run. For example, 1.05
                    // becomes max(1.0, 0.95) = 1.0, and the client is sent the new value.
                    if (Tmp.rnd.chance(0.33) && capability.getMultiplier() > 1.0f) {
                        capability.setMultiplier(Math.max(1.0f, capability.getMultiplier() - 0.1f));
                        NetMessages.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new GetMultiplierPacket(capability.getMultiplier()));
                    }

                    // Raising a value below one is not random and sends no packet. For example,
                    // 0.7 becomes 0.8, while 0.95 is set to exactly 1.0 rather than 1.05.
                    if (capability.getMultiplier() < 1.0f) {
                        if (capability.getMultiplier() + 0.1f > 1.0f) capability.setMultiplier(1.0f);
                        else capability.setMultiplier(capability.getMultiplier() + 0.1f);
                    }
                });
            }
        });
    }
}
