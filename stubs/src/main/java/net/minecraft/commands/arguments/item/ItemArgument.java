// Stand-in for Minecraft's item argument: an item id with an optional {key:value,...} tag of ints, floats and strings.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemArgument implements ArgumentType<ItemStack> {
    @Override
    public ItemStack parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        int brace = text.indexOf('{');
        String id = brace < 0 ? text : text.substring(0, brace);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new CommandSyntaxException("Unknown item '" + id + "'");
        ItemStack stack = new ItemStack(item);
        if (brace >= 0) {
            if (!text.endsWith("}")) throw new CommandSyntaxException("Expected '}' in " + text);
            CompoundTag tag = stack.m_41784_();
            // Splits on every comma and reads only flat int, float and quoted string values;
            // Minecraft parses full SNBT, including nested compounds, lists and other number
            // suffixes.
            for (String pair : text.substring(brace + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split(":", 2);
                if (kv.length < 2) throw new CommandSyntaxException("Expected key:value, got " + pair);
                String value = kv[1].trim();
                try {
                    if (value.startsWith("\"")) tag.m_128359_(kv[0].trim(), value.substring(1, value.length() - 1));
                    else if (value.endsWith("f")) tag.m_128350_(kv[0].trim(), Float.parseFloat(value));
                    else tag.m_128405_(kv[0].trim(), Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    throw new CommandSyntaxException("Invalid value " + value);
                }
            }
        }
        return stack;
    }
}
