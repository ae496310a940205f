// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.attack.moves;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.misc.JBlockBreaker;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHitscanAttack<T extends AbstractHitscanAttack<T, A>, A extends IAttacker<?, ?>> extends AbstractMove<T, A> {
    private final float damage;
    private final double range;

    protected AbstractHitscanAttack(MoveClass moveClass, int cooldown, int windup, int duration, float damage, double range) {
        super(moveClass, cooldown, windup, duration);
        this.damage = damage;
        this.range = range;
    }

    @Override
    public Set<LivingEntity> perform(A attacker, LivingEntity user) {
        return fire(attacker, user);
    }

    public Set<LivingEntity> fire(A attacker, LivingEntity user) {
        Set<LivingEntity> hit = new HashSet<>();
        LivingEntity base = attacker.getBaseEntity();
        Level level = attacker.getEntityWorld();
        Vec3 start = base.m_146892_();
        Vec3 step = base.m_20154_().m_82490_(0.5);
        Vec3 point = start;
        for (double travelled = 0; travelled < range; travelled += 0.5) {
            point = point.m_82549_(step);
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!level.m_8055_(pos).m_60795_()) {
                if (!level.f_46443_) JBlockBreaker.setBreakState(level, user, pos, 1.0F);
                break;
            }
            AABB probe = new AABB(point.f_82479_ - 0.25, point.f_82480_ - 0.25, point.f_82481_ - 0.25, point.f_82479_ + 0.25, point.f_82480_ + 0.25, point.f_82481_ + 0.25);
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, probe, e -> e != base && e != user && e.m_6084_());
            if (!entities.isEmpty()) {
                LivingEntity target = entities.get(0);
                target.m_6469_(JDamageSources.stand(attacker), damage);
                hit.add(target);
                break;
            }
        }
        return hit;
    }
}
