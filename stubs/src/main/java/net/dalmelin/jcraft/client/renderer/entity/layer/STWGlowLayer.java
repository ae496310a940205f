// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Shadow The World's glowing shade (jcraft:textures/entity/stands/shadow_the_world/shade<skin>.png).
public class STWGlowLayer extends AbstractRenderLayer<ShadowTheWorldEntity> {
    @Override
    public void render(AzRendererPipelineContext<UUID, ShadowTheWorldEntity> pipelineContext) {
        ShadowTheWorldEntity stand = pipelineContext.animatable();
        ResourceLocation texture = new ResourceLocation("jcraft", "textures/entity/stands/shadow_the_world/shade" + Math.max(0, stand.getSkin()) + ".png");
        reRenderWith(pipelineContext, RenderType.m_234338_(texture), true);
    }
}
