/*
 * Draws extra passes of a Silver Chariot model for skins that supply outline or emissive textures.
 * Both passes are skipped when StandEntityRenderer.standIsFirstPersonViewers is true for the
 * stand. preRender re-renders the model twice with the outline texture, and render adds one pass
 * with the emissive texture. Each pass goes through renderTexture, which swaps the context's
 * render type, buffer, light, overlay and colour, re-runs the pipeline, then restores them. During
 * outline passes a thread-local flag is raised, which isRenderingOutlinePass reports;
 * isOutlineBone picks out bones by a name prefix.
 */
package net.dalmelin.jcraft_additions.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import lombok.NonNull;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SilverChariotOutlineLayer extends AbstractRenderLayer<SilverChariotEntity> {
    /**
     * Kept per thread so a pass on one thread cannot change what another thread sees; it starts
     * false and is set back to false after every pass.
     */
    private static final ThreadLocal<Boolean> RENDERING_OUTLINE_PASS = ThreadLocal.withInitial(() -> false);
    private static final String OUTLINE_BONE_PREFIX = "jca_outline_";

    @Override
    public void preRender(@NonNull AzRendererPipelineContext<UUID, SilverChariotEntity> pc) {
        SilverChariotEntity silverChariot = pc.animatable();
        ResourceLocation outlineTexture = AdditionalStandSkins.silverChariotOutlineTexture(silverChariot);
        // A null outline texture ends the method here, so skins without one get no extra passes.
        if (outlineTexture == null || StandEntityRenderer.standIsFirstPersonViewers((StandEntity) silverChariot)) return;

        // Both outline passes use the same texture and set the outline flag. The first keeps the
        // context's own light and overlay, while the second forces the fixed values set in
        // renderTexture.
        renderTexture(pc, RenderType.m_110452_(outlineTexture), true, false);
        renderTexture(pc, RenderType.m_110488_(outlineTexture), true, true);
    }

    @Override
    public void render(@NonNull AzRendererPipelineContext<UUID, SilverChariotEntity> pc) {
        SilverChariotEntity silverChariot = pc.animatable();
        ResourceLocation emissiveTexture = AdditionalStandSkins.silverChariotEmissiveTexture(silverChariot);
        if (emissiveTexture == null || StandEntityRenderer.standIsFirstPersonViewers((StandEntity) silverChariot)) return;

        // The emissive pass glows but leaves the outline flag false, so isRenderingOutlinePass
        // returns false throughout it.
        renderTexture(pc, RenderType.m_110488_(emissiveTexture), false, true);
    }

    public static boolean isRenderingOutlinePass() {
        return RENDERING_OUTLINE_PASS.get();
    }

    public static boolean isOutlineBone(AzBone bone) {
        // Matches on the name prefix alone, so a bone named exactly the prefix also counts.
        return bone.getName().startsWith(OUTLINE_BONE_PREFIX);
    }

    // Re-renders the model with the given render type, restoring the pipeline state afterwards.
    private static void renderTexture(AzRendererPipelineContext<UUID, SilverChariotEntity> pc, RenderType renderType, boolean outlinePass, boolean glow) {
        // Snapshot every value this method changes, so later rendering with this context sees the
        // original state; missing one would carry this pass's tint or light forward.
        RenderType previousRenderType = pc.renderType();
        VertexConsumer previousVertexConsumer = pc.vertexConsumer();
        int previousPackedLight = pc.packedLight();
        int previousPackedOverlay = pc.packedOverlay();
        float previousRed = pc.red();
        float previousGreen = pc.green();
        float previousBlue = pc.blue();
        float previousAlpha = pc.alpha();

        pc.setRenderType(renderType);
        pc.setVertexConsumer(pc.multiBufferSource().m_6299_(renderType));
        // Without glow the caller's light and overlay are kept, so the pass is lit like the base
        // model.
        if (glow) {
            pc.setPackedLight(15728640);
            pc.setPackedOverlay(OverlayTexture.f_118083_);
        }
        // Colour is reset to opaque white so the texture is drawn without any tint the context
        // carried.
        pc.setRed(1.0F);
        pc.setGreen(1.0F);
        pc.setBlue(1.0F);
        pc.setAlpha(1.0F);

        RENDERING_OUTLINE_PASS.set(outlinePass);
        // The finally clears the flag even if reRender throws, but the context fields below are
        // restored only on a normal return.
        try {
            pc.rendererPipeline().reRender(pc);
        } finally {
            RENDERING_OUTLINE_PASS.set(false);
        }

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
