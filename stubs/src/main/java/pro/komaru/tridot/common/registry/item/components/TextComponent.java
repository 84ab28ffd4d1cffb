// Stand-in for Tridot's tooltip text component: carries the Component it shows.
package pro.komaru.tridot.common.registry.item.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class TextComponent implements TooltipComponent {
    public final Component component;

    public TextComponent(Component component) { this.component = component; }

    @Override
    public String toString() { return component.toString(); }
}
