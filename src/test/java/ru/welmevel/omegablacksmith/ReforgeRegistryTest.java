/*
 * Checks the reforge registry's lookups and category lists, the per-level modifier lists, the
 * builder's defaults and copying, and two public helpers of the menu and the screen.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;
import ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen;
import net.minecraft.network.chat.Component;

class ReforgeRegistryTest {

    @BeforeAll
    static void load() {
        // Loaded once for the whole class, since these checks only read static data or copies of
        // it.
        TestGame.reset(0);
    }

    @Test
    void lookupsAndCategoriesFollowDeclarationOrder() {
        assertTrue(ReforgeRegistry.get("nope").isEmpty());
        assertSame(ReforgeRegistry.MAJESTIC, ReforgeRegistry.get("majestic").orElseThrow());
        // Six positive reforges, listed in declaration order; with 6 neutral and 10 negative that
        // makes the 22 that LoadTest counts.
        assertEquals(List.of("lightning", "scornful", "sharpened", "demonic", "powerful", "ferocious"),
                ReforgeRegistry.getByCategory(ReforgeType.Category.POSITIVE).stream().map(ReforgeType::getId).toList());
        assertEquals(6, ReforgeRegistry.getByCategory(ReforgeType.Category.NEUTRAL).size());
        assertEquals(10, ReforgeRegistry.getByCategory(ReforgeType.Category.NEGATIVE).size());
    }

    @Test
    void levelsWithoutModifiersGiveEmptyLists() {
        assertEquals(1, ReforgeRegistry.LIGHTNING.getModifiers(3).size());
        assertTrue(ReforgeRegistry.MAJESTIC.getModifiers(3).isEmpty());
        // Levels with no modifiers, including 0, give an empty list rather than null or an error.
        assertTrue(ReforgeRegistry.MAJESTIC.getModifiers(0).isEmpty());
        // Clearing the copy leaves the registry's three level 1 modifiers in place.
        ReforgeRegistry.MAJESTIC.getModifiersCopy(1).clear();
        assertEquals(3, ReforgeRegistry.MAJESTIC.getModifiers(1).size());
    }

    @Test
    void theBuilderDefaultsToTheIdAndNeutralAndCopiesItsMap() {
        ReforgeType.Builder builder = new ReforgeType.Builder("plain")
                .modifier(1, Attributes.f_22281_, 0.5, AttributeModifier.Operation.ADDITION);
        ReforgeType plain = builder.build();
        // This level 2 modifier is added after build, and it must not reach plain, since build
        // copies the builder's map.
        builder.modifier(2, Attributes.f_22281_, 1, AttributeModifier.Operation.ADDITION);
        assertEquals("plain", plain.getDisplayName());
        assertEquals(ReforgeType.Category.NEUTRAL, plain.getCategory());
        assertTrue(plain.getModifiers(2).isEmpty());
        var data = plain.getModifiers(1).get(0);
        // Names follow omegareforge_, then the id, then the level.
        assertEquals("omegareforge_plain_1", data.name());
        // Matching goes by UUID and level only: another name, amount and operation still match,
        // while the same modifier at level 2 does not.
        assertTrue(plain.containsModifier(new AttributeModifier(data.uuid(), "other", 9, AttributeModifier.Operation.MULTIPLY_TOTAL), 1));
        assertFalse(plain.containsModifier(data.toMinecraftModifier(), 2));
    }

    @Test
    void costsAndTooltipLinesOfThePublicHelpers() {
        // 80 * 1.03 = 82.4.
        assertEquals(82.4f, BlacksmithMenu.defCostMul(80, 1.03f));
        assertEquals("", BlacksmithScreen.joinLines(List.of()).getString());
        assertEquals("a\nb", BlacksmithScreen.joinLines(List.of(Component.m_237113_("a"), Component.m_237113_("b"))).getString());
    }
}
