// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(double damage, double speed, Properties properties) { super(damage, speed, properties); }
}
