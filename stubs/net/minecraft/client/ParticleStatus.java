// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the particles option.
package net.minecraft.client;

public enum ParticleStatus {
    ALL, DECREASED, MINIMAL
}
