// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.common.entity.stand.TheHandEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Draws The Hand's erase texture (translucent) and its outer erase texture (glowing) for the stand's skin.
public class HandErasureLayer extends AbstractRenderLayer<TheHandEntity> {
    private static final List<ResourceLocation> SKINS = List.of(
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase0.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase1.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase2.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase3.png"));
    private static final List<ResourceLocation> SKINS_OUTER = List.of(
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase_outer0.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase_outer1.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase_outer2.png"),
            new ResourceLocation("jcraft", "textures/entity/stands/the_hand/erase_outer3.png"));

    @Override
    public void render(AzRendererPipelineContext<UUID, TheHandEntity> pipelineContext) {
        int skin = pipelineContext.animatable().getSkin();
        reRenderWith(pipelineContext, RenderType.m_110473_(forSkin(SKINS, skin)), false);
        reRenderWith(pipelineContext, RenderType.m_110488_(forSkin(SKINS_OUTER, skin)), true);
    }

    public static List<ResourceLocation> skins() {
        return SKINS;
    }

    public static List<ResourceLocation> outerSkins() {
        return SKINS_OUTER;
    }
}
