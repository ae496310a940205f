// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor;

import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class AzArmorRenderer {
    private final AzArmorRendererConfig config;
    private final AzArmorRendererPipeline rendererPipeline;
    private final AzAnimator<UUID, ItemStack> animator;

    public AzArmorRenderer(AzArmorRendererConfig config) {
        this.config = config;
        this.rendererPipeline = new AzArmorRendererPipeline(config, this);
        this.animator = config.createAnimator();
    }

    public AzArmorRendererConfig config() {
        return config;
    }

    public AzArmorRendererPipeline rendererPipeline() {
        return rendererPipeline;
    }

    public AzAnimator<UUID, ItemStack> animator() {
        return animator;
    }

    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot) {
        rendererPipeline.context().prepare(entity, stack, slot);
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
        ItemStack stack = rendererPipeline.context().currentStack();
        if (stack == null) {
            return;
        }
        if (animator != null) {
            animator.animate(stack, partialTick);
        }
        rendererPipeline.render(poseStack, stack, bufferSource, null, null, 0, partialTick, packedLight);
    }
}
