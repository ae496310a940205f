/*
 * Applies additional skins to a Crazy Diamond renderer that belongs to a separate addon and is
 * named only by a string. @Pseudo lets this mixin load when that class is absent, and require = 0
 * skips any hook whose method is not found. Both hooks are static and pass the stand, coerced to
 * Object, straight to AddonRendererSkinHooks. That class decides whether to set a return value.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft_additions.client.AddonRendererSkinHooks;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.jcraftaddon.crazydiamond.client.renderer.CrazyDiamondStandRenderer", remap = false)
public abstract class CrazyDiamondAddonRendererSkinMixin {

    @Inject(method = "getTexture", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinTexture(@Coerce Object stand,
                                                                      CallbackInfoReturnable<ResourceLocation> cir) {
        AddonRendererSkinHooks.overrideTexture(stand, cir);
    }

    /**
     * Targets the lambda in createConfig by the name lambda$createConfig$0, so the model override
     * applies only while a method with that exact name exists.
     */
    @Inject(method = "lambda$createConfig$0", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinModel(@Coerce Object stand,
                                                                    CallbackInfoReturnable<ResourceLocation> cir) {
        AddonRendererSkinHooks.overrideModel(stand, cir);
    }
}
