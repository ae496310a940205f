// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.starplatinum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class InhaleAttack extends AbstractMove<InhaleAttack, StarPlatinumEntity> {
    private final double range;

    public InhaleAttack(MoveClass moveClass, int cooldown, int windup, int duration, double range) {
        super(moveClass, cooldown, windup, duration);
        this.range = range;
    }

    @Override
    protected InhaleAttack getThis() {
        return this;
    }

    @Override
    public Set<LivingEntity> perform(StarPlatinumEntity attacker, LivingEntity user) {
        Set<LivingEntity> pulled = new HashSet<>();
        Vec3 center = attacker.m_20182_();
        AABB area = new AABB(center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range);
        List<LivingEntity> found = attacker.m_9236_().m_6443_(LivingEntity.class, area, e -> e != attacker && e != user && e.m_6084_());
        for (LivingEntity target : found) {
            Vec3 pull = center.m_82546_(target.m_20182_()).m_82541_().m_82490_(0.5);
            target.m_20256_(target.m_20184_().m_82549_(pull));
            pulled.add(target);
        }
        return pulled;
    }
}
