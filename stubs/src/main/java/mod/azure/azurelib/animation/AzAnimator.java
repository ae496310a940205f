// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;

public abstract class AzAnimator<K, T> {
    private AzAnimationControllerContainer<T> animationControllerContainer;

    public abstract void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer);

    public AzAnimationControllerContainer<T> getAnimationControllerContainer() {
        if (animationControllerContainer == null) {
            animationControllerContainer = new AzAnimationControllerContainer<>();
            registerControllers(animationControllerContainer);
        }
        return animationControllerContainer;
    }

    public abstract void animate(T animatable, float partialTick);
}
