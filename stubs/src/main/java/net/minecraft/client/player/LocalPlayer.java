// Stand-in for Minecraft's LocalPlayer: the client's twin of the server player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name) { super(name); }
}
