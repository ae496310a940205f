/*
 * Lets AdditionalStandSkins replace the model, texture and render type that AzRendererConfig picks
 * for stands, knife projectiles and Hierophant Green nets. modelLocation, textureLocation and
 * getRenderType are each hooked at HEAD in a one-argument form and an (entity, animatable) form,
 * and each form is hooked under two descriptor spellings. Every hook hands only the animatable to
 * one of three static helpers; the entity argument is never read. A helper sets a return value
 * only when AdditionalStandSkins returns a non-null location, so unskinned entities fall through
 * to the original method. require = 0 lets any descriptor that matches nothing be skipped instead
 * of stopping the mixin from loading.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import mod.azure.azurelib.render.AzRendererConfig;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * remap = false keeps every target string exactly as written, which is why each signature is
 * listed once with net.minecraft.resources-style names and once with class_ names.
 */
@Mixin(value = AzRendererConfig.class, remap = false)
public abstract class AzRendererConfigSkinMixin {

    /**
     * One-argument form; the overload that also takes an entity is hooked separately below with
     * the same helper.
     */
    @Inject(method = "modelLocation(Ljava/lang/Object;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinModelOneArgOfficial(Object animatable,
                                                                           CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinModel(animatable, cir);
    }

    @Inject(method = "modelLocation(Ljava/lang/Object;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinModelOneArgIntermediary(Object animatable,
                                                                               CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinModel(animatable, cir);
    }

    /**
     * The entity may be null and is ignored, since skins are chosen from the animatable alone.
     */
    @Inject(method = "modelLocation(Lnet/minecraft/world/entity/Entity;Ljava/lang/Object;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinModelOfficial(@Nullable Entity entity, Object animatable,
                                                                      CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinModel(animatable, cir);
    }

    @Inject(method = "modelLocation(Lnet/minecraft/class_1297;Ljava/lang/Object;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinModelIntermediary(@Nullable Entity entity, Object animatable,
                                                                         CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinModel(animatable, cir);
    }

    @Inject(method = "textureLocation(Ljava/lang/Object;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinTextureOneArgOfficial(Object animatable,
                                                                              CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(animatable, cir);
    }

    @Inject(method = "textureLocation(Ljava/lang/Object;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinTextureOneArgIntermediary(Object animatable,
                                                                                  CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(animatable, cir);
    }

    @Inject(method = "textureLocation(Lnet/minecraft/world/entity/Entity;Ljava/lang/Object;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinTextureOfficial(@Nullable Entity entity, Object animatable,
                                                                         CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(animatable, cir);
    }

    @Inject(method = "textureLocation(Lnet/minecraft/class_1297;Ljava/lang/Object;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinTextureIntermediary(@Nullable Entity entity, Object animatable,
                                                                            CallbackInfoReturnable<ResourceLocation> cir) {
        overrideAdditionalSkinTexture(animatable, cir);
    }

    @Inject(method = "getRenderType(Ljava/lang/Object;)Lnet/minecraft/client/renderer/RenderType;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinRenderTypeOneArgOfficial(Object animatable,
                                                                                CallbackInfoReturnable<RenderType> cir) {
        overrideAdditionalSkinRenderType(animatable, cir);
    }

    @Inject(method = "getRenderType(Ljava/lang/Object;)Lnet/minecraft/class_1921;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinRenderTypeOneArgIntermediary(Object animatable,
                                                                                     CallbackInfoReturnable<RenderType> cir) {
        overrideAdditionalSkinRenderType(animatable, cir);
    }

    @Inject(method = "getRenderType(Lnet/minecraft/world/entity/Entity;Ljava/lang/Object;)Lnet/minecraft/client/renderer/RenderType;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinRenderTypeOfficial(@Nullable Entity entity, Object animatable,
                                                                          CallbackInfoReturnable<RenderType> cir) {
        overrideAdditionalSkinRenderType(animatable, cir);
    }

    @Inject(method = "getRenderType(Lnet/minecraft/class_1297;Ljava/lang/Object;)Lnet/minecraft/class_1921;", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinRenderTypeIntermediary(@Nullable Entity entity,
                                                                               Object animatable,
                                                                               CallbackInfoReturnable<RenderType> cir) {
        overrideAdditionalSkinRenderType(animatable, cir);
    }

    /**
     * Stands are checked before knives, and HGNetEntity is not handled here, so nets always keep
     * their original model.
     */
    private static void overrideAdditionalSkinModel(Object animatable,
                                                    CallbackInfoReturnable<ResourceLocation> cir) {
        if (animatable instanceof StandEntity<?, ?> stand) {
            ResourceLocation model = AdditionalStandSkins.modelFor(stand);
            if (model != null) {
                cir.setReturnValue(model);
            }
            // Ends the lookup for stands whether or not a skin model was found, so a stand never
            // reaches the knife check.
            return;
        }
        if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation model = AdditionalStandSkins.knifeModelFor(knife);
            if (model != null) {
                cir.setReturnValue(model);
            }
        }
    }

    /**
     * Checks stand, knife and net in that order and stops at the first type that matches, even if
     * its lookup returns null.
     */
    private static void overrideAdditionalSkinTexture(Object animatable,
                                                      CallbackInfoReturnable<ResourceLocation> cir) {
        if (animatable instanceof StandEntity<?, ?> stand) {
            ResourceLocation texture = AdditionalStandSkins.textureFor(stand);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
            return;
        }
        if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation texture = AdditionalStandSkins.knifeTextureFor(knife);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
            return;
        }
        // Only the texture hook covers nets; their model and render type stay as the original code
        // chooses.
        if (animatable instanceof HGNetEntity net) {
            ResourceLocation texture = AdditionalStandSkins.hierophantGreenNetTexture(net);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
        }
    }

    /**
     * Only knives get a render type override, and it is built from the same knifeTextureFor result
     * the texture hook returns, so a skinned knife's texture and render type always agree; stands
     * and nets keep the original render type.
     */
    private static void overrideAdditionalSkinRenderType(Object animatable,
                                                         CallbackInfoReturnable<RenderType> cir) {
        if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation texture = AdditionalStandSkins.knifeTextureFor(knife);
            if (texture != null) {
                cir.setReturnValue(RenderType.m_110458_(texture));
            }
        }
    }
}
