// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the mouse, grabbed by the game while in a world.
package net.minecraft.client;

public class MouseHandler {
    public boolean grabbed = true;

    public void m_91601_() { grabbed = false; }
}
