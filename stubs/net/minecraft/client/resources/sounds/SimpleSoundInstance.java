// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a sound with its settings.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance implements SoundInstance {
    public final ResourceLocation location;
    public final SoundSource source;
    public final float volume;
    public final float pitch;

    /**
     * Looping, delay, attenuation, position and the relative flag are dropped here, though the
     * game's sound instance keeps them.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, boolean looping,
            int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return location + " on " + source + " volume " + volume + " pitch " + pitch;
    }
}
