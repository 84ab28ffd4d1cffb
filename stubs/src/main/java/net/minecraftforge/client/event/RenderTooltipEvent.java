// Stand-in for Forge's RenderTooltipEvent.GatherComponents: the tooltip's elements, open to changes.
package net.minecraftforge.client.event;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
    /**
     * Unlike Forge, this carries no screen size or max width and cannot be cancelled.
     */
    public static class GatherComponents extends RenderTooltipEvent {
        private final ItemStack stack;
        private final List<Either<FormattedText, TooltipComponent>> elements;

        public GatherComponents(ItemStack stack, List<Either<FormattedText, TooltipComponent>> elements) {
            this.stack = stack;
            this.elements = elements;
        }

        public ItemStack getItemStack() { return stack; }

        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() { return elements; }
    }
}
