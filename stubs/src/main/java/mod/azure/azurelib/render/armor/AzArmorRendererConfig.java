// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.AzRendererConfig;
import mod.azure.azurelib.render.armor.bone.AzArmorBoneProvider;
import mod.azure.azurelib.render.armor.bone.AzDefaultArmorBoneProvider;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AzArmorRendererConfig extends AzRendererConfig<ItemStack> {
    private final AzArmorBoneProvider boneProvider;
    private final Function<AzArmorRendererPipeline, AzArmorRendererPipelineContext> pipelineContextFactory;

    protected AzArmorRendererConfig(Builder builder) {
        super(builder.animatorProvider, builder.modelLocationProvider, builder.textureLocationProvider, null, builder.renderLayers);
        this.boneProvider = builder.boneProvider;
        this.pipelineContextFactory = builder.pipelineContextFactory;
    }

    public static Builder builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder(stack -> modelLocation, stack -> textureLocation);
    }

    public AzArmorBoneProvider boneProvider() {
        return boneProvider;
    }

    public AzArmorRendererPipelineContext createPipelineContext(AzArmorRendererPipeline pipeline) {
        return pipelineContextFactory.apply(pipeline);
    }

    public static class Builder {
        private final Function<ItemStack, ResourceLocation> modelLocationProvider;
        private final Function<ItemStack, ResourceLocation> textureLocationProvider;
        private final List<AzRenderLayer<UUID, ItemStack>> renderLayers = new ArrayList<>();
        private Supplier<? extends AzItemAnimator> animatorProvider;
        private AzArmorBoneProvider boneProvider = new AzDefaultArmorBoneProvider();
        private Function<AzArmorRendererPipeline, AzArmorRendererPipelineContext> pipelineContextFactory = AzArmorRendererPipelineContext::new;

        protected Builder(Function<ItemStack, ResourceLocation> modelLocationProvider,
                Function<ItemStack, ResourceLocation> textureLocationProvider) {
            this.modelLocationProvider = modelLocationProvider;
            this.textureLocationProvider = textureLocationProvider;
        }

        public Builder setAnimatorProvider(Supplier<? extends AzItemAnimator> animatorProvider) {
            this.animatorProvider = animatorProvider;
            return this;
        }

        public Builder setBoneProvider(AzArmorBoneProvider boneProvider) {
            this.boneProvider = boneProvider;
            return this;
        }

        public Builder setPipelineContext(Function<AzArmorRendererPipeline, AzArmorRendererPipelineContext> pipelineContextFactory) {
            this.pipelineContextFactory = pipelineContextFactory;
            return this;
        }

        public AzArmorRendererConfig build() {
            return new AzArmorRendererConfig(this);
        }
    }
}
