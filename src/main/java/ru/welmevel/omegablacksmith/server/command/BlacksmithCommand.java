/*
 * Registers the "obs" command with two subcommands: "open <player>" shows the blacksmith menu to a
 * chosen player, and "reforge <id> <level>" stamps a reforge onto the executing player's held
 * sword or axe. The id argument is completed from the reforge registry, and that registry is
 * checked again before anything is written. Menu opening is a public static method, so other
 * server code can reuse it without going through the command.
 */
package ru.welmevel.omegablacksmith.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import io.netty.buffer.Unpooled;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.network.NetworkHooks;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;

public class BlacksmithCommand {

    /**
     * Called with the dispatcher from the command registration event. The requires filter sits on
     * the root node, so it gates both subcommands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The level argument is an unbounded integer, so zero or negative levels reach
        // applyReforge unchanged. The id only has to be a single word at this point.
        dispatcher.register(
                Commands.m_82127_("obs")
                        .requires(source -> source.m_6761_(2))

                        .then(Commands.m_82127_("open")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(BlacksmithCommand::openBlacksmithMenu)))

                        .then(Commands.m_82127_("reforge")
                                .then(Commands.m_82129_("id", StringArgumentType.word())
                                        .suggests(REFORGE_SUGGESTIONS)
                                        .then(Commands.m_82129_("level", IntegerArgumentType.integer())
                                                .executes(ctx -> applyReforge(ctx,
                                                        StringArgumentType.getString(ctx, "id"),
                                                        ctx.getArgument("level", Integer.class)))))
                        )
        );
    }

    /**
     * The suggestion list is rebuilt from the registry on every completion request, so it always
     * reflects the registry's current contents.
     */
    private static final SuggestionProvider<CommandSourceStack> REFORGE_SUGGESTIONS = (ctx, builder) -> {
        for (var type : ReforgeRegistry.getAll()) {
            builder.suggest(type.getId());
        }
        return builder.buildFuture();
    };

    /**
     * Returns 1 on success and 0 when rejected, sending the reason to the command source. The item
     * type is checked before the id, so a bad id on a non-weapon reports the item error.
     */
    private static int applyReforge(CommandContext<CommandSourceStack> ctx, String id, int level) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem)) {
            ctx.getSource().m_81352_(Component.m_237113_("Этот предмет не может быть перекован"));
            return 0;
        }

        ReforgeType reforge = ReforgeRegistry.get(id).orElse(null);
        if (reforge == null) {
            ctx.getSource().m_81352_(Component.m_237113_("Неизвестный id перековки: " + id));
            return 0;
        }

        // Writing both keys replaces any earlier ReforgeId and ReforgeLevel on this tag, so
        // running the command again does not add levels.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("ReforgeId", id);
        tag.m_128405_("ReforgeLevel", level);

        player.m_213846_(Component.m_237113_("✔ Применена перековка: " + reforge.getDisplayName() + " " + level));
        return 1;
    }

    /**
     * Reports success as soon as the target is resolved, before the menu is actually open, because
     * opening happens on other threads.
     */
    private static int openBlacksmithMenu(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        final var player = EntityArgument.m_91474_(ctx, "player");

        openBlackSmithMenuToPlayer(player);
        return 1;
    }

    /**
     * Opening takes two hops: a CompletableFuture task builds an empty extra-data buffer, then the
     * screen is opened on the executor returned by player.m_20194_(). If that returns null,
     * requireNonNull throws inside the async task, and the discarded future holds the exception
     * instead of the caller.
     */
    public static void openBlackSmithMenuToPlayer(ServerPlayer player) {
        CompletableFuture.runAsync(() -> {
            final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());

            Objects.requireNonNull(player.m_20194_()).execute(() -> {
                // The menu gets the empty buffer as its extra data on the server side, and the
                // two-argument openScreen sends no extra bytes to the client.
                NetworkHooks.openScreen(player, new SimpleMenuProvider(
                        (id, playerInventory, playerEntity) -> new BlacksmithMenu(id, playerInventory, buffer),
                        Component.m_237119_()
                ));
            });
        });
    }
}
