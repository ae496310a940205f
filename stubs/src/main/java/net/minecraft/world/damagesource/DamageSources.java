// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.f_268515_);
    private final DamageSource genericKill = new DamageSource(DamageTypes.f_286979_);
    private final DamageSource outOfWorld = new DamageSource(DamageTypes.f_268724_);
    private final DamageSource starve = new DamageSource(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_268580_, new net.minecraft.resources.ResourceLocation("minecraft", "starve")));

    /**
     * Takes no registry access, unlike the game's constructor, since sources here are built from
     * bare keys.
     */
    public DamageSources() {}

    public DamageSource m_269425_() { return generic; }
    public DamageSource m_287172_() { return genericKill; }
    public DamageSource m_269341_() { return outOfWorld; }
    public DamageSource m_269064_() { return starve; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource(DamageTypes.f_268739_, arrow, owner); }
}
