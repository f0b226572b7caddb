/*
 * Builds a fixed list of sound events when the class loads and returns one picked uniformly at
 * random on each randomPhonk call, using a shared unseeded Random.
 */
package com.lantera;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.sounds.SoundEvent;

public class PhonkSoundRegistry {
    /**
     * Filled only by the static block, so it holds exactly six entries.
     */
    private static final List<SoundEvent> PHONKS = new ArrayList<>();
    private static final Random RNG = new Random();

    static {
        // Registers six sounds, each under the mod namespace, e.g. lantera:phonk1.
        register("phonk1");
        register("phonk2");
        register("phonk3");
        register("phonk4");
        register("phonk5");
        register("phonk6");
    }

    private static void register(String id) {
        PHONKS.add(new SoundEvent(LanteRa.id(id)));
    }

    public static SoundEvent randomPhonk() {
        if (PHONKS.isEmpty()) return null;
    // nextInt(6) yields 0 to 5, each with equal chance.
    return PHONKS.get(RNG.nextInt(PHONKS.size()));
    }
}
