// Stand-in for Minecraft's EntityArgument: one online player by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        // Reads a bare player name; Minecraft also parses selectors such as @p and UUIDs.
        return new EntitySelector(reader.readUnquotedString());
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81377_().m_6846_().m_11255_(ctx.getArgument(name, EntitySelector.class).name());
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
