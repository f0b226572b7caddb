// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the world the client shows.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    public final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public long m_46467_() { return gameTime; }
    public Iterable<Entity> m_104735_() { return entities; }

    /** One world tick: the clock advances and every entity ticks. */
    public void tick() {
        gameTime++;
        for (Entity e : entities) e.tick();
    }
}
