/*
 * Hides the bone named star_finger on Star Platinum entities whenever
 * StarPlatinumTimestopClientState says it should be hidden. The check runs at the head of the
 * recursive bone renderer, so cancelling there skips that call's rendering of the bone.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.UUID;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.entity.AzEntityModelRenderer;

import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AzEntityModelRenderer.class, remap = false)
public abstract class StarPlatinumTimestopBoneMixin {
    @Inject(method = "renderRecursively", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$hideStarFingerDuringLearnedTimestop(AzRendererPipelineContext<UUID, ?> context, AzBone bone, boolean isReRender, CallbackInfo ci) {
        // The name check comes first, so the entity type test and the state lookup run only for
        // this one bone.
        if (!"star_finger".equals(bone.getName())) return;
        if (!(context.animatable() instanceof StarPlatinumEntity starPlatinum)) return;
        if (StarPlatinumTimestopClientState.shouldHideStarFinger(starPlatinum)) {
            ci.cancel();
        }
    }
}
