// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.entity;

import java.util.UUID;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.minecraft.world.entity.Entity;

public class AzEntityModelRenderer<T extends Entity> extends AzModelRenderer<UUID, T> {
    public AzEntityModelRenderer(AzEntityRendererPipeline<T> rendererPipeline) {
        super(rendererPipeline);
    }

    @Override
    public void renderRecursively(AzRendererPipelineContext<UUID, T> context, AzBone bone, boolean isReRender) {
        super.renderRecursively(context, bone, isReRender);
    }
}
