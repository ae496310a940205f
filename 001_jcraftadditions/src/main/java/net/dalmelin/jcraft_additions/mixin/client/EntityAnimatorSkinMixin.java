/*
 * Changes which animation file AbstractEntityRenderer.EntityAnimator returns for stand entities. A
 * skin-specific animation from AdditionalStandSkins takes priority. Failing that, any
 * StarPlatinumEntity is sent to the addon's time-stop animation set. Other stands and non-stand
 * entities keep the original result.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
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
     * Resolves to jcraft_additions:animations/star_platinum_timestop.animation.json.
     */
    private static final ResourceLocation STAR_PLATINUM_TIMESTOP_ANIMATIONS =
            new ResourceLocation("jcraft_additions", "animations/star_platinum_timestop.animation.json");

    @Inject(method = "getAnimationLocation", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinAnimation(@Nullable Entity animatable,
                                                                 CallbackInfoReturnable<ResourceLocation> cir) {
        // A null animatable fails this pattern check too, leaving the original lookup untouched.
        if (!((Object) animatable instanceof StandEntity<?, ?> stand)) {
            return;
        }

        ResourceLocation animation = AdditionalStandSkins.animationFor(stand);
        if (animation != null) {
            cir.setReturnValue(animation);
            // Returning here keeps a skin's own animation from being replaced by the time-stop set
            // below.
            return;
        }

        // Star Platinum without an extra skin uses the animation set that includes the time stop
        if ((Object) stand instanceof StarPlatinumEntity) {
            cir.setReturnValue(STAR_PLATINUM_TIMESTOP_ANIMATIONS);
        }
    }
}
