/*
 * Adds glow textures for additional Hierophant Green skins to HGNetGlowLayer. When the class is
 * initialised, the shadowed static SKINS list is copied, padded, given addon glow textures at four
 * skin indices, and stored back as an immutable list. At render time, a net whose skin has a glow
 * texture from AdditionalStandSkins is redrawn with it, and the original layer is cancelled.
 * Otherwise the original layer runs.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.dalmelin.jcraft.client.renderer.entity.layer.HGNetGlowLayer;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HGNetGlowLayer.class, remap = false)
public abstract class HGNetGlowLayerMixin {

    @Mutable
    @Shadow
    @Final
    private static List<ResourceLocation> SKINS;

    /**
     * TAIL of <clinit> runs after the original static initialiser has filled SKINS, so the
     * original entries are kept.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void jcraft_additions$addAdditionalNetGlowTextures(CallbackInfo ci) {
        // An ArrayList copy allows add and set no matter what kind of list the original
        // initialiser stored.
        List<ResourceLocation> skins = new ArrayList<>(SKINS);
        // Pad the list so the skin slots 4 to 7 exist before they are set
        while (skins.size() <= 7) {
            skins.add(AdditionalStandSkins.HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE);
        }

        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_LEAN_SKIN, AdditionalStandSkins.HIEROPHANT_LEAN_NET_GLOW_TEXTURE);
        // The forest skin is set to the default glow explicitly, so its slot never keeps an
        // original texture.
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_FOREST_SKIN, AdditionalStandSkins.HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE);
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_BLEED_WHITE_SKIN, AdditionalStandSkins.HIEROPHANT_BLEED_WHITE_NET_GLOW_TEXTURE);
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_HFTF_SKIN, AdditionalStandSkins.HIEROPHANT_HFTF_NET_GLOW_TEXTURE);
        // List.copyOf stores an immutable list, so later code cannot change the glow table.
        SKINS = List.copyOf(skins);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalNetGlow(AzRendererPipelineContext<UUID, HGNetEntity> pipelineContext, CallbackInfo ci) {
        HGNetEntity net = pipelineContext.animatable();
        ResourceLocation glowTexture = AdditionalStandSkins.hierophantGreenNetGlowTexture(net);
        // A null texture leaves the net to the original layer.
        if (glowTexture == null) {
            return;
        }

        // An uncharged net draws no glow but still cancels the original layer.
        if (net.isCharged()) {
            RenderType glowRenderType = RenderType.m_110488_(glowTexture);
            pipelineContext.setRenderType(glowRenderType);
            pipelineContext.setVertexConsumer(pipelineContext.multiBufferSource().m_6299_(glowRenderType));
            AbstractRenderLayer.setDefaultGlow(pipelineContext);
            pipelineContext.rendererPipeline().reRender(pipelineContext);
        }
        ci.cancel();
    }
}
