// Stand-in for Forge 1.18.2, not shipped in the mod's jar: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static listener methods, an object its instance ones. */
    void register(Object target);

    void post(Event event);
}
