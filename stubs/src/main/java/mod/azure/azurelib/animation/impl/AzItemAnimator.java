// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.impl;

import java.util.UUID;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class AzItemAnimator extends AzAnimator<UUID, ItemStack> {
    public abstract ResourceLocation getAnimationLocation(ItemStack animatable);

    @Override
    public void animate(ItemStack animatable, float partialTick) {
        getAnimationControllerContainer();
        getAnimationLocation(animatable);
    }
}
