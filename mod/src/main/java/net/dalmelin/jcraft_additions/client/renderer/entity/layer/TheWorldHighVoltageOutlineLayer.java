/*
 * Draws outline and emissive passes for stands whose skin reports
 * isTheWorldHighVoltageHighVoltage, in the same way as the Silver Chariot layer but for any stand
 * type. preRender draws the outline texture twice with the outline flag set, first under the
 * caller's light and then at full light. render draws the emissive texture at full light with the
 * flag clear. renderTexture switches the shared pipeline context, re-renders through the pipeline,
 * resets the flag and restores the context.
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

public class TheWorldHighVoltageOutlineLayer extends AbstractRenderLayer<StandEntity<?, ?>> {
    @Override
    public void preRender(@NonNull AzRendererPipelineContext<UUID, StandEntity<?, ?>> pc) {
        final StandEntity<?, ?> stand = pc.animatable();
        final ResourceLocation outlineTexture = AdditionalStandSkins.outlineTexture(stand);
        // All three checks must pass: a stand with another skin, no outline texture, or owned by
        // the first-person viewer gets no outline.
        if (!AdditionalStandSkins.isTheWorldHighVoltageHighVoltage(stand)
            || outlineTexture == null
            || StandEntityRenderer.standIsFirstPersonViewers(stand)) {
            return;
        }

        // The unlit pass comes first and the full-light pass is drawn over it; both precede the
        // main model draw.
        renderTexture(pc, RenderType.m_110452_(outlineTexture), true, false);
        renderTexture(pc, RenderType.m_110488_(outlineTexture), true, true);
    }

    @Override
    public void render(@NonNull AzRendererPipelineContext<UUID, StandEntity<?, ?>> pc) {
        final StandEntity<?, ?> stand = pc.animatable();
        final ResourceLocation emissiveTexture = AdditionalStandSkins.emissiveTexture(stand);
        // The same gate as preRender applies, but it checks the emissive texture instead.
        if (!AdditionalStandSkins.isTheWorldHighVoltageHighVoltage(stand)
            || emissiveTexture == null
            || StandEntityRenderer.standIsFirstPersonViewers(stand)) {
            return;
        }

        renderTexture(pc, RenderType.m_110488_(emissiveTexture), false, true);
    }

    /**
     * Follows the same steps as SilverChariotOutlineLayer's helper, typed for any stand: each
     * value it changes is saved first and restored afterwards.
     */
    private static void renderTexture(
        AzRendererPipelineContext<UUID, StandEntity<?, ?>> pc,
        RenderType renderType,
        boolean outlinePass,
        boolean glow
    ) {
        final RenderType previousRenderType = pc.renderType();
        final VertexConsumer previousVertexConsumer = pc.vertexConsumer();
        final int previousPackedLight = pc.packedLight();
        final int previousPackedOverlay = pc.packedOverlay();
        final float previousRed = pc.red();
        final float previousGreen = pc.green();
        final float previousBlue = pc.blue();
        final float previousAlpha = pc.alpha();

        pc.setRenderType(renderType);
        // A new consumer for this render type, so these vertices go to their own batch.
        pc.setVertexConsumer(pc.multiBufferSource().m_6299_(renderType));
        if (glow) {
            // Full sky light, no block light
            pc.setPackedLight(15728640);
            pc.setPackedOverlay(OverlayTexture.f_118083_);
        }
        pc.setRed(1);
        pc.setGreen(1);
        pc.setBlue(1);
        pc.setAlpha(1);

        // The flag is set only for the re-render and is cleared in finally, even when the
        // re-render throws.
        AdditionalSkinOutlineRenderState.setRenderingOutlinePass(outlinePass);
        try {
            pc.rendererPipeline().reRender(pc);
        } finally {
            AdditionalSkinOutlineRenderState.setRenderingOutlinePass(false);
        }

        // Restores the saved context values so the base pass and later layers are unaffected.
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
