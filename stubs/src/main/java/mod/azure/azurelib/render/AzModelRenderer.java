// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.layer.AzRenderLayer;

public class AzModelRenderer<K, T> {
    protected final AzRendererPipeline<K, T> rendererPipeline;

    public AzModelRenderer(AzRendererPipeline<K, T> rendererPipeline) {
        this.rendererPipeline = rendererPipeline;
    }

    public void render(AzRendererPipelineContext<K, T> context, boolean isReRender) {
        AzBakedModel model = context.bakedModel();
        if (model == null) {
            return;
        }
        for (AzBone bone : model.getTopLevelBones()) {
            renderRecursively(context, bone, isReRender);
        }
    }

    public void renderRecursively(AzRendererPipelineContext<K, T> context, AzBone bone, boolean isReRender) {
        PoseStack poseStack = context.poseStack();
        // No pivot, rotation, translation or scale of the bone is applied between push and pop,
        // unlike AzureLib.
        poseStack.m_85836_();
        if (!bone.isHidden()) {
            renderCubesOfBone(context, bone);
            if (!isReRender) {
                for (AzRenderLayer<K, T> layer : rendererPipeline.renderLayers()) {
                    layer.renderForBone(context, bone);
                }
            }
        }
        renderChildBones(context, bone, isReRender);
        poseStack.m_85849_();
    }

    protected void renderChildBones(AzRendererPipelineContext<K, T> context, AzBone bone, boolean isReRender) {
        // This stub's AzBone never sets the flag, so child bones are always visited.
        if (bone.isHidingChildren()) {
            return;
        }
        for (AzBone child : bone.getChildBones()) {
            renderRecursively(context, child, isReRender);
        }
    }

    // Drawing itself does nothing here; the bone is recorded in the context.
    public void renderCubesOfBone(AzRendererPipelineContext<K, T> context, AzBone bone) {
        context.renderedBones().add(bone);
    }
}
