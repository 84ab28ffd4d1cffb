// Stand-in for Brigadier's LiteralCommandNode: matches its exact name and suggests it.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, null, (ctx, b) -> (literal.startsWith(b.getRemaining()) ? b.suggest(literal) : b).buildFuture(),
                command, requirement);
    }
}
