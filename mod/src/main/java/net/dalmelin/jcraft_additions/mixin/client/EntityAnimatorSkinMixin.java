/*
 * Replaces the animation file that AzureLib's entity animator loads for stands with additional
 * skins and for special Aerosmith or Gold Experience objects, using a cancellable head injection
 * on getAnimationLocation. A skin-specific animation takes priority. Without one, Star Platinum
 * and Star Platinum The World still get this mod's timestop animation files, while other stands
 * keep their original animation.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.SPTWEntity;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractEntityRenderer.EntityAnimator.class, remap = false)
public abstract class EntityAnimatorSkinMixin {
    /**
     * Resource paths in the jcraft_additions namespace, used only when the stand has no skin
     * animation.
     */
    private static final ResourceLocation STAR_PLATINUM_TIMESTOP_ANIMATIONS =
            new ResourceLocation("jcraft_additions", "animations/star_platinum_timestop.animation.json");
    private static final ResourceLocation SPTW_TIMESTOP_ANIMATIONS =
            new ResourceLocation("jcraft_additions", "animations/star_platinum_the_world_timestop.animation.json");

    @Inject(method = "getAnimationLocation", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinAnimation(@Nullable Entity animatable,
            CallbackInfoReturnable<ResourceLocation> cir) {
        if (animatable instanceof StandEntity<?, ?> stand) {
            ResourceLocation animation = AdditionalStandSkins.animationFor(stand);
            if (animation != null) {
                cir.setReturnValue(animation);
                // Returning here keeps the timestop fallback below from overwriting the skin's
                // animation.
                return;
            }

            if (stand instanceof StarPlatinumEntity) {
                cir.setReturnValue(STAR_PLATINUM_TIMESTOP_ANIMATIONS);
            } else if (stand instanceof SPTWEntity) {
                cir.setReturnValue(SPTW_TIMESTOP_ANIMATIONS);
            }
        } else {
            ResourceLocation animation = AdditionalStandSkins.aerosmithSpecialAnimationFor(animatable);
            if (animation == null) {
                animation = AdditionalStandSkins.goldExperienceSpecialAnimationFor(animatable);
            }
            if (animation != null) {
                cir.setReturnValue(animation);
            }
        }
    }
}
