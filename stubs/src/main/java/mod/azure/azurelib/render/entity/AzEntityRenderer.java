// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final AzEntityRendererConfig<T> config;
    private final AzEntityRendererPipeline<T> rendererPipeline;
    private final Map<UUID, AzAnimator<UUID, T>> animators = new HashMap<>();

    protected AzEntityRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(context);
        this.config = config;
        this.rendererPipeline = new AzEntityRendererPipeline<>(config, this);
    }

    public AzEntityRendererConfig<T> config() {
        return config;
    }

    public AzEntityRendererPipeline<T> rendererPipeline() {
        return rendererPipeline;
    }

    // One animator per entity, made by the config's animator provider on first use.
    public AzAnimator<UUID, T> animatorFor(T entity) {
        AzAnimator<UUID, T> animator = animators.get(entity.m_20148_());
        if (animator == null) {
            animator = config.createAnimator();
            if (animator != null) {
                animators.put(entity.m_20148_(), animator);
            }
        }
        return animator;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return config.textureLocation(entity, entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        AzAnimator<UUID, T> animator = animatorFor(entity);
        if (animator != null) {
            animator.animate(entity, partialTick);
        }
        rendererPipeline.render(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
