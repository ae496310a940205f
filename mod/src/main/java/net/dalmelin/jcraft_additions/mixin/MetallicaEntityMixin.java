/*
 * When the infinite-iron config is on, makes MetallicaEntity report 80 iron and turns every drain
 * into a success that refills iron to 80, both by returning early from the original methods; with
 * the option off both methods run unchanged.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.entity.stand.MetallicaEntity;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MetallicaEntity.class, remap = false)
public abstract class MetallicaEntityMixin {
    @Inject(method = "getIron", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$getFullIronWhenInfinite(CallbackInfoReturnable<Float> cir) {
        if (JCraftAdditionsConfig.metallicaInfiniteIron()) {
            cir.setReturnValue(80.0F);
        }
    }

    @Inject(method = "drainIron", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$keepIronWhenInfinite(float amount, CallbackInfoReturnable<Boolean> cir) {
        if (JCraftAdditionsConfig.metallicaInfiniteIron()) {
            ((MetallicaEntity)(Object)this).setIron(80.0F);
            cir.setReturnValue(true);
        }
    }
}
