/*
 * Picks a random reforge type and level. A first roll chooses the positive, neutral or negative
 * category, a type is then drawn from the registered types of that category, and a second
 * independent roll chooses level 1 or 2.
 */
package ru.welmevel.omegablacksmith.server.reforge.util;

import java.util.List;

import pro.komaru.tridot.util.math.ArcRandom;

import ru.welmevel.omegablacksmith.core.reforge.ReforgeRegistry;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;

public final class ReforgeRandomizer {
    /**
     * Shared by all calls, so every roll draws from one generator.
     */
    private static final ArcRandom RANDOM = new ArcRandom();

    public static Result getRandom() {
        List<ReforgeType> pool = ReforgeRegistry.getAll().stream().toList();
        if (pool.isEmpty()) {
            throw new IllegalStateException("Нет зарегистрированных перековок!");
        }

        int rollCategory = RANDOM.random(100);
        ReforgeType type;
        int level;

        // A roll below 30 gives positive, 30 to 64 gives neutral, and 65 or more gives negative.
        if (rollCategory < 30) { // 30%
            List<ReforgeType> positives = pool.stream().filter(r -> r.getCategory() == ReforgeType.Category.POSITIVE).toList();
            // If the chosen category has no registered types, get on the empty list throws, even
            // though the whole pool was non-empty.
            type = positives.get(RANDOM.random(positives.size() - 1));

            rollCategory = RANDOM.random(100);
            level = rollCategory < 3 ? 2 : 1; // 3% на 2 уровень
        } else if (rollCategory < 65) { // 35%
            List<ReforgeType> neutrals = pool.stream().filter(r -> r.getCategory() == ReforgeType.Category.NEUTRAL).toList();
            type = neutrals.get(RANDOM.random(neutrals.size() - 1));

            rollCategory = RANDOM.random(100);
            level = rollCategory < 5 ? 2 : 1; // 5% на 2 уровень
        } else { // 35%
            List<ReforgeType> negatives = pool.stream().filter(r -> r.getCategory() == ReforgeType.Category.NEGATIVE).toList();
            type = negatives.get(RANDOM.random(negatives.size() - 1));

            rollCategory = RANDOM.random(100);
            level = rollCategory < 6 ? 2 : 1; // 6% на 2 уровень
        }

        return new Result(type, level);
    }

    public record Result(ReforgeType type, int level) {}
}
