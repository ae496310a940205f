// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.common.entity.stand.CreamEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Draws Cream's void texture (jcraft:textures/entity/stands/cream/void<skin>.png) glowing over the model.
public class CreamVoidLayer extends AbstractRenderLayer<CreamEntity> {
    @Override
    public void render(AzRendererPipelineContext<UUID, CreamEntity> pipelineContext) {
        CreamEntity cream = pipelineContext.animatable();
        if (cream.f_19797_ == 0) {
            return;
        }
        ResourceLocation texture = new ResourceLocation("jcraft", "textures/entity/stands/cream/void" + Math.max(0, cream.getSkin()) + ".png");
        reRenderWith(pipelineContext, RenderType.m_110488_(texture), true);
    }
}
