// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor;

import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.armor.bone.AzArmorBoneContext;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AzArmorRendererPipeline extends AzRendererPipeline<UUID, ItemStack> {
    public AzArmorRendererPipeline(AzArmorRendererConfig config) {
        super(config);
    }

    private AzArmorRendererConfig armorConfig() {
        return (AzArmorRendererConfig) config;
    }

    @Override
    public AzArmorRendererPipelineContext context() {
        return (AzArmorRendererPipelineContext) context;
    }

    @Override
    protected AzRendererPipelineContext<UUID, ItemStack> createContext() {
        return armorConfig().createPipelineContext(this);
    }

    @Override
    protected AzModelRenderer<UUID, ItemStack> createModelRenderer() {
        return new AzModelRenderer<>(this);
    }

    @Override
    protected ResourceLocation modelLocationOf(ItemStack animatable) {
        return config.modelLocation(context().currentEntity(), animatable);
    }

    @Override
    protected RenderType renderTypeOf(ItemStack animatable) {
        return config.getRenderType(context().currentEntity(), animatable);
    }

    @Override
    public List<AzRenderLayer<UUID, ItemStack>> renderLayers() {
        return config.renderLayers();
    }

    // Picks the armor bones from the model and shows only those of the slot being rendered.
    @Override
    protected void preRender(AzRendererPipelineContext<UUID, ItemStack> context) {
        // Unlike AzureLib, which also copies the wearer's humanoid model pose onto the armor
        // bones, this stub only picks the bones and sets their visibility by slot.
        AzArmorRendererPipelineContext armorContext = (AzArmorRendererPipelineContext) context;
        AzArmorBoneContext boneContext = armorContext.boneContext();
        AzBakedModel model = context.bakedModel();
        if (model != null) {
            boneContext.grabRelevantBones(model, armorConfig().boneProvider());
        }
        boneContext.applyBoneVisibilityBySlot(armorContext.currentSlot());
    }
}
