/*
 * Describes one reforge as an immutable value: id, display name, category and, per level, the
 * attribute modifier data to apply. The nested Builder collects those fields and groups each
 * modifier call under its level, and build passes the result to the private constructor, which
 * rejects null fields and copies the level map into an ImmutableMap. Callers then ask for a
 * level's modifiers, test whether an AttributeModifier belongs to a level, or get a display color
 * chosen by category.
 */
package ru.welmevel.omegablacksmith.core.reforge;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import pro.komaru.tridot.util.Col;

import ru.welmevel.omegablacksmith.core.reforge.dto.AttributeModifierData;

public final class ReforgeType {
    private final String id;
    private final String displayName;
    private final Category category;
    /**
     * Keyed by level; a level never given a modifier has no key, which getModifiers turns into an
     * empty list.
     */
    private final Map<Integer, List<AttributeModifierData>> modifiers;

    public enum Category {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    private ReforgeType(String id, String displayName, Category category, Map<Integer, List<AttributeModifierData>> modifiers) {
        this.id = Objects.requireNonNull(id);
        this.displayName = Objects.requireNonNull(displayName);
        this.category = Objects.requireNonNull(category);
        this.modifiers = ImmutableMap.copyOf(modifiers);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Category getCategory() {
        return category;
    }

    public List<AttributeModifierData> getModifiers(int lvl) {
        return modifiers.getOrDefault(lvl, Collections.emptyList());
    }

    /**
     * False for a level with no entries, since the stream is empty; how one modifier is compared
     * is left to AttributeModifierData.matches.
     */
    public boolean containsModifier(AttributeModifier mod, int level) {
        return getModifiers(level).stream().anyMatch(data -> data.matches(mod));
    }

    /**
     * Returns a fresh ArrayList the caller may change without touching the list stored for that
     * level.
     */
    public List<AttributeModifierData> getModifiersCopy(int lvl) {
        return new ArrayList<>(getModifiers(lvl));
    }

    public Col getColor() {
        return switch (category) {
            case NEGATIVE -> Col.red;
            case NEUTRAL -> Col.lightGray;
            case POSITIVE -> Col.green;
            default -> Col.blue;
        };
    }

    public static class Builder {
        private final String id;
        private String displayName;
        /**
         * Types built without a category call end up NEUTRAL.
         */
        private Category category = Category.NEUTRAL;
        private final Map<Integer, List<AttributeModifierData>> map = new HashMap<>();

        public Builder(String id) {
            this.id = id;
        }

        public Builder displayName(String name) {
            this.displayName = name;
            return this;
        }

        public Builder category(Category c) {
            this.category = c;
            return this;
        }

        /**
         * Every entry at one level gets the same name, e.g. id demonic at level 1 gives
         * omegareforge_demonic_1 for both of its entries; calling again for a level appends to
         * that level's list instead of replacing it.
         */
        public Builder modifier(int level, Attribute attr, double amount, AttributeModifier.Operation op) {
            String name = "omegareforge_" + this.id + "_" + level;
            AttributeModifierData data = AttributeModifierData.of(this.id, level, attr, name, amount, op);
            map.computeIfAbsent(level, l -> new ArrayList<>()).add(data);
            return this;
        }

        /**
         * A null id passes through the builder but fails in the constructor's requireNonNull with
         * a NullPointerException.
         */
        public ReforgeType build() {
            // Fall back to the id when no display name was given
            if (displayName == null)
                displayName = this.id;
            return new ReforgeType(id, displayName, category, map);
        }
    }
}
