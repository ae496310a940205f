// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class AzRendererPipelineContext<K, T> {
    private final AzRendererPipeline<K, T> rendererPipeline;
    /**
     * Exists only in this stub; AzureLib's context records no drawn bones.
     */
    private final List<AzBone> renderedBones = new ArrayList<>();
    private T animatable;
    private AzBakedModel bakedModel;
    private MultiBufferSource multiBufferSource;
    private PoseStack poseStack;
    private RenderType renderType;
    private VertexConsumer vertexConsumer;
    private float partialTick;
    private int packedLight;
    private int packedOverlay = OverlayTexture.f_118083_;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;

    public AzRendererPipelineContext(AzRendererPipeline<K, T> rendererPipeline) {
        this.rendererPipeline = rendererPipeline;
    }

    public void populate(T animatable, AzBakedModel bakedModel, MultiBufferSource multiBufferSource, int packedLight,
            float partialTick, PoseStack poseStack, RenderType renderType, VertexConsumer vertexConsumer) {
        this.animatable = animatable;
        this.bakedModel = bakedModel;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.packedOverlay = OverlayTexture.f_118083_;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.renderType = renderType;
        this.vertexConsumer = vertexConsumer;
        this.red = 1;
        this.green = 1;
        this.blue = 1;
        this.alpha = 1;
        this.renderedBones.clear();
    }

    public AzRendererPipeline<K, T> rendererPipeline() {
        return rendererPipeline;
    }

    public T animatable() {
        return animatable;
    }

    public AzBakedModel bakedModel() {
        return bakedModel;
    }

    public MultiBufferSource multiBufferSource() {
        return multiBufferSource;
    }

    public PoseStack poseStack() {
        return poseStack;
    }

    public float partialTick() {
        return partialTick;
    }

    public RenderType renderType() {
        return renderType;
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
    }

    public VertexConsumer vertexConsumer() {
        return vertexConsumer;
    }

    public void setVertexConsumer(VertexConsumer vertexConsumer) {
        this.vertexConsumer = vertexConsumer;
    }

    public int packedLight() {
        return packedLight;
    }

    public void setPackedLight(int packedLight) {
        this.packedLight = packedLight;
    }

    public int packedOverlay() {
        return packedOverlay;
    }

    public void setPackedOverlay(int packedOverlay) {
        this.packedOverlay = packedOverlay;
    }

    public float red() {
        return red;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public float green() {
        return green;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public float blue() {
        return blue;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public float alpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    // Every bone whose cubes were drawn since the last populate, in drawing order (re-renders included).
    public List<AzBone> renderedBones() {
        return renderedBones;
    }
}
