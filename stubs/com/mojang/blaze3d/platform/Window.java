// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the game window, sized in scaled GUI units.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85445_() { return width; }
    public int m_85446_() { return height; }
}
