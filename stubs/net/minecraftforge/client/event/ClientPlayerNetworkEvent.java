// Stand-in for Forge 1.18.2, not shipped in the mod's jar: the client's connection events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** Posted once the player has joined a world. */
    public static class LoggedInEvent extends ClientPlayerNetworkEvent {
    }
}
