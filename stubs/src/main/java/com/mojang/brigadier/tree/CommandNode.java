// Stand-in for Brigadier's CommandNode: a tree node; a literal when type is null, else a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Predicate<S> requirement;
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public SuggestionProvider<S> getSuggestions() { return suggestions; }
    public boolean canUse(S source) { return requirement.test(source); }
    public List<CommandNode<S>> getChildren() { return children; }

    /** Adds a child, keeping literals before arguments; a child of the same name is merged. */
    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> old : children) {
            if (old.name.equals(node.name)) {
                if (node.command != null) old.command = node.command;
                node.children.forEach(old::addChild);
                return;
            }
        }
        children.add(node);
        children.sort(Comparator.comparingInt(c -> c.type == null ? 0 : 1));
    }

    /** Reads this node's word; true if it matched (an argument's value goes into ctx). */
    public boolean parse(StringReader reader, CommandContext<S> ctx) throws CommandSyntaxException {
        if (type == null) return reader.readUnquotedString().equals(name);
        Object value = type.parse(reader);
        if (reader.canRead() && reader.peek() != ' ') return false;
        ctx.putArgument(name, value);
        return true;
    }
}
