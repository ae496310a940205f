// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBakedModelCache;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class AzRendererPipeline<K, T> {
    protected final AzRendererConfig<T> config;
    protected final AzRendererPipelineContext<K, T> context;
    protected final AzModelRenderer<K, T> modelRenderer;

    protected AzRendererPipeline(AzRendererConfig<T> config) {
        this.config = config;
        this.context = createContext();
        this.modelRenderer = createModelRenderer();
    }

    protected abstract AzRendererPipelineContext<K, T> createContext();

    protected abstract AzModelRenderer<K, T> createModelRenderer();

    protected abstract ResourceLocation modelLocationOf(T animatable);

    protected abstract RenderType renderTypeOf(T animatable);

    public abstract List<AzRenderLayer<K, T>> renderLayers();

    protected void preRender(AzRendererPipelineContext<K, T> context) {
    }

    public AzRendererPipelineContext<K, T> context() {
        return context;
    }

    public void render(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType,
            VertexConsumer vertexConsumer, float yaw, float partialTick, int packedLight) {
        AzBakedModel model = AzBakedModelCache.get(modelLocationOf(animatable));
        RenderType type = renderType != null ? renderType : renderTypeOf(animatable);
        VertexConsumer consumer = vertexConsumer != null ? vertexConsumer : bufferSource.m_6299_(type);
        context.populate(animatable, model, bufferSource, packedLight, partialTick, poseStack, type, consumer);
        poseStack.m_85836_();
        preRender(context);
        for (AzRenderLayer<K, T> layer : renderLayers()) {
            layer.preRender(context);
        }
        modelRenderer.render(context, false);
        for (AzRenderLayer<K, T> layer : renderLayers()) {
            layer.render(context);
        }
        poseStack.m_85849_();
    }

    // Draws the model again with the context's current render type, buffer, light and colour.
    public void reRender(AzRendererPipelineContext<K, T> context) {
        modelRenderer.render(context, true);
    }
}
