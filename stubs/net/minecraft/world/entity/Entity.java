// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: a thing in the world that moves by its motion each tick.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

/**
 * Holds an entity's id, position, motion, rotation and previous-tick values, which tick() copies
 * before moving it by its motion.
 */
public class Entity {
    private final int id;
    private Vec3 position;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean sprinting;
    private boolean sneaking;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    public int f_19797_;
    public float f_19789_;
    public float f_19787_;
    public float f_19867_;

    public Entity(int id, double x, double y, double z) {
        this.id = id;
        m_6034_(x, y, z);
    }

    public int m_142049_() { return id; }
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public void m_20260_(boolean sneaking) { this.sneaking = sneaking; }
    public boolean m_7578_() { return false; }

    /** One world tick: remembers where it was, then moves by its motion. */
    public void tick() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        // The game moves entities through collision checks; this stub adds the motion straight to
        // the position.
        m_6034_(f_19854_ + motion.f_82479_, f_19855_ + motion.f_82480_, f_19856_ + motion.f_82481_);
    }
}
