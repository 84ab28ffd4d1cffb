// Stand-in for Minecraft's EntitySelector: here just a player's name.
package net.minecraft.commands.arguments.selector;

public record EntitySelector(String name) {}
