// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzRendererConfig<T> {
    private final Supplier<? extends AzAnimator<UUID, T>> animatorProvider;
    private final Function<T, ResourceLocation> modelLocationProvider;
    private final Function<T, ResourceLocation> textureLocationProvider;
    private final Function<T, RenderType> renderTypeProvider;
    private final List<AzRenderLayer<UUID, T>> renderLayers;

    protected AzRendererConfig(Supplier<? extends AzAnimator<UUID, T>> animatorProvider,
            Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider,
            Function<T, RenderType> renderTypeProvider, List<AzRenderLayer<UUID, T>> renderLayers) {
        this.animatorProvider = animatorProvider;
        this.modelLocationProvider = modelLocationProvider;
        this.textureLocationProvider = textureLocationProvider;
        this.renderTypeProvider = renderTypeProvider;
        this.renderLayers = List.copyOf(renderLayers);
    }

    public ResourceLocation modelLocation(T animatable) {
        return modelLocationProvider.apply(animatable);
    }

    public ResourceLocation modelLocation(Entity entity, T animatable) {
        return modelLocation(animatable);
    }

    public ResourceLocation textureLocation(T animatable) {
        return textureLocationProvider.apply(animatable);
    }

    public ResourceLocation textureLocation(Entity entity, T animatable) {
        return textureLocation(animatable);
    }

    // Without a render type provider the default is entity cutout (no cull) of the texture.
    public RenderType getRenderType(T animatable) {
        return renderTypeProvider != null ? renderTypeProvider.apply(animatable) : RenderType.m_110458_(textureLocation(animatable));
    }

    public RenderType getRenderType(Entity entity, T animatable) {
        return renderTypeProvider != null ? renderTypeProvider.apply(animatable) : RenderType.m_110458_(textureLocation(entity, animatable));
    }

    public List<AzRenderLayer<UUID, T>> renderLayers() {
        return renderLayers;
    }

    public AzAnimator<UUID, T> createAnimator() {
        return animatorProvider == null ? null : animatorProvider.get();
    }
}
