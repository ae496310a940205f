// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.damage;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.IAttacker;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class JDamageSources {
    public static final ResourceKey<DamageType> STAND = ResourceKey.m_135785_(Registries.f_268580_, JCraft.id("stand"));
    public static final ResourceKey<DamageType> TIME_STOP = ResourceKey.m_135785_(Registries.f_268580_, JCraft.id("time_stop"));

    private JDamageSources() {
    }

    public static DamageSource create(Level level, ResourceKey<DamageType> key, Entity directEntity, Entity attacker) {
        return new DamageSource(key, directEntity, attacker);
    }

    public static DamageSource create(Level level, ResourceKey<DamageType> key, Entity attacker) {
        return new DamageSource(key, attacker, attacker);
    }

    public static DamageSource stand(IAttacker<?, ?> attacker) {
        LivingEntity user = attacker.getUser();
        LivingEntity base = attacker.getBaseEntity();
        return create(attacker.getEntityWorld(), STAND, base, user != null ? user : base);
    }
}
