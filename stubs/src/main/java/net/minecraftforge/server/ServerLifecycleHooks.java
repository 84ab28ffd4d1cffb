// Stand-in for Forge's ServerLifecycleHooks.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import standin.host.Host;

public class ServerLifecycleHooks {
    /**
     * Stays set once Host.start has run, while Forge's gives null when no server runs.
     */
    public static MinecraftServer getCurrentServer() { return Host.server; }
}
