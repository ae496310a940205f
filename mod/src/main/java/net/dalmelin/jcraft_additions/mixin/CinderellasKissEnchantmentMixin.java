/*
 * Each of the three injections cancels at HEAD and returns 4, so whichever name the method has,
 * callers see 4 without the original body running.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.enchantments.CinderellasKissEnchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the maximum level of Cinderella's Kiss to four, under each method name it may have at runtime.
 */
@Mixin(value = CinderellasKissEnchantment.class, remap = false)
public abstract class CinderellasKissEnchantmentMixin {
    /**
     * With require = 0, only the injections whose method name exists in the loaded class take
     * effect; the others are skipped without error.
     */
    @Inject(
            method = "getMaxLevel",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$allowFourthKissLevelNamed(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(4);
    }

    @Inject(
            method = "method_8183",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$allowFourthKissLevelIntermediary(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(4);
    }

    @Inject(
            method = "m_6586_",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$allowFourthKissLevelForgeRuntime(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(4);
    }
}
