/*
 * Runs a nail projectile built on AbstractArrow, with its game logic on the server. It flies
 * straight and leaves a particle trail sized by its speed. Once it passes maxRange from where it
 * first updated, or after an entity or block impact, it starts creeping: it steers toward the
 * nearest LivingEntity within creepDistance that canDamage accepts. Each entity it hits is
 * recorded in pierced, so each is struck only once. After a hit the nail either retargets at half
 * damage or ends. The update method, both impact handlers and creepTowardTarget all read and write
 * creepTarget, isCreeping, creepSpeed and customDamage.
 */
package net.dalmelin.jcraft_additions.common.entity.projectile;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Comparator;

import lombok.NonNull;

import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.api.registry.JParticleTypeRegistry;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.projectile.JAttackEntity;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class NailProjectile extends AbstractArrow {
    /**
     * Stun values passed to JUtils.projectileDamageLogic. The creeping pair, about half the normal
     * pair, is used only when the struck entity is the current creepTarget.
     */
    private static final int BLOCK_STUN = 4;
    private static final int HIT_STUN = 10;
    private static final int CREEPING_BLOCK_STUN = 2;
    private static final int CREEPING_HIT_STUN = 5;
    /**
     * Compared each server update against f_36704_ and against f_19797_ together with
     * maxLifetimeTicks; reaching either limit calls m_146870_ and stops the update.
     */
    private static final int MAX_IN_GROUND_TICKS = 40;
    /**
     * At or below this velocity magnitude no trail spawns. The two densities below turn speed into
     * a trail particle count.
     */
    private static final double TRAIL_SPEED_THRESHOLD = 0.05d;
    private static final double SPINNING_TRAIL_DENSITY = 6d;
    private static final double NORMAL_TRAIL_DENSITY = 3d;
    /**
     * Holds the m_19879_ ids of entities already hit. A second contact with one of them is
     * ignored, and findCreepTarget never picks one.
     */
    private final IntOpenHashSet pierced = new IntOpenHashSet(4);
    private LivingEntity master;
    private float customDamage = 4f;
    private float creepSpeed = 0.2f;
    private boolean spinning;
    private boolean growing;
    private boolean slowsOnHit;
    private boolean isCreeping;
    public float maxRange = 100f;
    /**
     * Search radius for creeping. At zero or less, the first entity or block impact ends the nail
     * instead of starting a pierce.
     */
    public float creepDistance;
    private int maxLifetimeTicks = 200;
    /**
     * Set on the first update rather than at construction, so maxRange is measured from wherever
     * the nail was when it first updated.
     */
    private Vec3 origin;
    private LivingEntity creepTarget;

    public NailProjectile(EntityType<? extends NailProjectile> entityType, Level level) {
        super(entityType, level);
        initializeNail();
    }

    public NailProjectile(Level level, LivingEntity owner) {
        super(JCraftAdditionsRegistry.NAIL.get(), owner, level);
        m_5602_(owner);
        setMaster(owner);
        initializeNail();
    }

    /**
     * setCustomDamage is used rather than the field, so the base arrow's damage matches the new
     * value too. slowsOnHit makes creep speed after a pierce depend on the speed at impact.
     */
    public static NailProjectile fromTusk(Level level, LivingEntity owner, float damage, float maxRange, float creepDistance) {
        NailProjectile nail = new NailProjectile(level, owner);
        nail.setSpinning(true);
        nail.setCustomDamage(damage);
        nail.maxRange = maxRange;
        nail.creepDistance = creepDistance;
        nail.growing = true;
        nail.slowsOnHit = true;
        return nail;
    }

    /**
     * Shared by both constructors. Seeding m_36781_ from the 4f default keeps the base and custom
     * damage equal from the start.
     */
    private void initializeNail() {
        this.f_36705_ = Pickup.DISALLOWED;
        m_20242_(true);
        this.m_36740_(SoundEvents.f_11685_);
        this.m_36781_(customDamage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (origin == null) origin = m_20182_();
        m_20242_(true);
        if (m_9236_().m_5776_()) return;

        spawnFlightParticles();

        // With the default maxLifetimeTicks of 200, the nail ends once f_19797_ reaches 200, even
        // in the middle of homing.
        if (f_36704_ >= MAX_IN_GROUND_TICKS || f_19797_ >= maxLifetimeTicks) {
            m_146870_();
            return;
        }
        // Once past its range (or already homing), the nail seeks the nearest valid target
        if (creepTarget != null || origin.m_82554_(m_20182_()) >= maxRange) {
            creepTowardTarget();
        }
    }

    private void spawnFlightParticles() {
        // Every effect here is sent through ServerLevel, so on any other level nothing is spawned.
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        if (spinning && f_19797_ % 2 == 0)
            serverLevel.m_8767_(JParticleTypeRegistry.SPEED_PARTICLE.get(),
                    m_20185_(), m_20186_(), m_20189_(), 5, 0.15d, 0.15d, 0.15d, 0.05d);

        Vec3 velocity = m_20184_();
        double speed = velocity.m_82553_();
        if (speed <= TRAIL_SPEED_THRESHOLD) return;

        Vec3 currentPos = m_20182_();
        Vec3 previousPos = currentPos.m_82546_(velocity);
        double density = spinning ? SPINNING_TRAIL_DENSITY : NORMAL_TRAIL_DENSITY;
        int minimumParticles = spinning ? 2 : 1;
        // Example: a spinning nail at speed 1.5 gives (int)(1.5 * 6) = 9 particles. A normal nail
        // at speed 0.2 gives (int)0.6 = 0, raised to the minimum of 1.
        int particleCount = Math.max(minimumParticles, (int) (speed * density));
        for (int i = 0; i < particleCount; ++i) {
            // The fraction runs from 0 up to (n-1)/n, so trail points fill the step from
            // previousPos toward the current position without landing exactly on it.
            Vec3 particlePos = previousPos.m_165921_(currentPos, (double) i / particleCount);
            serverLevel.m_8767_(JCraftAdditionsRegistry.NAIL_TRAIL.get(),
                    particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    1, 0d, 0d, 0d, 0d);
            // With 9 trail points, i = 0, 3 and 6 get a speed particle, and i = 0, 4 and 8 get the
            // extra vanilla particle.
            if (spinning && i % 3 == 0)
                serverLevel.m_8767_(JParticleTypeRegistry.SPEED_PARTICLE.get(),
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        1, 0.02d, 0.02d, 0.02d, 0.01d);
            if (i % 4 == 0)
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        1, 0d, 0d, 0d, 0d);
        }
    }

    public void spawnLaunchEffects() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;
        Vec3 velocity = m_20184_();
        // Offsets the effects 0.25 back along the velocity direction. When the velocity is nearly
        // zero, no offset is used.
        Vec3 backstep = velocity.m_82556_() > 1.0E-4d ? velocity.m_82541_().m_82490_(-0.25d) : Vec3.f_82478_;
        Vec3 launchPos = m_20182_().m_82549_(backstep);
        serverLevel.m_8767_(JCraftAdditionsRegistry.NAIL_TRAIL.get(),
                launchPos.f_82479_, launchPos.f_82480_, launchPos.f_82481_,
                10, 0.08d, 0.08d, 0.08d, 0.02d);
        serverLevel.m_8767_(JParticleTypeRegistry.SPEED_PARTICLE.get(),
                launchPos.f_82479_, launchPos.f_82480_, launchPos.f_82481_,
                14, 0.12d, 0.12d, 0.12d, 0.06d);
        serverLevel.m_8767_(ParticleTypes.f_123797_,
                launchPos.f_82479_, launchPos.f_82480_, launchPos.f_82481_,
                8, 0.06d, 0.06d, 0.06d, 0.02d);
    }

    private void creepTowardTarget() {
        // A target that no longer passes canDamage is replaced by a fresh search. If no candidate
        // is found, the nail ends.
        if (creepTarget == null || !canDamage(creepTarget)) creepTarget = findCreepTarget(null);
        if (creepTarget == null) {
            m_146870_();
            return;
        }

        isCreeping = true;
        // Aims at half the target's m_20206_ above its position.
        Vec3 target = creepTarget.m_20182_().m_82520_(0d, creepTarget.m_20206_() * 0.5d, 0d);
        Vec3 direction = target.m_82546_(m_20182_());
        // When the offset's m_82556_ is under 0.25, the velocity is left as it is, so the nail
        // keeps its last heading into contact.
        if (direction.m_82556_() < 0.25d) return;

        // The velocity is rebuilt each call at creepSpeed, so homing speed does not depend on the
        // earlier flight speed.
        m_20256_(direction.m_82541_().m_82490_(creepSpeed));
        f_19864_ = true;
    }

    private LivingEntity findCreepTarget(LivingEntity excluded) {
        // The result is the candidate with the smallest m_20280_ to the nail, or null when none
        // qualifies. The excluded parameter lets a pierce skip the entity it just hit.
        return m_9236_().m_6443_(LivingEntity.class,
                        m_20191_().m_82400_(creepDistance),
                        living -> canDamage(living) && living != excluded && !pierced.contains(living.m_19879_()))
                .stream()
                .min(Comparator.comparingDouble(living -> living.m_20280_(this)))
                .orElse(null);
    }

    private boolean canDamage(LivingEntity living) {
        // Rejects null, a target whose m_6084_ is false, and one whose m_5833_ is true.
        if (living == null || !living.m_6084_() || living.m_5833_()) return false;
        if (living instanceof StandEntity || living instanceof JAttackEntity || living instanceof AbstractHorse) return false;
        Entity owner = m_19749_();
        // With no owner, every remaining entity is accepted. Otherwise the owner itself is
        // rejected, and so is any entity for which owner.m_20363_ returns true.
        return owner == null || (living != owner && !owner.m_20363_(living));
    }

    @Override
    protected void m_5790_(@NonNull EntityHitResult entityHitResult) {
        // Ignored on the client and while f_19797_ is still 0 or 1.
        if (m_9236_().f_46443_ || f_19797_ < 2) return;

        Entity entity = entityHitResult.m_82443_();
        if (entity == m_19749_() || entity instanceof JAttackEntity || entity instanceof StandEntity) return;

        if (!(entity instanceof LivingEntity living) || !canDamage(living)) return;
        if (pierced.contains(living.m_19879_())) return;

        m_5496_(JSoundRegistry.IMPACT_11.get(), 1f, 1f);

        // Compares ids, so the lighter stun and the LOW animation apply only to the entity being
        // homed on.
        boolean creepingHit = isCreeping && creepTarget != null && living.m_19879_() == creepTarget.m_19879_();
        spawnParticle(JParticleTypeRegistry.HITSPARK_1.get(), living.m_20182_().m_82520_(0d, living.m_20206_() * 0.5d, 0d), 1, 0d, 0d);

        JUtils.projectileDamageLogic(this, m_9236_(), living, Vec3.f_82478_,
                creepingHit ? CREEPING_HIT_STUN : HIT_STUN,
                1, false, customDamage,
                creepingHit ? CREEPING_BLOCK_STUN : BLOCK_STUN,
                creepingHit ? CommonHitPropertyComponent.HitAnimation.LOW : CommonHitPropertyComponent.HitAnimation.MID,
                false, false);
        restoreHostileTarget(living);

        // The id is recorded after the damage, and the retarget search below excludes it.
        pierced.add(living.m_19879_());

        // A creeping hit always ends the nail, so at most one pierce-and-retarget chain runs per
        // homing target.
        if (creepingHit || creepDistance <= 0f) {
            m_146870_();
            return;
        }

        // Pierce through and home in on the next nearby target at reduced damage
        creepTarget = findCreepTarget(living);
        if (creepTarget == null) {
            m_146870_();
            return;
        }

        isCreeping = true;
        m_20242_(true);
        // Damage halves on each pierce, for example 4 to 2 to 1.
        setCustomDamage(customDamage * 0.5f);
        // Example: an impact at speed 1.0 gives a creepSpeed of 0.2, while speed 0.1 gives 0.02,
        // which is raised to the 0.05 floor. Without slowsOnHit, creepSpeed keeps its current
        // value.
        if (slowsOnHit) creepSpeed = Math.max(0.05f, (float) (m_20184_().m_82553_() * 0.2d));
        creepTowardTarget();
    }

    @Override
    protected void m_8060_(@NonNull BlockHitResult result) {
        // Client-side block hits get only the base behaviour.
        if (m_9236_().f_46443_) {
            super.m_8060_(result);
            return;
        }
        spawnParticle(JParticleTypeRegistry.STUN_PIERCE.get(), result.m_82450_(), 1, 0d, 0d);

        if (creepDistance <= 0f) {
            super.m_8060_(result);
            m_146870_();
            return;
        }

        m_5496_(SoundEvents.f_11685_, 0.8f, 1.2f);
        // The nail is placed at the exact hit point before it searches, so creeping starts from
        // the surface it struck.
        m_146884_(result.m_82450_());

        creepTarget = findCreepTarget(null);
        if (creepTarget == null) {
            m_146870_();
            return;
        }

        creepTowardTarget();
    }

    private void spawnParticle(SimpleParticleType particleType, Vec3 pos, int count, double spread, double speed) {
        if (m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(particleType, pos.f_82479_, pos.f_82480_, pos.f_82481_, count, spread, spread, spread, speed);
    }

    /**
     * Acts only when the owner is a Player and the hit entity is both a Mob and an Enemy. The
     * player's m_7500_ and m_5833_ must both be false before the player is passed to mob.m_6710_.
     */
    private void restoreHostileTarget(LivingEntity living) {
        Entity owner = m_19749_();
        if (owner instanceof Player player && living instanceof Mob mob
                && living instanceof Enemy && !player.m_7500_() && !player.m_5833_())
            mob.m_6710_(player);
    }

    @Override
    protected boolean m_142470_(@NonNull Player player) {
        return false;
    }

    @NonNull
    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    // <editor-fold desc="getters and setters">
    public boolean isSpinning() {
        return spinning;
    }

    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
    }

    public LivingEntity getMaster() {
        return master;
    }

    public void setMaster(LivingEntity master) {
        this.master = master;
    }

    /**
     * Updates both the field and the base arrow through m_36781_, so the two damage values never
     * drift apart.
     */
    public void setCustomDamage(float customDamage) {
        this.customDamage = customDamage;
        m_36781_(customDamage);
    }
    // </editor-fold>
}
