// Stand-in for Forge 1.18.2, not shipped in the mod's jar: the HUD events.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL }

    private final PoseStack pose;
    private final float partialTicks;
    private final ElementType type;

    public RenderGameOverlayEvent(PoseStack pose, float partialTicks, ElementType type) {
        this.pose = pose;
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public PoseStack getMatrixStack() { return pose; }
    public float getPartialTicks() { return partialTicks; }
    public ElementType getType() { return type; }

    /** Posted after the HUD element is drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack pose, float partialTicks, ElementType type) { super(pose, partialTicks, type); }
    }
}
