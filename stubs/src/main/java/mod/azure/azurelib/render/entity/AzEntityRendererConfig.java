// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import mod.azure.azurelib.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.render.AzRendererConfig;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererConfig<T extends Entity> extends AzRendererConfig<T> {
    protected AzEntityRendererConfig(Builder<T> builder) {
        super(builder.animatorProvider, builder.modelLocationProvider, builder.textureLocationProvider,
                builder.renderTypeProvider, builder.renderLayers);
    }

    public static <T extends Entity> Builder<T> builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder<T>(entity -> modelLocation, entity -> textureLocation);
    }

    public static <T extends Entity> Builder<T> builder(Function<T, ResourceLocation> modelLocationProvider,
            Function<T, ResourceLocation> textureLocationProvider) {
        return new Builder<>(modelLocationProvider, textureLocationProvider);
    }

    public static class Builder<T extends Entity> {
        private final Function<T, ResourceLocation> modelLocationProvider;
        private final Function<T, ResourceLocation> textureLocationProvider;
        private final List<AzRenderLayer<UUID, T>> renderLayers = new ArrayList<>();
        private Supplier<? extends AzEntityAnimator<T>> animatorProvider;
        private Function<T, RenderType> renderTypeProvider;

        protected Builder(Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider) {
            this.modelLocationProvider = modelLocationProvider;
            this.textureLocationProvider = textureLocationProvider;
        }

        public Builder<T> setAnimatorProvider(Supplier<? extends AzEntityAnimator<T>> animatorProvider) {
            this.animatorProvider = animatorProvider;
            return this;
        }

        public Builder<T> addRenderLayer(AzRenderLayer<UUID, T> renderLayer) {
            this.renderLayers.add(renderLayer);
            return this;
        }

        public Builder<T> setRenderType(Function<T, RenderType> renderTypeProvider) {
            this.renderTypeProvider = renderTypeProvider;
            return this;
        }

        public AzEntityRendererConfig<T> build() {
            return new AzEntityRendererConfig<>(this);
        }
    }
}
