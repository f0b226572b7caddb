// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: number helpers.
package net.minecraft.util;

public final class Mth {
    public static int m_14143_(float value) { return (int) Math.floor(value); }
    public static int m_14045_(int value, int min, int max) { return Math.max(min, Math.min(value, max)); }
    public static float m_14036_(float value, float min, float max) { return Math.max(min, Math.min(value, max)); }
}
