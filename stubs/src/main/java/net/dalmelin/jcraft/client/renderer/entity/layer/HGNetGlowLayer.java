// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// A charged net glows with the glow texture of its skin.
public class HGNetGlowLayer extends AbstractRenderLayer<HGNetEntity> {
    private static final List<ResourceLocation> SKINS = List.of(
            new ResourceLocation("jcraft", "textures/entity/hg_nets/glow_0.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/glow_1.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/glow_2.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/glow_3.png"));

    @Override
    public void render(AzRendererPipelineContext<UUID, HGNetEntity> pipelineContext) {
        HGNetEntity net = pipelineContext.animatable();
        if (!net.isCharged()) {
            return;
        }
        reRenderWith(pipelineContext, RenderType.m_110488_(forSkin(SKINS, net.getSkin())), true);
    }
}
