/*
 * Mixin callback helpers that replace a renderer's texture or model location with an additional
 * stand skin. Anything that is not a StandEntity, or a stand whose lookup returns null, keeps the
 * renderer's own result, because the return value is left unset.
 */
package net.dalmelin.jcraft_additions.client;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class AddonRendererSkinHooks {
    private AddonRendererSkinHooks() {}

    public static void overrideTexture(Object animatable, CallbackInfoReturnable<ResourceLocation> cir) {
        if (!(animatable instanceof StandEntity<?, ?> stand)) return;
        ResourceLocation texture = AdditionalStandSkins.textureFor(stand);
        if (texture != null) cir.setReturnValue(texture);
    }

    public static void overrideModel(Object animatable, CallbackInfoReturnable<ResourceLocation> cir) {
        if (!(animatable instanceof StandEntity<?, ?> stand)) return;
        ResourceLocation model = AdditionalStandSkins.modelFor(stand);
        if (model != null) cir.setReturnValue(model);
    }
}
