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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractSimpleAttack<T extends AbstractSimpleAttack<T, A>, A extends IAttacker<?, ?>> extends AbstractMove<T, A> {
    private float damage;
    private float hitboxSize;
    private float offset;
    private float knockback;

    /**
     * stunTicks is dropped here, so targets hit through this stub are never stunned, unlike
     * JCraft, where a simple attack stuns what it hits for that many ticks.
     */
    protected AbstractSimpleAttack(MoveClass moveClass, int cooldown, int windup, int duration, float damage, int stunTicks, float hitboxSize, float offset, float knockback) {
        super(moveClass, cooldown, windup, duration);
        this.damage = damage;
        this.hitboxSize = hitboxSize;
        this.offset = offset;
        this.knockback = knockback;
    }

    @Override
    public Set<LivingEntity> perform(A attacker, LivingEntity user) {
        LivingEntity base = attacker.getBaseEntity();
        Level level = attacker.getEntityWorld();
        Vec3 look = base.m_20154_();
        Vec3 center = base.m_20182_().m_82549_(look.m_82490_(offset)).m_82520_(0.0, base.m_20206_() * 0.5, 0.0);
        double half = hitboxSize / 2.0;
        AABB hitbox = new AABB(center.f_82479_ - half, center.f_82480_ - half, center.f_82481_ - half,
                center.f_82479_ + half, center.f_82480_ + half, center.f_82481_ + half);
        Set<AABB> hitboxes = new HashSet<>();
        hitboxes.add(hitbox);
        Set<LivingEntity> targets = new HashSet<>();
        List<LivingEntity> found = level.m_6443_(LivingEntity.class, hitbox, e -> e != base && e != user && e.m_6084_());
        targets.addAll(found);
        targets = validateTargets(attacker, targets);
        for (LivingEntity target : targets) {
            target.m_6469_(JDamageSources.stand(attacker), damage);
            if (knockback > 0) target.m_147240_(knockback, -look.f_82479_, -look.f_82481_);
        }
        breakBlocks(attacker, hitboxes);
        return targets;
    }

    public Set<LivingEntity> validateTargets(A attacker, Set<LivingEntity> targets) {
        Set<LivingEntity> valid = new HashSet<>();
        LivingEntity user = attacker.getUser();
        for (LivingEntity target : targets) {
            if (target == user || target == attacker.getBaseEntity() || !target.m_6084_()) continue;
            valid.add(target);
        }
        return valid;
    }

    public float getBlockDestructionMultiplier(A attacker) {
        return Math.max(0.0F, damage / 10.0F);
    }

    public void breakBlocks(A attacker, Set<AABB> hitboxes) {
        Level level = attacker.getEntityWorld();
        if (level.f_46443_) return;
        float multiplier = getBlockDestructionMultiplier(attacker);
        if (multiplier <= 0) return;
        for (AABB box : hitboxes) {
            for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++) {
                for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_); y++) {
                    for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (!level.m_8055_(pos).m_60795_()) {
                            JBlockBreaker.addBreakProgress(level, attacker.getBaseEntity(), pos, multiplier);
                        }
                    }
                }
            }
        }
    }
}
