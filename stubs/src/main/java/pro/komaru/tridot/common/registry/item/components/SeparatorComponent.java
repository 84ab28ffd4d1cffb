// Stand-in for Tridot's tooltip separator component: carries the Component it shows.
package pro.komaru.tridot.common.registry.item.components;

import net.minecraft.network.chat.Component;

public class SeparatorComponent extends TextComponent {
    public SeparatorComponent(Component component) { super(component); }
}
