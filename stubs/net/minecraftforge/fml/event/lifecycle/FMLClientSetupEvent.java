// Stand-in for Forge 1.18.2, not shipped in the mod's jar: the client setup, posted on the mod bus after the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
}
