// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class JAttackEntity extends Mob {
    private int lifeTicks;
    private int maxLifeTicks = 200;

    protected JAttackEntity(EntityType<? extends JAttackEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && ++lifeTicks > maxLifeTicks) m_146870_();
    }
}
