// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a key binding with its held state and pending clicks.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public final int key;
    public final String category;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public void m_7249_(boolean down) { this.down = down; }

    public boolean isDown() { return down; }

    /** Takes one pending click; true if there was one. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** One press and release of the key, as the game's keyboard handler counts it. */
    public void click() { clicks++; }
}
