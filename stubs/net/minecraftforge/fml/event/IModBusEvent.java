// Stand-in for Forge 1.18.2, not shipped in the mod's jar: marks the events that the mod bus takes.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
