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
    private final DamageSource fall = new DamageSource(DamageTypes.f_268671_);
    private final DamageSource starve = new DamageSource(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_268580_, new net.minecraft.resources.ResourceLocation("minecraft", "starve")));
    private final DamageSource magic = new DamageSource(DamageTypes.f_268731_);

    public DamageSources() {}

    public DamageSource m_269079_(ResourceKey<DamageType> key) { return new DamageSource(key); }
    public DamageSource m_268998_(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(key, entity); }
    public DamageSource m_269299_(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(key, direct, causing); }
    public DamageSource m_269425_() { return generic; }
    public DamageSource m_287172_() { return genericKill; }
    public DamageSource m_269341_() { return outOfWorld; }
    public DamageSource m_268989_() { return fall; }
    public DamageSource m_269064_() { return starve; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource(DamageTypes.f_268739_, arrow, owner); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(DamageTypes.f_268731_, direct, causing); }
    public DamageSource m_269251_() { return magic; }
}
