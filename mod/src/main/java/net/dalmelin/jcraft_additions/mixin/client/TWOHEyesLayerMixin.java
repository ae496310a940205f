package net.dalmelin.jcraft_additions.mixin.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.layer.TWOHEyesLayer;
import net.dalmelin.jcraft.common.entity.stand.TheWorldOverHeavenEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the eye overlay for additional The World Over Heaven skins. When a skin provides
 * its own eye texture, the stock layer's render is replaced by a glowing re-render of that
 * texture, tinted by the entity's overwrite type.
 */
@Mixin(value = TWOHEyesLayer.class, remap = false)
public abstract class TWOHEyesLayerMixin {
    /** require = 0: if the injection point fails to resolve, the mixin is skipped instead of failing. */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinEyes(
            final AzRendererPipelineContext<UUID, TheWorldOverHeavenEntity> pipelineContext,
            final CallbackInfo ci) {
        final TheWorldOverHeavenEntity twoh = pipelineContext.animatable();
        final ResourceLocation eyesTexture = AdditionalStandSkins.theWorldOverHeavenEyesTexture(twoh);
        if (eyesTexture == null) {
            return; // no additional eye texture — leave rendering to the stock layer
        }

        final RenderType eyesRenderType = RenderType.m_110488_(eyesTexture);
        pipelineContext.setRenderType(eyesRenderType);
        // The vertex consumer is taken for the same render type set just above, so the re-render
        // writes into the matching buffer.
        pipelineContext.setVertexConsumer(pipelineContext.multiBufferSource().m_6299_(eyesRenderType));

        AbstractRenderLayer.setDefaultGlow(pipelineContext);

        final Vector3f color = overwriteColor(twoh.getOverwriteType());
        pipelineContext.setRed(color.x());
        pipelineContext.setGreen(color.y());
        pipelineContext.setBlue(color.z());
        // Alpha is fixed at full opacity whatever the overwrite type.
        pipelineContext.setAlpha(1f);

        // The re-render runs with the texture, glow and tint set above.
        pipelineContext.rendererPipeline().reRender(pipelineContext);

        // Cancel only after the re-render, so the stock layer's own eye pass is skipped and the
        // eyes are not drawn twice.
        ci.cancel();
    }

    /** Tint colour for the eyes by overwrite type. */
    private static Vector3f overwriteColor(final int overwriteType) {
        // Any other value, including zero and negatives, falls through to white.
        return switch (overwriteType) {
            case 1 -> new Vector3f(1f, 0.2f, 0.2f);      // red
            case 2 -> new Vector3f(0.6f, 0.2f, 1f);      // purple
            case 3 -> new Vector3f(0.2f, 1f, 0.2f);      // green
            case 4 -> new Vector3f(1f, 0.8f, 0f);        // gold
            default -> new Vector3f(1f, 1f, 1f); // default = white
        };
    }
}
