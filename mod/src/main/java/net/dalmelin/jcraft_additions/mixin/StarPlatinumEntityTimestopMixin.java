/*
 * Feeds Star Platinum's move input and ticks into StarPlatinumTimestopMoveState. For the ULTIMATE
 * move class, initMove is hooked at both ends: HEAD marks the intent before the original runs, and
 * RETURN reports whether the original returned true. Each ultimate attempt therefore reaches the
 * state as a mark followed by a finish. The end of every tick also advances the state.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopMoveState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StarPlatinumEntity.class, remap = false)
public abstract class StarPlatinumEntityTimestopMixin {

    @Inject(method = "initMove", at = @At("HEAD"), require = 0)
    private void jcraft_additions$markUltimateInput(MoveClass moveClass, CallbackInfoReturnable<Boolean> cir) {
        if (moveClass == MoveClass.ULTIMATE) {
            StarPlatinumTimestopMoveState.markUltimateIntent((StarPlatinumEntity) (Object) this);
        }
    }

    @Inject(method = "initMove", at = @At("RETURN"), require = 0)
    private void jcraft_additions$startAcceptedUltimateInput(MoveClass moveClass, CallbackInfoReturnable<Boolean> cir) {
        if (moveClass == MoveClass.ULTIMATE) {
            // Boolean.TRUE.equals counts a null return value as not accepted.
            StarPlatinumTimestopMoveState.finishUltimateIntent((StarPlatinumEntity) (Object) this,
                    Boolean.TRUE.equals(cir.getReturnValue()));
        }
    }

    /**
     * Three names are listed so the hook finds tick under whichever name it has, and require = 0
     * skips the ones that are absent. TAIL runs the state update after the entity's own tick work.
     */
    @Inject(method = {"tick", "method_5773", "m_8119_"}, at = @At("TAIL"), require = 0)
    private void jcraft_additions$tickLearnedTimeStop(CallbackInfo ci) {
        StarPlatinumTimestopMoveState.tick((StarPlatinumEntity) (Object) this);
    }
}
