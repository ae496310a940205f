// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.aerosmith;

import java.util.HashSet;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.common.entity.projectile.AerobombProjectile;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BombThrowAttack extends AbstractMove<BombThrowAttack, IAttacker<?, ?>> {
    public BombThrowAttack(MoveClass moveClass, int cooldown, int windup, int duration) {
        super(moveClass, cooldown, windup, duration);
    }

    @Override
    protected BombThrowAttack getThis() {
        return this;
    }

    @Override
    public Set<LivingEntity> perform(IAttacker<?, ?> attacker, LivingEntity user) {
        Level level = attacker.getEntityWorld();
        if (level.f_46443_) return new HashSet<>();
        LivingEntity base = attacker.getBaseEntity();
        AerobombProjectile bomb = new AerobombProjectile(level);
        Vec3 pos = base.m_20182_();
        bomb.m_6034_(pos.f_82479_, pos.f_82480_ + base.m_20206_() * 0.5, pos.f_82481_);
        bomb.m_20256_(base.m_20154_().m_82490_(0.8));
        level.m_7967_(bomb);
        return new HashSet<>();
    }
}
