// Stand-in for Minecraft's ServerPlayer: a player on the server with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    /** The permission level that the host gives this player. */
    public int permissionLevel = 2;

    public ServerPlayer(String name) { super(name); }

    @Override
    protected int m_8088_() { return permissionLevel; }
}
