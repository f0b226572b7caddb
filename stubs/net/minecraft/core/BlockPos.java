// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a block position.
package net.minecraft.core;

public class BlockPos {
    public final int x;
    public final int y;
    public final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
