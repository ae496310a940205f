// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.entity;

import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererPipeline<T extends Entity> extends AzRendererPipeline<UUID, T> {
    public AzEntityRendererPipeline(AzEntityRendererConfig<T> config, AzEntityRenderer<T> renderer) {
        super(config);
    }

    @Override
    protected AzRendererPipelineContext<UUID, T> createContext() {
        return new AzRendererPipelineContext<>(this);
    }

    @Override
    protected AzModelRenderer<UUID, T> createModelRenderer() {
        return new AzEntityModelRenderer<>(this);
    }

    @Override
    protected ResourceLocation modelLocationOf(T animatable) {
        return config.modelLocation(animatable, animatable);
    }

    @Override
    protected RenderType renderTypeOf(T animatable) {
        return config.getRenderType(animatable, animatable);
    }

    @Override
    public List<AzRenderLayer<UUID, T>> renderLayers() {
        return config.renderLayers();
    }
}
