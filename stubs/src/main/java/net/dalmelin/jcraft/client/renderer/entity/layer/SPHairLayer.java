// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.AbstractStarPlatinumEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Star Platinum's hair (jcraft:textures/entity/stands/<stand>/hair<skin>.png), hidden for the first-person viewer.
public class SPHairLayer extends AbstractRenderLayer<AbstractStarPlatinumEntity<?, ?>> {
    @Override
    public void render(AzRendererPipelineContext<UUID, AbstractStarPlatinumEntity<?, ?>> pipelineContext) {
        AbstractStarPlatinumEntity<?, ?> stand = pipelineContext.animatable();
        if (StandEntityRenderer.standIsFirstPersonViewers(stand) || stand.getStandType() == null) {
            return;
        }
        ResourceLocation id = stand.getStandType().getId();
        ResourceLocation texture = new ResourceLocation(id.m_135827_(), "textures/entity/stands/" + id.m_135815_() + "/hair" + Math.max(0, stand.getSkin()) + ".png");
        reRenderWith(pipelineContext, RenderType.m_110458_(texture), false);
    }
}
