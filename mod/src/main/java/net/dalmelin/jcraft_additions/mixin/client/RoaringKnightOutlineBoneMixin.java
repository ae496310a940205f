/*
 * Skips bone cubes for stands whose additional skin uses outline bones, so outline geometry and
 * normal geometry are each drawn in only one of the two render passes. The pass state and the bone
 * classification both come from AdditionalSkinOutlineRenderState.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft_additions.client.renderer.entity.layer.AdditionalSkinOutlineRenderState;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AzModelRenderer.class, remap = false)
public abstract class RoaringKnightOutlineBoneMixin {
    @Inject(method = "renderCubesOfBone", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$filterRoaringKnightOutlineCubes(AzRendererPipelineContext<?, ?> context, AzBone bone, CallbackInfo ci) {
        // Every other animatable, and any stand without outline bones, renders all cubes as
        // AzureLib would.
        if (!(context.animatable() instanceof StandEntity<?, ?> stand) ||
                !AdditionalStandSkins.usesAdditionalOutlineBones(stand)) {
            return;
        }

        // Outline bones render only in the outline pass, all other bones only outside it
        boolean outlineBone = AdditionalSkinOutlineRenderState.isOutlineBone(bone);
        // Example: during the outline pass a normal bone gives true != false, so its cubes are
        // cancelled, while an outline bone gives true == true and is drawn.
        if (AdditionalSkinOutlineRenderState.isRenderingOutlinePass() != outlineBone) {
            ci.cancel();
        }
    }
}
