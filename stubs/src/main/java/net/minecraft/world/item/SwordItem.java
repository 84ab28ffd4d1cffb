// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

/**
 * Takes final values, not a tier as vanilla does.
 */
public class SwordItem extends TieredItem {
    public SwordItem(double damage, double speed, Properties properties) { super(damage, speed, properties); }
}
