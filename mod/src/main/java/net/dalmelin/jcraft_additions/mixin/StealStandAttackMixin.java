/*
 * After White Snake's StealStandAttack.perform returns its set of hit entities, tries to put one
 * target's stand into a Cheap Trick disc held by the user. The hook is not cancellable, so the
 * original return value always reaches the caller unchanged. It does nothing when the user is
 * null, when user.m_9236_().f_46443_ is true, or when the hit set is null or empty. Targets are
 * filtered by the server config's player rule and the CANNOT_TAKE_STAND_FROM tag, and the loop
 * stops at the first successful capture.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.Set;

import net.dalmelin.jcraft.api.registry.JTagRegistry;
import net.dalmelin.jcraft.common.attack.moves.whitesnake.StealStandAttack;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.entity.stand.WhiteSnakeEntity;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StealStandAttack.class, remap = false)
public abstract class StealStandAttackMixin {

    @Inject(method = {
            "perform(Lnet/dalmelin/jcraft/common/entity/stand/WhiteSnakeEntity;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/common/entity/stand/WhiteSnakeEntity;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At("RETURN"), require = 0)
    private void jcraft_additions$captureCheapTrickWithStandDisc(WhiteSnakeEntity whiteSnake, LivingEntity user,
                                                                  CallbackInfoReturnable<Set<LivingEntity>> cir) {
        // The null check must come first, because m_9236_ is called on user.
        if (user == null || user.m_9236_().f_46443_) {
            return;
        }

        Set<LivingEntity> hits = cir.getReturnValue();
        if (hits == null || hits.isEmpty()) {
            return;
        }

        // Only the first target that can be captured goes into the held disc
        for (LivingEntity target : hits) {
            if (jcraft_additions$canTakeCheapTrickFrom(target)
                    && CheapTrickStandDisc.captureToHeldDisc(target, user)) {
                return;
            }
        }
    }

    @Unique
    private boolean jcraft_additions$canTakeCheapTrickFrom(LivingEntity target) {
        // Players are excluded unless WS_STEAL_STANDS_FROM_PLAYERS is true; non-players skip
        // straight to the tag test.
        if (target instanceof Player && !JServerConfig.WS_STEAL_STANDS_FROM_PLAYERS.getValue()) {
            return false;
        }
        // A target is allowed unless m_6095_().m_204039_(JTagRegistry.CANNOT_TAKE_STAND_FROM) is
        // true.
        return !target.m_6095_().m_204039_(JTagRegistry.CANNOT_TAKE_STAND_FROM);
    }
}
