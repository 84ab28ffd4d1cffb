/*
 * Checks the reforge effects on item stacks: the main-hand modifier list and its order, the
 * tooltip lines and folded totals, the DurabilityBonus tag's effect on maximum damage, and the
 * core items' tooltip and properties.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.dto.AttributeModifierData;
import ru.welmevel.omegablacksmith.core.registries.ItemRegistry;
import standin.host.Host;

/**
 * These rest on ItemStackMixin, which only the Java agent applies.
 */
class ReforgeItemTest {

    @BeforeEach
    void reset() {
        TestGame.reset(0);
    }

    /**
     * Writes the two tags a reforged item carries; the id is not checked against the registry.
     */
    private static ItemStack sword(String reforgeId, int level) {
        ItemStack sword = new ItemStack(Items.f_42383_);
        sword.m_41784_().m_128359_("ReforgeId", reforgeId);
        sword.m_41784_().m_128405_("ReforgeLevel", level);
        return sword;
    }

    private static List<UUID> ids(Multimap<?, AttributeModifier> modifiers) {
        return modifiers.values().stream().map(AttributeModifier::m_22209_).toList();
    }

    @Test
    void theMainHandCarriesBaseThenDurabilityThenReforgeModifiers() {
        List<UUID> expected = List.of(Item.f_41374_, Item.f_41375_, OmegaBlacksmith.BASE_DURABILITY_UUID);
        Multimap<?, AttributeModifier> mainHand = sword("majestic", 2).m_41638_(EquipmentSlot.MAINHAND);
        // The first three ids come in a fixed order: the two Item UUID constants, then the base
        // durability modifier.
        assertEquals(expected, ids(mainHand).subList(0, 3));
        // Majestic level 2 adds the next three modifiers, compared as sets so their order does not
        // matter.
        assertEquals(ReforgeRegistry.MAJESTIC.getModifiers(2).stream().map(AttributeModifierData::uuid).collect(Collectors.toSet()),
                Set.copyOf(ids(mainHand).subList(3, 6)));
        // The base durability amount equals the iron sword's maximum damage of 250, as checked in
        // the durability test.
        assertEquals(250.0, mainHand.values().stream().filter(m -> m.m_22209_().equals(OmegaBlacksmith.BASE_DURABILITY_UUID)).findFirst().orElseThrow().m_22218_());

        assertTrue(sword("majestic", 2).m_41638_(EquipmentSlot.OFFHAND).isEmpty());
        // An unknown id adds no reforge modifiers and raises no error.
        assertEquals(expected, ids(sword("nope", 2).m_41638_(EquipmentSlot.MAINHAND)));
    }

    @Test
    void theTooltipShowsTheReforgeItsModifiersAndFoldedTotals() {
        TestGame.give("minecraft:iron_sword{ReforgeId:\"shattered\",ReforgeLevel:2}", 0);
        List<String> lines = Host.tooltip(-1);
        // Shattered level 2 lists its two penalties in red under the name and numeral.
        assertEquals(List.of("[WHITE]Iron Sword", "[RED]⚒ Треснутый II ⚒", "[RED]  -10% Attack Damage", "[RED]  -30% Прочность"), lines.subList(0, 4));
        // 175 = 250 * (1 - 0.30).
        assertTrue(lines.contains("[DARK_GREEN] 175 Прочность"), lines::toString);
        // 5.4 = 6 * (1 - 0.10), from the iron sword's attack damage of 6.
        assertTrue(lines.contains("[DARK_GREEN] 5.4 Attack Damage"), lines::toString);
    }

    @Test
    void durabilityBonusRaisesMaxDamageWithAFloorOfOne() {
        ItemStack sword = new ItemStack(Items.f_42383_);
        assertEquals(250, sword.m_41776_());
        sword.m_41784_().m_128405_("DurabilityBonus", 50);
        assertEquals(300, sword.m_41776_());
        sword.m_41784_().m_128405_("DurabilityBonus", -300);
        // 250 - 300 gives -50, which is raised to the floor of 1.
        assertEquals(1, sword.m_41776_());
        ItemStack stick = new ItemStack(Items.f_42398_);
        stick.m_41784_().m_128405_("DurabilityBonus", 50);
        // A stick has no durability, so the bonus leaves it at 0.
        assertEquals(0, stick.m_41776_());
    }

    @Test
    void coreItemsNameTheirReforgeAndStackToSixteen() {
        TestGame.give("omegablacksmith:ruthless_core", 0);
        assertEquals(List.of("[AQUA]Ядро перековки «Безжалостный»", "[GRAY]Содержит перековку: [#BFBFBF]Безжалостный",
                "[GRAY]Подойдите к кузнецу на спавне, чтобы применить её к оружию."), Host.tooltip(-1));
        Item core = ItemRegistry.ruthless_core.get();
        assertEquals(16, core.m_41459_());
        assertEquals(Rarity.RARE, core.m_41460_(core.m_7968_()));
        assertTrue(core.m_41475_());
    }
}
