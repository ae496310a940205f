// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.common.entity.stand.TheWorldOverHeavenEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// The World Over Heaven's glowing eyes (jcraft:textures/entity/stands/the_world_over_heaven/eyes<skin>.png).
public class TWOHEyesLayer extends AbstractRenderLayer<TheWorldOverHeavenEntity> {
    @Override
    public void render(AzRendererPipelineContext<UUID, TheWorldOverHeavenEntity> pipelineContext) {
        TheWorldOverHeavenEntity stand = pipelineContext.animatable();
        ResourceLocation texture = new ResourceLocation("jcraft", "textures/entity/stands/the_world_over_heaven/eyes" + Math.max(0, stand.getSkin()) + ".png");
        reRenderWith(pipelineContext, RenderType.m_110488_(texture), true);
    }
}
