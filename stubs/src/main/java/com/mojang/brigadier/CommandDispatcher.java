// Stand-in for Brigadier's CommandDispatcher: registers, parses, executes and completes commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String input, S source) {
        StringReader r = new StringReader(input);
        CommandContext<S> ctx = new CommandContext<>(source);
        CommandNode<S> node = root;
        CommandSyntaxException error = null;
        while (r.canRead() && (node == root || r.peek() == ' ')) {
            int before = r.getCursor();
            if (node != root) r.skip();
            if (!r.canRead()) break;
            int start = r.getCursor();
            CommandNode<S> next = null;
            error = null;
            // Takes the first usable child that parses, in child order, unlike Brigadier, which
            // tries every child and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                r.setCursor(start);
                try {
                    if (child.canUse(source) && child.parse(r, ctx)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                r.setCursor(before);
                break;
            }
            node = next;
        }
        return new ParseResults<>(ctx, node, r, error);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> p = parse(input, source);
        Command<S> command = p.node().getCommand();
        if (p.error() != null && p.reader().canRead()) throw p.error();
        if (command == null || p.reader().canRead()) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(p.context());
    }

    /** Suggests (sorted) the word after the last space, from the visible children of the node matched before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader().getString();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> p = parse(input.substring(0, start), parse.context().getSource());
        List<Suggestion> list = new ArrayList<>();
        for (CommandNode<S> child : p.reader().canRead() ? List.<CommandNode<S>>of() : p.node().getChildren()) {
            if (child.getSuggestions() == null || !child.canUse(p.context().getSource())) continue;
            try {
                list.addAll(child.getSuggestions().getSuggestions(p.context(), new SuggestionsBuilder(input, start)).join().getList());
            } catch (CommandSyntaxException ignored) {
                // a failing provider just offers nothing
            }
        }
        list.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return CompletableFuture.completedFuture(new Suggestions(list));
    }
}
