// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.layer;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

public abstract class AbstractRenderLayer<T extends Entity> implements AzRenderLayer<UUID, T> {
    public static final int FULL_BRIGHT = 15728880;

    @Override
    public void preRender(AzRendererPipelineContext<UUID, T> context) {
    }

    @Override
    public void render(AzRendererPipelineContext<UUID, T> context) {
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, T> context, AzBone bone) {
    }

    // Full-bright light, no overlay.
    public static void setDefaultGlow(AzRendererPipelineContext<?, ?> context) {
        context.setPackedLight(FULL_BRIGHT);
        context.setPackedOverlay(OverlayTexture.f_118083_);
    }

    // Draws the model once more with the render type (optionally glowing, untinted), then restores the context.
    protected static <X> void reRenderWith(AzRendererPipelineContext<UUID, X> context, RenderType renderType, boolean glow) {
        RenderType previousRenderType = context.renderType();
        VertexConsumer previousVertexConsumer = context.vertexConsumer();
        int previousLight = context.packedLight();
        int previousOverlay = context.packedOverlay();
        float r = context.red();
        float g = context.green();
        float b = context.blue();
        float a = context.alpha();
        context.setRenderType(renderType);
        context.setVertexConsumer(context.multiBufferSource().m_6299_(renderType));
        if (glow) {
            setDefaultGlow(context);
        }
        context.setRed(1);
        context.setGreen(1);
        context.setBlue(1);
        context.setAlpha(1);
        context.rendererPipeline().reRender(context);
        context.setRenderType(previousRenderType);
        context.setVertexConsumer(previousVertexConsumer);
        context.setPackedLight(previousLight);
        context.setPackedOverlay(previousOverlay);
        context.setRed(r);
        context.setGreen(g);
        context.setBlue(b);
        context.setAlpha(a);
    }

    // Index into a per-skin list; skins outside the list use skin 0.
    protected static <E> E forSkin(List<E> list, int skin) {
        return list.get(skin >= 0 && skin < list.size() ? skin : 0);
    }
}
