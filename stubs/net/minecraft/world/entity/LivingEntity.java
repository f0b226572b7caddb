// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: an entity that can be hurt, swing and use items.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20902_;
    public float f_20923_;
    public float f_20924_;
    public int f_20916_;
    public boolean f_20911_;
    public int f_20913_;
    private int f_20925_;

    public LivingEntity(int id, double x, double y, double z) {
        super(id, x, y, z);
    }

    public void startUsingItem(int ticks) { f_20925_ = ticks; }

    public int useItemRemaining() { return f_20925_; }

    /** Hurt time and item use count down. */
    @Override
    public void tick() {
        super.tick();
        if (f_20916_ > 0) f_20916_--;
        if (f_20925_ > 0) f_20925_--;
    }
}
