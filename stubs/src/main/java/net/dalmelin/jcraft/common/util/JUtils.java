// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.util;

import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class JUtils {
    private JUtils() {
    }

    public static boolean isAffectedByTimeStop(Entity entity) {
        return entity != null && JComponentPlatformUtils.hasTimeStopData(entity) && JComponentPlatformUtils.getTimeStopData(entity).getTicks() > 0;
    }

    public static boolean projectileDamageLogic(Entity projectile, Level level, LivingEntity target, Vec3 knockback, int stunTicks, int stunLevel,
                                                boolean overrideStun, float damage, int blockStun, CommonHitPropertyComponent.HitAnimation hitAnimation,
                                                boolean canBackstab, boolean unblockable) {
        if (level.f_46443_ || target == null || !target.m_6084_()) return false;
        CommonHitPropertyComponent hitProperties = JComponentPlatformUtils.getHitPropertyComponent(target);
        Entity owner = projectile instanceof Projectile p && p.m_19749_() != null ? p.m_19749_() : projectile;
        if (hitProperties.isBlocking() && !unblockable) {
            hitProperties.setStunTicks(Math.max(hitProperties.getStunTicks(), blockStun));
            return false;
        }
        boolean hurt = target.m_6469_(JDamageSources.create(level, JDamageSources.STAND, projectile, owner), damage);
        if (overrideStun || stunTicks > hitProperties.getStunTicks()) hitProperties.setStunTicks(stunTicks);
        hitProperties.setHitAnimation(hitAnimation);
        if (knockback != null && knockback.m_82556_() > 0) target.m_20256_(target.m_20184_().m_82549_(knockback));
        return hurt;
    }
}
