// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext f_82868_ = new EntityCollisionContext(null);
    private final Entity f_198915_;

    protected EntityCollisionContext(Entity entity) {
        this.f_198915_ = entity;
    }

    public Entity m_193113_() { return f_198915_; }
}
