// Stand-in for Forge's IEventBus: @SubscribeEvent methods (static on a class, instance on an object) and listeners.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    List<Listener> listeners();

    record Listener(Class<?> type, Consumer<Object> call) {}

    static IEventBus create() {
        List<Listener> listeners = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                listeners.add(new Listener(type, event -> listener.accept(type.cast(event))));
            }

            @Override
            public List<Listener> listeners() { return listeners; }
        };
    }

    /** A lambda hides its event type, so it hears every event whose type it accepts. */
    @SuppressWarnings("unchecked")
    default <T extends Event> void addListener(Consumer<T> listener) {
        addListener(Event.class, event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException notItsType) {
                // an event of another type
            }
        });
    }

    default void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == (target instanceof Class<?>)) {
                m.setAccessible(true);
                listeners().add(new Listener(m.getParameterTypes()[0], event -> {
                    try {
                        m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(m + " failed", e.getCause() != null ? e.getCause() : e);
                    }
                }));
            }
        }
    }

    /**
     * Unlike Forge, this never reports cancellation, and listeners run in the order added, with no
     * priorities.
     */
    default boolean post(Event event) {
        for (Listener l : listeners()) {
            if (l.type().isInstance(event)) l.call().accept(event);
        }
        return false;
    }
}
