/*
 * Holds the reforge types registered through register in one static, insertion-ordered map keyed
 * by id, and defines the reforges themselves as constants, each built with ReforgeType.Builder and
 * passed through register as the class initializes. Each constant groups attribute modifier
 * entries by level, so a level number selects the set of attribute changes to apply, with several
 * entries allowed per level. The lookups all read that shared map: get by id, getByCategory
 * filtered by POSITIVE, NEUTRAL or NEGATIVE, and getAll as a read-only view. Because the constants
 * register themselves during class initialization, the first access to any member of this class
 * fills the map with all of them.
 */
package ru.welmevel.omegablacksmith.core.reforge;

import com.idark.valoria.registries.AttributeReg;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import ru.welmevel.omegablacksmith.core.registries.AttributeRegistry;

public final class ReforgeRegistry {
    /**
     * LinkedHashMap keeps registration order, so getByCategory and getAll list reforges in the
     * order the constants below are declared. This field must stay declared above those constants:
     * static initializers run top to bottom, and a constant placed earlier would call register
     * while this field is still null and fail with a NullPointerException.
     */
    private static final Map<String, ReforgeType> REGISTRY = new LinkedHashMap<>();

    /**
     * Stores the type under its id and returns the same instance, which lets each constant be
     * declared and registered in one expression. A second type with an id already present replaces
     * the earlier one in the map but keeps the earlier one's position in iteration order.
     */
    public static ReforgeType register(ReforgeType type) {
        REGISTRY.put(type.getId(), type);
        return type;
    }

    /**
     * Scans every registered type on each call and keeps those whose category is the same enum
     * constant; the result follows registration order and, coming from Stream.toList, cannot be
     * modified. With the constants below, NEUTRAL yields SHORTENED, RUTHLESS, MAJESTIC,
     * UNBALANCED, HEAVY and WEIGHTLESS in that order, and a null category yields an empty list
     * because ReforgeType never holds a null category.
     */
    public static List<ReforgeType> getByCategory(ReforgeType.Category category) {
        return REGISTRY.values().stream()
                .filter(r -> r.getCategory() == category)
                .toList();
    }

    /**
     * Returns an empty Optional for an id that was never registered, so callers get no null from
     * this lookup; ids match exactly, case included, as plain String keys.
     */
    public static Optional<ReforgeType> get(String id) {
        return Optional.ofNullable(REGISTRY.get(id));
    }

    /**
     * Wraps the live map values in a read-only view rather than a copy, so types registered after
     * the call still appear in it, and any attempt to add or remove through it throws
     * UnsupportedOperationException.
     */
    public static Collection<ReforgeType> getAll() {
        return Collections.unmodifiableCollection(REGISTRY.values());
    }

