/*
 * Adds skin support to the Silver Chariot renderer by appending an outline layer to its config
 * builder and letting lookups in AdditionalStandSkins override the model and texture it returns.
 * Both overrides run at the head of their target and replace the result only when the lookup
 * yields a non-null location, so unhandled skins fall through to the original code. With require =
 * 0, a target method that cannot be found is skipped instead of failing the mixin.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import mod.azure.azurelib.render.entity.AzEntityRendererConfig;

import net.dalmelin.jcraft.client.renderer.entity.stands.SilverChariotRenderer;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft_additions.client.renderer.entity.layer.SilverChariotOutlineLayer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SilverChariotRenderer.class, remap = false)
public abstract class SilverChariotRendererMixin {
    /**
     * Appended once the original builder has been configured, so every Silver Chariot renderer
     * gets the outline layer regardless of skin.
     */
    @Inject(method = "lambda$new$0", at = @At("RETURN"), require = 0)
    private static void jcraft_additions$addAdditionalSkinOutlineLayer(AzEntityRendererConfig.Builder<SilverChariotEntity> builder,
                                                                      CallbackInfoReturnable<AzEntityRendererConfig.Builder<SilverChariotEntity>> cir) {
        // A fresh layer instance is added each time the builder lambda runs.
        builder.addRenderLayer(new SilverChariotOutlineLayer());
    }

    /**
     * A null model keeps the original model. Any other value replaces it.
     */
    @Inject(method = "lambda$new$1", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinModel(SilverChariotEntity silverChariot,
                                                                     CallbackInfoReturnable<ResourceLocation> cir) {
        final ResourceLocation model = AdditionalStandSkins.modelFor(silverChariot);
        if (model != null) {
            // On a cancellable injector, setReturnValue also cancels the target, so the original
            // model lookup never runs for this entity.
            cir.setReturnValue(model);
        }
    }

    /**
     * A null texture keeps the original texture. Any other value replaces it.
     */
    @Inject(method = "getTexture", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinTexture(SilverChariotEntity silverChariot,
                                                                       CallbackInfoReturnable<ResourceLocation> cir) {
        final ResourceLocation texture = AdditionalStandSkins.textureForSilverChariot(silverChariot);
        if (texture != null) {
            // Same short-circuit as the model hook: the original getTexture body is skipped
            // whenever a replacement exists.
            cir.setReturnValue(texture);
        }
    }
}
