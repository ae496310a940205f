// Stand-in for Minecraft 1.20.1 (host): draws nothing, records each item render call.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, BakedModel model, int packedLight, int packedOverlay) {}

    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * The pose stack and buffer are ignored, so the model's display transforms are never applied.
     */
    public void m_115143_(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model) {
        if (!stack.m_41619_()) {
            rendered.add(new Rendered(stack, displayContext, leftHand, model, packedLight, packedOverlay));
        }
    }
}
