/*
 * Hooks the entity-spawn call inside the Aerosmith bomb throw attack's perform method. If the
 * spawned entity is an AerobombProjectile, it first gets the attacking user as its owner. All
 * three redirects funnel into one shared helper. Each lists both spellings of perform's
 * LivingEntity parameter, so the handlers attach whichever names the loaded code uses.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.common.attack.moves.aerosmith.BombThrowAttack;
import net.dalmelin.jcraft.common.entity.projectile.AerobombProjectile;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = BombThrowAttack.class, remap = false)
public abstract class AerosmithBombThrowSkinMixin {
    /**
     * The three redirects match the same spawn call under its three descriptor spellings. require
     * = 0 lets whichever ones don't match be skipped without failing to load.
     */
    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"), require = 0)
    private boolean jcraft_additions$ownThrownAerosmithBombOfficial(Level level, Entity entity, IAttacker<?, ?> attacker, LivingEntity user) {
        // Redirect handlers receive the original call's receiver and argument, followed by
        // perform's own parameters; only user is used.
        return jcraft_additions$addFreshAerosmithBombWithOwner(level, entity, user);
    }

    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"), require = 0)
    private boolean jcraft_additions$ownThrownAerosmithBombIntermediary(Level level, Entity entity, IAttacker<?, ?> attacker, LivingEntity user) {
        return jcraft_additions$addFreshAerosmithBombWithOwner(level, entity, user);
    }

    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_7967_(Lnet/minecraft/world/entity/Entity;)Z"), require = 0)
    private boolean jcraft_additions$ownThrownAerosmithBombSrg(Level level, Entity entity, IAttacker<?, ?> attacker, LivingEntity user) {
        return jcraft_additions$addFreshAerosmithBombWithOwner(level, entity, user);
    }

    /**
     * Shared body for the three redirects, so the owner logic exists once.
     */
    @Unique
    private boolean jcraft_additions$addFreshAerosmithBombWithOwner(Level level, Entity entity, LivingEntity user) {
        // Ownership is set only for the bomb projectile with a known user. Any other entity, or a
        // null user, passes through unchanged.
        if (entity instanceof AerobombProjectile bomb && user != null) {
            bomb.m_5602_(user);
        }
        // The entity is always added, and the boolean from the add is returned so perform sees the
        // same result as the original call.
        return level.m_7967_(entity);
    }
}
