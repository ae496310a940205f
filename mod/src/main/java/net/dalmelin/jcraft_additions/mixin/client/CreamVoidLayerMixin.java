/*
 * Takes over CreamVoidLayer rendering for Cream entities based on the skin's void texture. With no
 * void texture and a non-extra skin, the original layer runs. With no void texture and an extra
 * skin, the layer is cancelled and nothing is drawn. With a void texture, the layer is redrawn
 * using that texture when cream.f_19797_ is non-zero, and the original is cancelled either way.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.layer.CreamVoidLayer;
import net.dalmelin.jcraft.common.entity.stand.CreamEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CreamVoidLayer.class, remap = false)
public abstract class CreamVoidLayerMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalCreamVoid(AzRendererPipelineContext<UUID, CreamEntity> pipelineContext, CallbackInfo ci) {
        CreamEntity cream = pipelineContext.animatable();
        ResourceLocation voidTexture = AdditionalStandSkins.creamVoidTexture(cream);
        if (voidTexture == null) {
            // Extra skins without a void texture render no void layer at all
            if (AdditionalStandSkins.isExtraSkin(cream.getStandType(), AdditionalStandSkins.skinId(cream))) {
                ci.cancel();
            }
            return;
        }

        // When cream.f_19797_ is 0, nothing is drawn, but the original is still cancelled below.
        if (cream.f_19797_ != 0) {
            // The render type, a vertex consumer for that same type, and the default glow are all
            // set on the context before reRender, which receives that context.
            RenderType voidRenderType = RenderType.m_110488_(voidTexture);
            pipelineContext.setRenderType(voidRenderType);
            pipelineContext.setVertexConsumer(pipelineContext.multiBufferSource().m_6299_(voidRenderType));
            AbstractRenderLayer.setDefaultGlow(pipelineContext);
            pipelineContext.rendererPipeline().reRender(pipelineContext);
        }
        // Cancelling after the custom draw stops the original layer from also drawing its own void
        // texture.
        ci.cancel();
    }
}
