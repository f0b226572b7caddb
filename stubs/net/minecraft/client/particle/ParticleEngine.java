// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the particles on screen, counted.
package net.minecraft.client.particle;

public class ParticleEngine {
    public int visible;

    private void clear() { visible = 0; }
}
