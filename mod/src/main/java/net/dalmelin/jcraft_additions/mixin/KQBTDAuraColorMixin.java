/*
 * Replaces KQBTDEntity's aura color at HEAD whenever AdditionalStandSkins reports the entity's
 * skin as an extra skin; all other skins fall through to JCraft's own getAuraColor.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.entity.stand.KQBTDEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Extra skins use their own aura color, falling back to light gray when none is defined. */
@Mixin(value = KQBTDEntity.class, remap = false)
public abstract class KQBTDAuraColorMixin {
    @Inject(method = "getAuraColor", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$extraSkinAuraFallback(CallbackInfoReturnable<Vector3f> cir) {
        // At runtime the mixin's this is the KQBTDEntity instance, and casting through Object is
        // what the compiler allows.
        KQBTDEntity entity = (KQBTDEntity) (Object) this;
        if (AdditionalStandSkins.isExtraSkin(entity.getStandType(), AdditionalStandSkins.skinId(entity))) {
            Vector3f color = AdditionalStandSkins.auraColorFor(entity);
            // The light gray fallback is 0.8 on each channel and is newly allocated on every call.
            cir.setReturnValue(color != null ? color : new Vector3f(0.8f, 0.8f, 0.8f));
        }
    }
}
