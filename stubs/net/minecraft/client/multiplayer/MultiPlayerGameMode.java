// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the player's block breaking.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;

public class MultiPlayerGameMode {
    private float f_105262_;
    private BlockPos f_105261_;

    public void startBreaking(BlockPos pos, float progress) {
        f_105261_ = pos;
        f_105262_ = progress;
    }

    /** Progress grows each tick; at 1 the block is broken and nothing is being broken. */
    public void tick() {
        if (f_105261_ != null && (f_105262_ += 0.05f) >= 1f) {
            f_105261_ = null;
            f_105262_ = 0f;
        }
    }
}
