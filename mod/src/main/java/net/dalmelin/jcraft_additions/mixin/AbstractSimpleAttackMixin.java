/*
 * Changes simple stand attacks in three ways: block breaking can be switched off per world, block
 * damage is scaled by a config factor, and Whitesnake's StealStandAttack can move a Cheap Trick
 * from a target into a held disc before damage applies. Each injection uses require = 0, so a
 * missing target method does not stop loading.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.registry.JTagRegistry;
import net.dalmelin.jcraft.common.attack.moves.whitesnake.StealStandAttack;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks shared by all simple stand attacks.
 */
@Mixin(value = AbstractSimpleAttack.class, remap = false)
public abstract class AbstractSimpleAttackMixin {
    @Inject(
            method = "breakBlocks",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$disableAttackBlockBreaking(IAttacker<?, ?> attacker, Set<AABB> hitboxes, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole breakBlocks body for this world, so no hitbox breaks
        // any block.
        if (!JCraftAdditionsConfig.canStandAttacksBreakBlocks(attacker.getEntityWorld())) {
            ci.cancel();
        }
    }

    @Inject(
            method = "getBlockDestructionMultiplier",
            at = @At("RETURN"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$multiplyBlockDamage(IAttacker<?, ?> attacker, CallbackInfoReturnable<Float> cir) {
        // Scales whatever the original method returned; for example a base of 0.5 with a config
        // multiplier of 2.0 yields 1.0, and a multiplier of 0 makes the result 0.
        cir.setReturnValue(cir.getReturnValueF() * JCraftAdditionsConfig.getStandBlockDamageMultiplier());
    }

    @Inject(
            method = "validateTargets",
            at = @At("RETURN"),
            require = 0
    )
    private void jcraft_additions$captureCheapTrickBeforeWhitesnakeDamage(
            IAttacker<?, ?> attacker,
            Set<LivingEntity> targets,
            CallbackInfoReturnable<Set<LivingEntity>> cir
    ) {
        // This hook lives on the shared base class, so it filters to StealStandAttack instances
        // itself.
        if (!((Object) this instanceof StealStandAttack) || attacker == null) return;

        LivingEntity user = attacker.getUser();
        // Returns early when the user's level has f_46443_ set, so capture happens only where that
        // flag is false.
        if (user == null || user.m_9236_().f_46443_) return;

        Set<LivingEntity> validatedTargets = cir.getReturnValue();
        // A target leaves the set only if it may lose a stand and captureToHeldDisc returns true;
        // the && short-circuit means capture is never tried on a protected target. Removed targets
        // escape the rest of the attack, since the returned set is edited in place.
        validatedTargets.removeIf(target -> jcraft_additions$canTakeCheapTrickFrom(target)
                && CheapTrickStandDisc.captureToHeldDisc(target, user));
    }

    @Unique
    private boolean jcraft_additions$canTakeCheapTrickFrom(LivingEntity target) {
        // Players are protected unless the server config allows stealing from players; any other
        // entity is protected when its type carries the CANNOT_TAKE_STAND_FROM tag.
        if (target instanceof Player && !JServerConfig.WS_STEAL_STANDS_FROM_PLAYERS.getValue()) {
            return false;
        }
        return !target.m_6095_().m_204039_(JTagRegistry.CANNOT_TAKE_STAND_FROM);
    }
}
