// Stand-in for Minecraft's MinecraftServer: the game thread's task queue, the players and the commands.
package net.minecraft.server;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements Executor {
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final AtomicInteger pending = new AtomicInteger();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Thread thread;

    /** Runs queued tasks one by one, then the tick work after each. */
    public MinecraftServer(Runnable tick) {
        thread = new Thread(() -> {
            while (true) {
                try {
                    tasks.take().run();
                    tick.run();
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    pending.decrementAndGet();
                }
            }
        }, "Server thread");
        thread.setDaemon(true);
        thread.start();
    }

    /** Always queued, never run inline, even on the game thread. */
    @Override
    public void execute(Runnable task) {
        pending.incrementAndGet();
        tasks.add(task);
    }

    public boolean isIdle() { return pending.get() == 0; }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }
}
