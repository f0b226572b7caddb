// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a sound to play.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
