// Stand-in for Forge 1.18.2, not shipped in the mod's jar: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
