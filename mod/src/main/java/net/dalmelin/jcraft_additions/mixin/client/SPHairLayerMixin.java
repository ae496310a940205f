/*
 * Replaces the Star Platinum hair layer for skins that have their own hair texture. At the head of
 * the layer's render it asks AdditionalStandSkins for a hair texture. With a texture, it
 * configures the pipeline context, re-renders the model with that texture and cancels the original
 * layer. Without one it cancels only for additional skins, so base skins keep the original hair.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.SPHairLayer;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.AbstractStarPlatinumEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SPHairLayer.class, remap = false)
public abstract class SPHairLayerMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinHair(AzRendererPipelineContext<UUID, AbstractStarPlatinumEntity<?, ?>> pipelineContext,
                                                          CallbackInfo ci) {
        final AbstractStarPlatinumEntity<?, ?> stand = pipelineContext.animatable();
        final ResourceLocation texture = AdditionalStandSkins.starPlatinumHairTexture(stand);
        // No hair texture: additional skins get no hair at all, while base skins fall through to
        // the original layer.
        if (texture == null) {
            if (AdditionalStandSkins.isExtraSkin(stand.getStandType(), stand.getSkin())) {
                ci.cancel();
            }
            return;
        }

        // When StandEntityRenderer reports the stand as the first-person viewer's own, both this
        // hair and the original are skipped.
        if (StandEntityRenderer.standIsFirstPersonViewers(stand)) {
            ci.cancel();
            return;
        }

        final RenderType hairRenderType = RenderType.m_110488_(texture);
        pipelineContext.setRenderType(hairRenderType);
        pipelineContext.setVertexConsumer(pipelineContext.multiBufferSource().m_6299_(hairRenderType));
        // Packed light is set to the OverlayTexture constant and all four color channels to 1, so
        // the hair texture is drawn untinted rather than with values left by earlier layers.
        pipelineContext.setPackedLight(OverlayTexture.f_118083_);
        pipelineContext.setRed(1);
        pipelineContext.setGreen(1);
        pipelineContext.setBlue(1);
        pipelineContext.setAlpha(1);
        // reRender draws the model again with these context settings. Cancelling afterwards stops
        // the original layer from drawing its own hair over it.
        pipelineContext.rendererPipeline().reRender(pipelineContext);
        ci.cancel();
    }
}
