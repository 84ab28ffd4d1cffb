// Stand-in for Minecraft's RangedAttribute: an attribute with bounds.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    public final double min, max;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }
}
