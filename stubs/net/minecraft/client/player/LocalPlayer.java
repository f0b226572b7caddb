// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the player of this client.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public Input f_108618_ = new Input();
    private float f_107952_;

    public LocalPlayer(int id, double x, double y, double z) {
        super(id, x, y, z);
    }

    @Override
    public boolean m_7578_() { return true; }
}
