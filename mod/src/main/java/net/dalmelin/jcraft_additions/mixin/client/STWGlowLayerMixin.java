/*
 * Replaces the Shadow The World glow layer for skins that provide their own shade texture. It
 * draws that texture twice with small opposite offsets so the shade appears to shimmer. The
 * offsets come from sine and cosine of the entity's tick count plus partial tick. The pose stack
 * is pushed before the translations and popped after them, so they don't carry into later
 * rendering. Skins without a shade texture either fall back to the original layer or, if
 * additional, get no shade.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.layer.STWGlowLayer;
import net.dalmelin.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = STWGlowLayer.class, remap = false)
public abstract class STWGlowLayerMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinShade(AzRendererPipelineContext<UUID, ShadowTheWorldEntity> pipelineContext,
                                                           CallbackInfo ci) {
        final ShadowTheWorldEntity standEntity = pipelineContext.animatable();
        final ResourceLocation texture = AdditionalStandSkins.shadowTheWorldShadeTexture(standEntity);
        // No shade texture: additional skins get no shade, while base skins fall through to the
        // original glow layer.
        if (texture == null) {
            if (AdditionalStandSkins.isExtraSkin(standEntity.getStandType(), standEntity.getSkin())) {
                ci.cancel();
            }
            return;
        }

        final RenderType shadeRenderType = RenderType.m_234338_(texture);

        final PoseStack matrices = pipelineContext.poseStack();

        matrices.m_85836_();

        // The phase advances about pi/10 per tick, which gives one full cycle every 20 ticks. With
        // influence 0.015, each offset component stays within ±0.015.
        float timer = (standEntity.f_19797_ + pipelineContext.partialTick()) * 3.1415f / 10.0f;
        float influence = 0.015f;

        float dx = Mth.m_14031_(timer) * influence;
        float dy = Mth.m_14089_(timer) * influence;
        float dz = Mth.m_14089_(timer) * influence;

        pipelineContext.setRenderType(shadeRenderType);
        pipelineContext.setVertexConsumer(pipelineContext.multiBufferSource().m_6299_(shadeRenderType));

        // Applies the base layer's default glow settings to the context before either draw.
        AbstractRenderLayer.setDefaultGlow(pipelineContext);

        matrices.m_252880_(dx, dy, dz);
        pipelineContext.rendererPipeline().reRender(pipelineContext);

        // The second translation is minus twice the first, so the second draw sits at (-dx, -dy,
        // -dz) from the start. At timer 0 the draws are at (0, 0.015, 0.015) and then (0, -0.015,
        // -0.015).
        matrices.m_252880_(-dx * 2F, -dy * 2F, -dz * 2F);
        pipelineContext.rendererPipeline().reRender(pipelineContext);

        // Popping restores the pose pushed above before the original layer is cancelled.
        matrices.m_85849_();
        ci.cancel();
    }
}
