// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import standin.host.Host;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;

    /** A null player is the server console. */
    public CommandSourceStack(ServerPlayer player, int permission) {
        this.player = player;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer m_81377_() { return Host.server; }

    /**
     * Prints through the host with an [error] prefix, whereas Minecraft sends the message in red
     * to the source.
     */
    public void m_81352_(Component message) { Host.show("[error] " + message); }
}
