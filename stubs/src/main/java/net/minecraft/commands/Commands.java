// Stand-in for Minecraft's Commands: the dispatcher with vanilla's /give, and the node builders.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Vanilla /give takes targets before the item and bounds count to at least 1; here the
        // item goes to the source's own player and count is unbounded.
        dispatcher.register(m_82127_("give").requires(source -> source.m_6761_(2))
                .then(m_82129_("item", new ItemArgument()).executes(ctx -> give(ctx, 1))
                        .then(m_82129_("count", IntegerArgumentType.integer()).executes(ctx -> give(ctx, ctx.getArgument("count", Integer.class))))));
    }

    private static int give(CommandContext<CommandSourceStack> ctx, int count) throws CommandSyntaxException {
        ItemStack stack = ctx.getArgument("item", ItemStack.class).m_41777_();
        stack.m_41764_(count);
        String given = stack.toString();
        var player = ctx.getSource().m_81375_();
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        player.m_213846_(Component.m_237113_("Gave " + given + " to " + player.getName()));
        return 1;
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    /** Runs a chat command; failures are shown to the source. */
    public int m_230957_(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
}
