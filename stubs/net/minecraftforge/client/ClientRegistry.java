// Stand-in for Forge 1.18.2, not shipped in the mod's jar: the client's key registry.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public class ClientRegistry {
    public static final List<KeyMapping> KEYS = new ArrayList<>();

    public static synchronized void registerKeyBinding(KeyMapping key) { KEYS.add(key); }
}
