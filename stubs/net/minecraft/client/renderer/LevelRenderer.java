// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the block-break overlays, one per breaker.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;

public class LevelRenderer {
    public final Map<Integer, String> overlays = new TreeMap<>();

    /** A stage outside 0..9 removes the breaker's overlay. */
    public void m_109774_(int breakerId, BlockPos pos, int stage) {
        if (stage < 0 || stage > 9) overlays.remove(breakerId);
        else overlays.put(breakerId, pos + " stage " + stage);
    }
}
