// Stand-in for Brigadier's ParseResults: arguments and deepest node matched, reader after them, failed argument's error.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> context, CommandNode<S> node, StringReader reader, CommandSyntaxException error) {
}
