// Stand-in for Minecraft's ItemStack (Forge-patched): count, tag, max damage, modifiers and tooltip lines.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import pro.komaru.tridot.client.tooltip.TooltipModifierHandler;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack m_41620_(int n) {
        ItemStack split = m_41777_();
        split.count = Math.min(n, count);
        count -= split.count;
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public boolean m_41782_() { return tag != null && !tag.m_128431_().isEmpty(); }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /**
     * Unlike vanilla, an Unbreakable tag does not make this false.
     */
    public boolean m_41763_() { return !m_41619_() && m_41720_().getMaxDamage(this) > 0; }

    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    public Rarity m_41791_() { return m_41720_().m_41460_(this); }

    /**
     * Unlike vanilla, a custom display name in the tag is never used.
     */
    public MutableComponent m_41786_() { return m_41720_().m_7626_(this); }

    /** The item's own modifiers for the slot, then whatever Forge's ItemAttributeModifierEvent adds. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // Unlike Forge, modifiers stored in the tag's AttributeModifiers are ignored.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, m_41720_().m_7167_(slot));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /** The name, the item's hover text, then per slot the modifier lines. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Unlike vanilla, no enchantment, lore, durability, hide-flag or advanced-mode lines are
        // added.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_().m_130940_(m_41791_().f_43022_));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> modifiers = this.m_41638_(slot);
            if (!modifiers.isEmpty()) {
                lines.add(Component.m_237119_());
                lines.add(Component.m_237115_("item.modifiers." + slot.m_20751_()).m_130940_(ChatFormatting.GRAY));
                modifiers.forEach((attribute, modifier) -> lines.add(modifierLine(player, attribute, modifier)));
            }
        }
        return lines;
    }

    /**
     * Base values (the item's own, plus the player's base value, or a UUID that Tridot records) show with no
     * sign; others as +n or -n.
     */
    private static Component modifierLine(Player player, Attribute attribute, AttributeModifier modifier) {
        // Unlike vanilla, a zero amount still gets a line, no enchantment damage bonus is added,
        // and a base UUID shows green even with no player; vanilla also builds these lines from
        // translated plus, take and equals keys.
        double amount = modifier.m_22218_();
        boolean itemBase = modifier.m_22209_().equals(Item.f_41374_) || modifier.m_22209_().equals(Item.f_41375_);
        if (itemBase && player != null) amount += player.m_21172_(attribute);
        boolean percent = modifier.m_22217_() != AttributeModifier.Operation.ADDITION;
        String value = FORMAT.format(percent ? amount * 100 : amount) + (percent ? "%" : "");
        MutableComponent name = Component.m_237115_(attribute.m_22087_());
        if (itemBase || TooltipModifierHandler.contains(modifier.m_22209_())) {
            return Component.m_237113_(" " + value + " ").m_7220_(name).m_130940_(ChatFormatting.DARK_GREEN);
        }
        return Component.m_237113_((amount >= 0 ? "+" : "") + value + " ").m_7220_(name)
                .m_130940_(amount >= 0 ? ChatFormatting.BLUE : ChatFormatting.RED);
    }

    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + item + (m_41782_() ? tag.toString() : ""); }
}
