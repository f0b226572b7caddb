// Stand-in for Forge 1.18.2, not shipped in the mod's jar: an event bus that takes only events of its marker type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Collects annotated listener methods by reflection, then on post calls each one whose parameter
 * type matches the event.
 */
public class EventBus implements IEventBus {
    private record Listener(Object target, Method method) {}

    private final Class<?> marker;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(Class<?> marker) { this.marker = marker; }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]) || !marker.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException(m + " takes no event of this bus");
            }
            listeners.add(new Listener(isClass ? null : target, m));
        }
    }

    @Override
    public void post(Event event) {
        // Listeners run in registration order, unlike Forge, which orders them by priority and can
        // skip cancelled events.
        for (Listener l : listeners) {
            if (!l.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
