/*
 * Redirects AzureLib's model, texture and render-type lookups to additional skin resources
 * whenever AdditionalStandSkins has one for the object being rendered. Each of the twelve
 * injectors only forwards its animatable to one of three shared helpers and ignores any Entity
 * argument, so all descriptor variants of a lookup give the same answer. Every injector runs at
 * method head, and require = 0 lets it match nothing without failing the load. When a helper finds
 * no resource it leaves the callback alone, so AzureLib's own lookup runs.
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

// Overrides the model, texture and render type lookups for additional skins.
// Each lookup is targeted with both official and intermediary descriptors.
@Mixin(value = AzRendererConfig.class, remap = false)
public abstract class AzRendererConfigSkinMixin {
    /**
     * Setting a return value on this cancellable head callback skips the original method body. The
     * one-argument overloads are targeted separately from the two-argument ones, and both reach
     * the same helpers.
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
     * The entity may be null and is never read; only the animatable decides which skin applies.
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
            Object animatable, CallbackInfoReturnable<RenderType> cir) {
        overrideAdditionalSkinRenderType(animatable, cir);
    }

    /**
     * Picks a model by runtime type. Stands and knife projectiles each get their own lookup.
     * Anything else, including HGNetEntity, tries the Aerosmith special model first and Gold
     * Experience second, so if both returned a value the Aerosmith one would win. A null from the
     * chosen lookup returns without touching cir, which keeps the original model.
     */
    private static void overrideAdditionalSkinModel(Object animatable, CallbackInfoReturnable<ResourceLocation> cir) {
        if (animatable instanceof StandEntity<?, ?> stand) {
            ResourceLocation model = AdditionalStandSkins.modelFor(stand);
            if (model != null) {
                cir.setReturnValue(model);
            }
        } else if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation model = AdditionalStandSkins.knifeModelFor(knife);
            if (model != null) {
                cir.setReturnValue(model);
            }
        } else {
            ResourceLocation model = AdditionalStandSkins.aerosmithSpecialModelFor(animatable);
            if (model == null) {
                model = AdditionalStandSkins.goldExperienceSpecialModelFor(animatable);
            }
            if (model != null) {
                cir.setReturnValue(model);
            }
        }
    }

    /**
     * Mirrors the model helper with one extra branch for HGNetEntity. Nets get a dedicated texture
     * lookup here, but in the model and render-type helpers they fall into the Aerosmith and Gold
     * Experience lookups instead.
     */
    private static void overrideAdditionalSkinTexture(Object animatable, CallbackInfoReturnable<ResourceLocation> cir) {
        if (animatable instanceof StandEntity<?, ?> stand) {
            ResourceLocation texture = AdditionalStandSkins.textureFor(stand);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
        } else if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation texture = AdditionalStandSkins.knifeTextureFor(knife);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
        } else if (animatable instanceof HGNetEntity net) {
            ResourceLocation texture = AdditionalStandSkins.hierophantGreenNetTexture(net);
            if (texture != null) {
                cir.setReturnValue(texture);
            }
        } else {
            ResourceLocation texture = AdditionalStandSkins.aerosmithSpecialTextureFor(animatable);
            if (texture == null) {
                texture = AdditionalStandSkins.goldExperienceSpecialTextureFor(animatable);
            }
            if (texture != null) {
                cir.setReturnValue(texture);
            }
        }
    }

    /**
     * Wraps a skin texture in a RenderType so the render type matches the image picked for
     * textureLocation. Knives use one RenderType factory and the special skins another. There is
     * no stand or HGNetEntity branch. A stand therefore goes to the special lookups and is
     * overridden only if one of them returns non-null; otherwise the original render type stays.
     */
    private static void overrideAdditionalSkinRenderType(Object animatable, CallbackInfoReturnable<RenderType> cir) {
        if (animatable instanceof KnifeProjectile knife) {
            ResourceLocation texture = AdditionalStandSkins.knifeTextureFor(knife);
            if (texture != null) {
                cir.setReturnValue(RenderType.m_110458_(texture));
            }
        } else {
            ResourceLocation texture = AdditionalStandSkins.aerosmithSpecialTextureFor(animatable);
            // Same order as the texture helper: Aerosmith first, then Gold Experience. For
            // non-stand, non-knife, non-net objects, this gives the same texture that
            // textureLocation returns.
            if (texture == null) {
                texture = AdditionalStandSkins.goldExperienceSpecialTextureFor(animatable);
            }
            if (texture != null) {
                cir.setReturnValue(RenderType.m_110473_(texture));
            }
        }
    }
}
