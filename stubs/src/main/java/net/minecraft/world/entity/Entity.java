// Stand-in for Minecraft 1.18.2's Entity: a level and a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public Level f_19853_;
    private double x, y, z;

    public Entity(EntityType<?> type, Level level) {
        this.f_19853_ = level;
    }

    /**
     * Ignores yaw and pitch; Minecraft also sets rotation.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }
}
