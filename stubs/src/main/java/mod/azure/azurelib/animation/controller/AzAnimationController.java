// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;

public class AzAnimationController<T> {
    private final String name;
    private String currentAnimation;

    /**
     * Animator and transition length are dropped; AzureLib blends animations over that length.
     */
    protected AzAnimationController(AzAnimator<?, T> animator, String name, int transitionLength) {
        this.name = name;
    }

    public static <T> Builder<T> builder(AzAnimator<?, T> animator, String name) {
        return new Builder<>(animator, name);
    }

    public String name() {
        return name;
    }

    public String currentAnimation() {
        return currentAnimation;
    }

    /**
     * Only stores the name; play behavior is ignored and nothing plays.
     */
    public void tryTriggerAnimation(String animationName, AzPlayBehavior playBehavior) {
        this.currentAnimation = animationName;
    }

    public static class Builder<T> {
        private final AzAnimator<?, T> animator;
        private final String name;
        private int transitionLength;

        private Builder(AzAnimator<?, T> animator, String name) {
            this.animator = animator;
            this.name = name;
        }

        public Builder<T> setTransitionLength(int transitionLength) {
            this.transitionLength = transitionLength;
            return this;
        }

        public AzAnimationController<T> build() {
            return new AzAnimationController<>(animator, name, transitionLength);
        }
    }
}
