/*
 * Lets the time-stop state suppress Star Platinum's InhaleAttack. When
 * StarPlatinumTimestopMoveState.shouldCancelInhale is true for the stand and user, perform is
 * cancelled at HEAD and reports no hits. Two descriptors cover both spellings of LivingEntity.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.Set;

import net.dalmelin.jcraft.common.attack.moves.starplatinum.InhaleAttack;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopMoveState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InhaleAttack.class, remap = false)
public abstract class StarPlatinumInhaleAttackMixin {

    @Inject(method = {
            "perform(Lnet/dalmelin/jcraft/common/entity/stand/StarPlatinumEntity;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/common/entity/stand/StarPlatinumEntity;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$performLearnedTimeStop(StarPlatinumEntity stand, LivingEntity user,
                                                         CallbackInfoReturnable<Set<LivingEntity>> cir) {
        if (StarPlatinumTimestopMoveState.shouldCancelInhale(stand, user)) {
            // Returns an empty immutable set rather than null, so callers iterating the hits
            // simply find none.
            cir.setReturnValue(Set.of());
        }
    }
}