    /**
     * With MULTIPLY_BASE a value gains amount times its base, so a base of 4.0 for
     * Attributes.f_22283_ gains 0.2 at level 1 and 0.4 at level 2. This type also defines a level
     * 3, which holds a single Attributes.f_22281_ entry of 1000 with MULTIPLY_BASE, so
     * getModifiers(3) returns that entry alone and carries nothing for Attributes.f_22283_.
     */
    public static final ReforgeType LIGHTNING = register(new ReforgeType.Builder("lightning")
            .displayName("Молниеносный")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, Attributes.f_22283_, 0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, 0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(3, Attributes.f_22281_, 1000, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * ADDITION adds the amount as a flat value, so level 2 adds 0.4 to ForgeMod.ENTITY_REACH
     * whatever its base; the ENTITY_REACH.get() calls run once, at class initialization, not each
     * time a modifier is applied.
     */
    public static final ReforgeType SCORNFUL = register(new ReforgeType.Builder("scornful")
            .displayName("Презрительный")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), 0.2, AttributeModifier.Operation.ADDITION)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), 0.4, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * MULTIPLY_BASE on Attributes.f_22281_: a base of 10 gains 0.45 at level 1 and 0.9 at level 2.
     */
    public static final ReforgeType SHARPENED = register(new ReforgeType.Builder("sharpened")
            .displayName("Заточенный")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, Attributes.f_22281_, 0.045, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, 0.09, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Two entries share each level, and the builder names both level-1 entries
     * omegareforge_demonic_1, so within a level the attribute, not the name, tells them apart.
     * Both use ADDITION, so level 2 adds a flat 1.2 to Attributes.f_22281_ and 0.20 to
     * Attributes.f_22283_ regardless of base.
     */
    public static final ReforgeType DEMONIC = register(new ReforgeType.Builder("demonic")
            .displayName("Демонический")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, Attributes.f_22281_, 0.6, AttributeModifier.Operation.ADDITION)
            .modifier(1, Attributes.f_22283_, 0.10, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22281_, 1.2, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22283_, 0.20, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * Mixes operations inside one level: Attributes.f_22281_ scales with its base while
     * Attributes.f_22282_ gets a flat amount, so at level 1 a base of 10 for Attributes.f_22281_
     * gains 0.3 (10 * 0.03) and Attributes.f_22282_ gains 0.3 directly.
     */
    public static final ReforgeType POWERFUL = register(new ReforgeType.Builder("powerful")
            .displayName("Мощный")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, Attributes.f_22281_, 0.03, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22282_, 0.3, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22281_, 0.06, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22282_, 0.6, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * All four entries use MULTIPLY_BASE, so every bonus here grows with the attribute's base;
     * level 2 adds 10% of the base of Attributes.f_22283_.
     */
    public static final ReforgeType FEROCIOUS = register(new ReforgeType.Builder("ferocious")
            .displayName("Свирепый")
            .category(ReforgeType.Category.POSITIVE)
            .modifier(1, Attributes.f_22281_, 0.03, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22283_, 0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, 0.06, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, 0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * First NEUTRAL constant, so getByCategory(NEUTRAL) starts with it. A negative MULTIPLY_BASE
     * amount lowers a value by a share of its base: a reach base of 3.0 loses 0.15 at level 1 and
     * 0.3 at level 2, while Attributes.f_22283_ rises by 7.5% or 15% of its base.
     */
    public static final ReforgeType SHORTENED = register(new ReforgeType.Builder("shortened")
            .displayName("Укороченный")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22283_, 0.075, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, 0.15, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Like every type in this class, level 2 repeats level 1's attributes and operations with each
     * amount doubled; here 0.065 becomes 0.13 and -0.18 becomes -0.36, so a base of 10 for
     * Attributes.f_22282_ loses 3.6 at level 2.
     */
    public static final ReforgeType RUTHLESS = register(new ReforgeType.Builder("ruthless")
            .displayName("Безжалостный")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22281_, 0.065, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22282_, -0.18, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, 0.13, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22282_, -0.36, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Three entries per level, each on its own attribute with mixed operations: a flat +1 to
     * Attributes.f_22281_, +12.5% of base reach and -8% of base Attributes.f_22283_ at level 1.
     * With a reach base of 3.0 that is +0.375 at level 1 and +0.75 at level 2.
     */
    public static final ReforgeType MAJESTIC = register(new ReforgeType.Builder("majestic")
            .displayName("Величественный")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22281_, 1, AttributeModifier.Operation.ADDITION)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), 0.125, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22283_, -0.08, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, 2, AttributeModifier.Operation.ADDITION)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), 0.25, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, -0.16, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Moves equal shares of base between two attributes: at level 1 Attributes.f_22282_ gains 10%
     * of its base while Attributes.f_22281_ loses 10% of its own, so a base of 10 for the latter
     * drops by 1.
     */
    public static final ReforgeType UNBALANCED = register(new ReforgeType.Builder("unbalanced")
            .displayName("Разбалансированный")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22282_, 0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22281_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22282_, 0.2, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, -0.2, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Pairs a flat Attributes.f_22281_ bonus with base-scaled changes; at level 2 a base of 4.0
     * for Attributes.f_22283_ loses 0.24 (4.0 * 0.06).
     */
    public static final ReforgeType HEAVY = register(new ReforgeType.Builder("heavy")
            .displayName("Тяжёлый")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22281_, 0.5, AttributeModifier.Operation.ADDITION)
            .modifier(1, Attributes.f_22282_, 0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22283_, -0.03, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, 1, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22282_, 0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, -0.06, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Last NEUTRAL constant, so it ends the getByCategory(NEUTRAL) list; at level 2 a base of 10
     * for Attributes.f_22282_ loses 3.0 (10 * 0.30).
     */
    public static final ReforgeType WEIGHTLESS = register(new ReforgeType.Builder("weightless")
            .displayName("Невесомый")
            .category(ReforgeType.Category.NEUTRAL)
            .modifier(1, Attributes.f_22283_, 0.08, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22282_, -0.15, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, 0.16, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22282_, -0.30, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * First NEGATIVE constant; every NEGATIVE entry from here on uses a negative amount, except
     * those on AttributeReg.MISS_CHANCE, which add a positive one.
     */
    public static final ReforgeType BLUNTED = register(new ReforgeType.Builder("blunted")
            .displayName("Затупленный")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22281_, -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * ADDITION applies these as flat amounts, 5 at level 1 and 10 at level 2, unlike the
     * fractional MULTIPLY_BASE amounts elsewhere.
     */
    public static final ReforgeType AWKWARD = register(new ReforgeType.Builder("awkward")
            .displayName("Неловкий")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, AttributeReg.MISS_CHANCE.get(), 5, AttributeModifier.Operation.ADDITION)
            .modifier(2, AttributeReg.MISS_CHANCE.get(), 10, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * Its entries are named omegareforge_broken_1 and omegareforge_broken_2, so they carry this
     * type's id even where attribute and amount equal another type's.
     */
    public static final ReforgeType BROKEN = register(new ReforgeType.Builder("broken")
            .displayName("Сломанный")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, AttributeReg.MISS_CHANCE.get(), 5, AttributeModifier.Operation.ADDITION)
            .modifier(2, AttributeReg.MISS_CHANCE.get(), 10, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * Flat reach loss: level 1 lowers ForgeMod.ENTITY_REACH by 0.2 and level 2 by 0.4, independent
     * of the base.
     */
    public static final ReforgeType SHORT = register(new ReforgeType.Builder("short")
            .displayName("Короткий")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), -0.2, AttributeModifier.Operation.ADDITION)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), -0.4, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * A flat cut on Attributes.f_22281_, unlike BLUNTED, whose cut grows with the base: on a base
     * of 10 both remove 1 at level 2, and on higher bases BLUNTED removes more.
     */
    public static final ReforgeType WEAK = register(new ReforgeType.Builder("weak")
            .displayName("Слабый")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22281_, -0.5, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22281_, -1, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * With a base of 4.0 for Attributes.f_22283_, level 1 removes 0.3 and level 2 removes 0.6.
     */
    public static final ReforgeType SLOW = register(new ReforgeType.Builder("slow")
            .displayName("Медлительный")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22283_, -0.075, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22283_, -0.15, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Also reads AttributeRegistry.DURABILITY at class initialization; with MULTIPLY_BASE, a base
     * of 100 for that attribute loses 15 at level 1 and 30 at level 2.
     */
    public static final ReforgeType SHATTERED = register(new ReforgeType.Builder("shattered")
            .displayName("Треснутый")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22281_, -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, AttributeRegistry.DURABILITY.get(), -0.15, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22281_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, AttributeRegistry.DURABILITY.get(), -0.3, AttributeModifier.Operation.MULTIPLY_BASE)
            .build());

    /**
     * Mixes a base-scaled cut on Attributes.f_22283_ with a flat cut on ForgeMod.ENTITY_REACH, so
     * level 2 takes 0.6 of reach outright whatever its base.
     */
    public static final ReforgeType CRANKY = register(new ReforgeType.Builder("cranky")
            .displayName("Расшатанный")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22283_, -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), -0.3, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22283_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), -0.6, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * Carries three entries per level, more than any other NEGATIVE type; level 2 takes 10% of
     * base Attributes.f_22281_, a flat 1 of reach, and adds 10 to AttributeReg.MISS_CHANCE.
     */
    public static final ReforgeType AWFUL = register(new ReforgeType.Builder("awful")
            .displayName("Отвратительный")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22281_, -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, ForgeMod.ENTITY_REACH.get(), -0.5, AttributeModifier.Operation.ADDITION)
            .modifier(1, AttributeReg.MISS_CHANCE.get(), 5, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22281_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, ForgeMod.ENTITY_REACH.get(), -1, AttributeModifier.Operation.ADDITION)
            .modifier(2, AttributeReg.MISS_CHANCE.get(), 10, AttributeModifier.Operation.ADDITION)
            .build());

    /**
     * Last constant declared, so it is the final entry of getAll and of getByCategory(NEGATIVE);
     * Attributes.f_22282_ drops by a flat 0.1 or 0.2 while Attributes.f_22281_ drops by 5% or 10%
     * of its base.
     */
    public static final ReforgeType CROOKED = register(new ReforgeType.Builder("crooked")
            .displayName("Кривой")
            .category(ReforgeType.Category.NEGATIVE)
            .modifier(1, Attributes.f_22281_, -0.05, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(1, Attributes.f_22282_, -0.1, AttributeModifier.Operation.ADDITION)
            .modifier(2, Attributes.f_22281_, -0.1, AttributeModifier.Operation.MULTIPLY_BASE)
            .modifier(2, Attributes.f_22282_, -0.2, AttributeModifier.Operation.ADDITION)
            .build());
}
