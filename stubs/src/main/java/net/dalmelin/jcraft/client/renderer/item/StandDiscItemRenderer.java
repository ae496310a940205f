// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

// Draws a stand disc with the item model <ns>:stand_disc_<stand>_<skin>#inventory, or jcraft:stand_disc#inventory when empty.
public final class StandDiscItemRenderer {
    private StandDiscItemRenderer() {
    }

    public static ResourceLocation modelFor(ItemStack stack) {
        StandType type = StandDiscItem.getStandType(stack);
        if (type == null) {
            return new ResourceLocation("jcraft", "stand_disc");
        }
        ResourceLocation id = type.getId();
        return new ResourceLocation(id.m_135827_(), "stand_disc_" + id.m_135815_() + "_" + StandDiscItem.getSkin(stack));
    }

    public static void render(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(modelFor(stack), "inventory"));
        Minecraft.m_91087_().m_91291_().m_115143_(stack, displayContext, false, poseStack, buffer, packedLight, packedOverlay, model);
        poseStack.m_85849_();
    }
}
