/*
 * Adds a glowing pass to stand skins that have an emissive texture. The model is drawn a second
 * time through the pipeline with that texture, full light, the plain overlay and white opaque
 * color. The shared pipeline context is switched for that re-render and then put back, so the main
 * pass and later layers keep their own settings.
 */
package net.dalmelin.jcraft_additions.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import lombok.NonNull;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class AdditionalSkinEmissiveLayer<T extends StandEntity<?, ?>> extends AbstractRenderLayer<T> {
    @Override
    public void render(@NonNull AzRendererPipelineContext<UUID, T> pc) {
        // Nothing is drawn when the skin has no emissive texture or the stand is the first-person
        // viewer's.
        final T stand = pc.animatable();
        final ResourceLocation emissiveTexture = AdditionalStandSkins.emissiveTexture(stand);
        if (emissiveTexture == null || StandEntityRenderer.standIsFirstPersonViewers(stand)) {
            return;
        }

        renderTexture(pc, RenderType.m_110488_(emissiveTexture));
    }

    /**
     * Saves each context value it is about to change, so the restore below matches them one for
     * one.
     */
    private static <T extends StandEntity<?, ?>> void renderTexture(AzRendererPipelineContext<UUID, T> pc, RenderType renderType) {
        RenderType previousRenderType = pc.renderType();
        VertexConsumer previousVertexConsumer = pc.vertexConsumer();
        int previousPackedLight = pc.packedLight();
        int previousPackedOverlay = pc.packedOverlay();
        float previousRed = pc.red();
        float previousGreen = pc.green();
        float previousBlue = pc.blue();
        float previousAlpha = pc.alpha();

        pc.setRenderType(renderType);
        // Takes a fresh consumer from the buffer source for this render type; reusing the previous
        // consumer would write the glow vertices into the base texture's batch.
        pc.setVertexConsumer(pc.multiBufferSource().m_6299_(renderType));
        // Full sky light, no block light
        pc.setPackedLight(15728640);
        pc.setPackedOverlay(OverlayTexture.f_118083_);
        // White and opaque, so the emissive texture shows its own colors rather than the caller's
        // tint.
        pc.setRed(1.0F);
        pc.setGreen(1.0F);
        pc.setBlue(1.0F);
        pc.setAlpha(1.0F);

        pc.rendererPipeline().reRender(pc);

        // The restore must be complete, or the next draw would use this texture, consumer and full
        // light.
        pc.setRenderType(previousRenderType);
        pc.setVertexConsumer(previousVertexConsumer);
        pc.setPackedLight(previousPackedLight);
        pc.setPackedOverlay(previousPackedOverlay);
        pc.setRed(previousRed);
        pc.setGreen(previousGreen);
        pc.setBlue(previousBlue);
        pc.setAlpha(previousAlpha);
    }
}
