/*
 * Adds an AdditionalSkinEmissiveLayer to Gold Experience's AzureLib renderer configuration. It
 * injects at the return of the builder lambda it targets, so the layer is appended to the same
 * builder after the lambda's own setup.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import mod.azure.azurelib.render.entity.AzEntityRendererConfig;

import net.dalmelin.jcraft.client.renderer.entity.stands.GoldExperienceRenderer;
import net.dalmelin.jcraft.common.entity.stand.GoldExperienceEntity;
import net.dalmelin.jcraft_additions.client.renderer.entity.layer.AdditionalSkinEmissiveLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GoldExperienceRenderer.class, remap = false)
public abstract class GoldExperienceRendererMixin {
    @Inject(method = "lambda$new$0", at = @At("RETURN"), require = 0)
    private static void jcraft_additions$addAdditionalSkinEmissiveLayer(AzEntityRendererConfig.Builder<GoldExperienceEntity> builder,
            CallbackInfoReturnable<AzEntityRendererConfig.Builder<GoldExperienceEntity>> cir) {
        // No skin check is made here, so every configuration built through this lambda gets the
        // layer.
        builder.addRenderLayer(new AdditionalSkinEmissiveLayer<>());
    }
}
