// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a namespaced id.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String path) { this("minecraft", path); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
