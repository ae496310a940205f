/*
 * Draws extra Silver Chariot skin layers. Before the model, preRender draws the outline texture
 * twice with the outline flag set, first under the caller's light and then at full brightness.
 * After the model, render draws a separate emissive texture at full brightness with the flag
 * clear. Every pass goes through renderTexture, which switches the shared pipeline context,
 * re-renders, then restores it; the two static helpers expose the flag and the bone test.
 */
package net.dalmelin.jcraft_additions.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import lombok.NonNull;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SilverChariotOutlineLayer extends AbstractRenderLayer<SilverChariotEntity> {
    @Override
    public void preRender(@NonNull AzRendererPipelineContext<UUID, SilverChariotEntity> pc) {
        final SilverChariotEntity silverChariot = pc.animatable();
        final ResourceLocation outlineTexture = AdditionalStandSkins.silverChariotOutlineTexture(silverChariot);
        // Returns without drawing when the skin has no outline texture or the stand is the
        // first-person viewer's.
        if (outlineTexture == null || StandEntityRenderer.standIsFirstPersonViewers(silverChariot)) {
            return;
        }

        // The first pass keeps the caller's light so the outline is shaded, and the second adds a
        // full-light glow with the same texture. Both run before the main model.
        renderTexture(pc, RenderType.m_110452_(outlineTexture), true, false);
        renderTexture(pc, RenderType.m_110488_(outlineTexture), true, true);
    }

    @Override
    public void render(@NonNull AzRendererPipelineContext<UUID, SilverChariotEntity> pc) {
        final SilverChariotEntity silverChariot = pc.animatable();
        final ResourceLocation emissiveTexture = AdditionalStandSkins.silverChariotEmissiveTexture(silverChariot);
        if (emissiveTexture == null || StandEntityRenderer.standIsFirstPersonViewers(silverChariot)) {
            return;
        }

        // With the outline flag false, this pass treats the emissive texture as an ordinary model
        // pass at full light.
        renderTexture(pc, RenderType.m_110488_(emissiveTexture), false, true);
    }

    public static boolean isRenderingOutlinePass() {
        return AdditionalSkinOutlineRenderState.isRenderingOutlinePass();
    }

    public static boolean isOutlineBone(AzBone bone) {
        return AdditionalSkinOutlineRenderState.isOutlineBone(bone);
    }

    /**
     * outlinePass sets the shared flag for the length of the re-render. glow swaps in full light
     * and the plain overlay; otherwise the caller's light and overlay stay in place.
     */
    private static void renderTexture(
        AzRendererPipelineContext<UUID, SilverChariotEntity> pc,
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
        pc.setVertexConsumer(pc.multiBufferSource().m_6299_(renderType));
        if (glow) {
            // Full sky light, no block light
            pc.setPackedLight(15728640);
            pc.setPackedOverlay(OverlayTexture.f_118083_);
        }
        // Color is reset to white and opaque whether or not glow is set.
        pc.setRed(1);
        pc.setGreen(1);
        pc.setBlue(1);
        pc.setAlpha(1);

        AdditionalSkinOutlineRenderState.setRenderingOutlinePass(outlinePass);
        // The finally block resets the flag to false even if the re-render throws, so later
        // renders on this thread are not taken for outline passes.
        try {
            pc.rendererPipeline().reRender(pc);
        } finally {
            AdditionalSkinOutlineRenderState.setRenderingOutlinePass(false);
        }

        // Puts every saved value back, so the context returns to the base pass state.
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
