/*
 * Lets stand entities hold and report skins that AdditionalStandSkins marks as extra skins. The
 * setSkin hook writes such a skin straight into the tracked SKIN value and skips the original
 * setter. getRawSkin reads that value back unchanged, and the aura hook uses it to choose a color
 * for extra skins.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinAccess;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.network.syncher.EntityDataAccessor;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StandEntity.class, remap = false)
public abstract class StandEntitySkinMixin implements AdditionalSkinAccess {
    @Shadow @Final private static EntityDataAccessor<Integer> SKIN;

    @Override
    public int jcraft_additions$getRawSkin() {
        final StandEntity<?, ?> self = (StandEntity<?, ?>)(Object)this;
        return self.m_20088_().m_135370_(SKIN);
    }

    /**
     * Skins that are not extra for this stand's type fall through to the original setSkin
     * untouched.
     */
    @Inject(method = "setSkin", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$allowAdditionalSkin(int skin, CallbackInfo ci) {
        final StandEntity<?, ?> self = (StandEntity<?, ?>)(Object)this;
        if (AdditionalStandSkins.isExtraSkin(self.getStandType(), skin)) {
            self.m_20088_().m_135381_(SKIN, skin);
            ci.cancel();
        }
    }

    /**
     * Uses the color from AdditionalStandSkins.auraColorFor when it returns one, otherwise a light
     * gray of 0.8 on each channel. Non-extra skins keep the original aura color.
     */
    @Inject(method = "getAuraColor", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$extraSkinAuraFallback(CallbackInfoReturnable<Vector3f> cir) {
        final StandEntity<?, ?> self = (StandEntity<?, ?>)(Object)this;
        if (AdditionalStandSkins.isExtraSkin(self.getStandType(), jcraft_additions$getRawSkin())) {
            final Vector3f auraColor = AdditionalStandSkins.auraColorFor(self);
            cir.setReturnValue(auraColor == null ? new Vector3f(0.8F, 0.8F, 0.8F) : auraColor);
        }
    }

}
