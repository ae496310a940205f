/*
 * Filters which cubes of each bone the AzureLib model renderer draws for a Silver Chariot stand
 * with the Roaring Knight skin, splitting outline bones and ordinary bones between two passes. The
 * check runs at the start of each per-bone cube render. For any other animatable or skin it
 * returns without effect. It reads the outline-pass flag exposed by SilverChariotOutlineLayer, so
 * which cubes appear depends on that flag's state at the moment of the call.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft_additions.client.renderer.entity.layer.SilverChariotOutlineLayer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AzModelRenderer.class, remap = false)
public abstract class RoaringKnightOutlineBoneMixin {
    @Inject(method = "renderCubesOfBone", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$filterRoaringKnightOutlineCubes(AzRendererPipelineContext<?, ?> pipelineContext,
                                                                 AzBone bone,
                                                                 CallbackInfo ci) {
        // Only Roaring Knight Silver Chariots are filtered, so every other model keeps its normal
        // cube rendering.
        if (!(pipelineContext.animatable() instanceof SilverChariotEntity silverChariot) ||
                !AdditionalStandSkins.isSilverChariotRoaringKnight(silverChariot)) {
            return;
        }

        boolean shouldAlwaysRender = SilverChariotOutlineLayer.isOutlineBone(bone);
        boolean outlinePass = SilverChariotOutlineLayer.isRenderingOutlinePass();
        // Outline bones draw only in the outline pass and other bones only outside it. For
        // example, an outline bone in the normal pass gives false != true and is skipped, and so
        // is an ordinary bone during the outline pass.
        if (outlinePass != shouldAlwaysRender) {
            ci.cancel();
        }
    }
}
