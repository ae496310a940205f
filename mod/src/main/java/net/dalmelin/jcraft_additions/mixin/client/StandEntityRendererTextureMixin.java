/*
 * Lets AdditionalStandSkins override the texture that StandEntityRenderer returns for a stand.
 * Both injections run at the head of the same method and delegate to one helper. Whenever a
 * texture is found, the helper sets the return value, which ends the original method early.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StandEntityRenderer.class, remap = false)
public abstract class StandEntityRendererTextureMixin {
    // The same method is targeted by both its official and its intermediary descriptor.
    @Inject(method = "getTextureLocation(Lnet/dalmelin/jcraft/api/stand/StandEntity;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinTextureOfficial(StandEntity<?, ?> stand, CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(stand, cir);
    }

    @Inject(method = "getTextureLocation(Lnet/dalmelin/jcraft/api/stand/StandEntity;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$overrideAdditionalSkinTextureIntermediary(StandEntity<?, ?> stand, CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(stand, cir);
    }

    private static void overrideAdditionalSkinTexture(StandEntity<?, ?> stand, CallbackInfoReturnable<ResourceLocation> cir) {
        final ResourceLocation texture = AdditionalStandSkins.textureFor(stand);
        // A null texture leaves cir untouched, so base skins get the original texture. A non-null
        // one replaces the result and skips the original body.
        if (texture != null) {
            cir.setReturnValue(texture);
        }
    }
}
