/*
 * Replaces the whole timestop tick for CheapTrickEntity with a plain countdown of the remaining
 * ticks while any are left.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.component.impl.entity.CommonTimeStopComponentImpl;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cheap Trick entities skip the regular timestop tick and only count down the remaining ticks.
 */
@Mixin(value = CommonTimeStopComponentImpl.class, remap = false)
public abstract class CommonTimeStopComponentImplMixin {
    @Shadow
    private Entity entity;
    @Shadow
    private int ticks;

    @Inject(
            method = "tick",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$cheapTrickKeepsTicking(CallbackInfo ci) {
        // Once ticks reaches 0 the check fails, so the original tick runs. For example ticks 3
        // gives three cancelled calls (3 to 2, 2 to 1, 1 to 0), then the fourth call runs the
        // original code.
        if (entity instanceof CheapTrickEntity && ticks > 0) {
            ticks--;
            ci.cancel();
        }
    }
}
