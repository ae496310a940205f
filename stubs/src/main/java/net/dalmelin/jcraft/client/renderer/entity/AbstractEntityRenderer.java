// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity;

import java.util.function.Function;
import java.util.function.Supplier;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.render.entity.AzEntityRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AbstractEntityRenderer<T extends Entity> extends AzEntityRenderer<T> {
    protected AbstractEntityRenderer(EntityRendererProvider.Context context, Supplier<? extends AzEntityAnimator<T>> animatorProvider,
            ResourceLocation model, ResourceLocation texture) {
        this(context, AzEntityRendererConfig.<T>builder(model, texture).setAnimatorProvider(animatorProvider).build());
    }

    protected AbstractEntityRenderer(EntityRendererProvider.Context context, AzEntityRendererConfig<T> config) {
        super(config, context);
    }

    // One controller, "base_controller", playing from the given animation file.
    public static class EntityAnimator<T extends Entity> extends AzEntityAnimator<T> {
        public static final String BASE_CONTROLLER = "base_controller";
        private final Function<T, ResourceLocation> animationLocationProvider;

        public EntityAnimator(ResourceLocation animationLocation) {
            this.animationLocationProvider = entity -> animationLocation;
        }

        public EntityAnimator(Function<T, ResourceLocation> animationLocationProvider) {
            this.animationLocationProvider = animationLocationProvider;
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer) {
            animationControllerContainer.add(AzAnimationController.builder(this, BASE_CONTROLLER).build());
        }

        @Override
        public ResourceLocation getAnimationLocation(T animatable) {
            return animationLocationProvider.apply(animatable);
        }
    }
}
