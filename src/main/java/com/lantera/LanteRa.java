/*
 * Holds the mod namespace for building resource ids and an init that loads the client config only
 * on its first call.
 */
package com.lantera;

import net.minecraft.resources.ResourceLocation;

public final class LanteRa {
    public static final String MOD_ID = "lantera";
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        initialized = true;
    PhonkConfig.load();
    }
    
    public static ResourceLocation id(String path) {
        // For example, id("phonk1") gives lantera:phonk1.
        return new ResourceLocation(MOD_ID, path);
    }
}
