// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity;

import java.util.List;

import net.dalmelin.jcraft.client.renderer.entity.layer.HGNetGlowLayer;
import net.dalmelin.jcraft.client.renderer.entity.projectiles.ProjectileRenderer;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class HGNetRenderer extends ProjectileRenderer<HGNetEntity> {
    protected static final List<ResourceLocation> SKINS = List.of(
            new ResourceLocation("jcraft", "textures/entity/hg_nets/0.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/1.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/2.png"),
            new ResourceLocation("jcraft", "textures/entity/hg_nets/3.png"));

    public HGNetRenderer(EntityRendererProvider.Context context) {
        super(context, "hg_net", ProjectileRenderer.<HGNetEntity>builder("hg_net", HGNetRenderer::getTexture)
                .addRenderLayer(new HGNetGlowLayer()));
    }

    // The net's skin number picks the texture; numbers outside the list use skin 0.
    public static ResourceLocation getTexture(HGNetEntity net) {
        int skin = net.getSkin();
        return SKINS.get(skin >= 0 && skin < SKINS.size() ? skin : 0);
    }

    public static List<ResourceLocation> skins() {
        return SKINS;
    }
}
