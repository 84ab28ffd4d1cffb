// Stand-in for Minecraft's Connection: the one link between the server and the client in this process.
package net.minecraft.network;

public class Connection {}
