// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.impl;

import java.util.UUID;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityAnimator<T extends Entity> extends AzAnimator<UUID, T> {
    private ResourceLocation currentAnimationLocation;

    public abstract ResourceLocation getAnimationLocation(T animatable);

    // Loads the animation location and applies the commands dispatched to this entity since the last call.
    @Override
    public void animate(T animatable, float partialTick) {
        AzAnimationControllerContainer<T> container = getAnimationControllerContainer();
        currentAnimationLocation = getAnimationLocation(animatable);
        for (AzCommand command : AzCommand.takePending(animatable.m_20148_())) {
            AzAnimationController<T> controller = container.getOrNull(command.controllerName());
            if (controller != null) {
                controller.tryTriggerAnimation(command.animationName(), command.playBehavior());
            }
        }
    }

    public ResourceLocation currentAnimationLocation() {
        return currentAnimationLocation;
    }
}
