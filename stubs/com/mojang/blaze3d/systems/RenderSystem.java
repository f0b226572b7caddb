// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: render state; nothing is drawn.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static boolean blend;
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];

    public static void m_69478_() { blend = true; }
    public static void m_69461_() { blend = false; }

    /** Binds a texture to a slot for the next draw. */
    public static void m_157456_(int slot, ResourceLocation texture) { TEXTURES[slot] = texture; }

    public static ResourceLocation texture(int slot) { return TEXTURES[slot]; }
}
