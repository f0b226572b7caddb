// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: HUD draws, recorded in DRAWN rather than drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;

public abstract class GuiComponent {
    public static final List<String> DRAWN = new ArrayList<>();

    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        DRAWN.add(String.format("rectangle %d,%d to %d,%d colour 0x%08X", x1, y1, x2, y2, color));
    }

    /** Draws the texture bound to slot 0. */
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        DRAWN.add(String.format("texture %s at %d,%d size %dx%d", RenderSystem.texture(0), x, y, width, height));
    }
}
