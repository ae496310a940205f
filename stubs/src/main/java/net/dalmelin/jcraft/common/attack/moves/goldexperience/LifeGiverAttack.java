// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.goldexperience;

import java.util.HashSet;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.dalmelin.jcraft.common.entity.GEButterflyEntity;
import net.dalmelin.jcraft.common.entity.GESnakeEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LifeGiverAttack extends AbstractMove<LifeGiverAttack, IAttacker<?, ?>> {
    public LifeGiverAttack(MoveClass moveClass, int cooldown, int windup, int duration) {
        super(moveClass, cooldown, windup, duration);
    }

    @Override
    protected LifeGiverAttack getThis() {
        return this;
    }

    @Override
    public Set<LivingEntity> perform(IAttacker<?, ?> attacker, LivingEntity user) {
        Level level = attacker.getEntityWorld();
        if (level.f_46443_) return new HashSet<>();
        LivingEntity base = attacker.getBaseEntity();
        boolean crouching = user != null && user.m_6144_();
        Entity life = crouching ? new GESnakeEntity(JEntityTypeRegistry.GE_SNAKE.get(), level) : new GEButterflyEntity(JEntityTypeRegistry.GE_BUTTERFLY.get(), level);
        Vec3 pos = base.m_20182_().m_82549_(base.m_20154_());
        life.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.m_7967_(life);
        return new HashSet<>();
    }
}
