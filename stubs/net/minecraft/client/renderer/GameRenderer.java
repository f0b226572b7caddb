// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the renderer's post effect.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private ResourceLocation effect;

    private void loadEffect(ResourceLocation id) { effect = id; }

    public void m_109086_() { effect = null; }

    public ResourceLocation effect() { return effect; }
}
