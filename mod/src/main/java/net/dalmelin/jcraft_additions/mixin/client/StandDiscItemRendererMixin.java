/*
 * Takes over stand disc item rendering in two cases. Cheap Trick discs always use their own model.
 * Other discs do so when their stand type and skin map to a golden disc model in
 * AdditionalStandSkins. Both cases go through one helper that looks up a baked inventory model,
 * renders it with the game's item renderer, and then cancels the original. Any other disc returns
 * and is drawn by the original renderer.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.client.renderer.item.StandDiscItemRenderer;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StandDiscItemRenderer.class, remap = false)
public abstract class StandDiscItemRendererMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$renderGoldenDiscForAdditionalSkin(ItemStack stack,
                                                                          ItemDisplayContext displayContext,
                                                                          PoseStack poseStack,
                                                                          MultiBufferSource buffer,
                                                                          int packedLight,
                                                                          int packedOverlay,
                                                                          CallbackInfo ci) {
        // The Cheap Trick check comes first, so those discs never reach the type and skin lookup.
        if (CheapTrickStandDisc.isCheapTrickDisc(stack)) {
            jcraft_additions$renderModel(CheapTrickStandDisc.model(), displayContext, poseStack, buffer, packedLight, packedOverlay);
            ci.cancel();
            return;
        }

        final StandType type = StandDiscItem.getStandType(stack);
        final int skin = StandDiscItem.getSkin(stack);

        final ResourceLocation goldenDiscModel = AdditionalStandSkins.goldenDiscModelFor(type, skin);
        // A null result means no golden model exists for this type and skin, so the original
        // renderer runs.
        if (goldenDiscModel == null) return;

        jcraft_additions$renderModel(goldenDiscModel, displayContext, poseStack, buffer, packedLight, packedOverlay);
        ci.cancel();
    }

    private static void jcraft_additions$renderModel(ResourceLocation modelLocation,
                                                     ItemDisplayContext displayContext,
                                                     PoseStack poseStack,
                                                     MultiBufferSource buffer,
                                                     int packedLight,
                                                     int packedOverlay) {
        // Popping and then pushing replaces the top pose entry with a fresh copy of the one below
        // it. This discards transforms applied to the current entry before drawing and leaves the
        // stack depth unchanged. It needs at least one push by the caller.
        poseStack.m_85849_();
        poseStack.m_85836_();
        // A block item stack is passed only so the item renderer has a stack. What gets drawn is
        // the model passed explicitly below.
        ItemStack renderStack = new ItemStack(Blocks.f_50493_);
        // The model is fetched under the "inventory" variant of the given location.
        BakedModel model = Minecraft.m_91087_()
                .m_91304_()
                .m_119422_(new ModelResourceLocation(modelLocation, "inventory"));
        // The false argument is the item renderer's left-hand flag.
        Minecraft.m_91087_().m_91291_().m_115143_(renderStack, displayContext, false, poseStack, buffer, packedLight, packedOverlay, model);
    }
}
