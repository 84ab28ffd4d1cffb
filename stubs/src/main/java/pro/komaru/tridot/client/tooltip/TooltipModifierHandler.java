// Stand-in for Tridot's TooltipModifierHandler: modifiers with a recorded UUID show as base values.
package pro.komaru.tridot.client.tooltip;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TooltipModifierHandler {
    private static final Set<UUID> BASE = ConcurrentHashMap.newKeySet();

    public static void add(UUID uuid) { BASE.add(uuid); }
    public static boolean contains(UUID uuid) { return BASE.contains(uuid); }
}
