// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the player's options, at the game's defaults.
package net.minecraft.client;

import java.util.EnumMap;
import net.minecraft.sounds.SoundSource;

public class Options {
    public boolean f_92080_ = true;
    public double f_92053_ = 0.5;
    public ParticleStatus f_92073_ = ParticleStatus.ALL;
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, "key.categories.movement");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    private final EnumMap<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

    public float m_92147_(SoundSource source) { return volumes.getOrDefault(source, 1.0f); }
    /**
     * This stub only stores the volume, whereas the game's setter also passes the new volume on to
     * its sound manager.
     */
    public void m_92149_(SoundSource source, float volume) { volumes.put(source, volume); }
}
