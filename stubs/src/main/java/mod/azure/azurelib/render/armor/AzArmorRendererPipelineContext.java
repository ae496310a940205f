// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.armor.bone.AzArmorBoneContext;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class AzArmorRendererPipelineContext extends AzRendererPipelineContext<UUID, ItemStack> {
    private final AzArmorBoneContext boneContext = new AzArmorBoneContext();
    /**
     * Nothing here sets these, so they stay null, while AzureLib sets wearer and slot before
     * rendering.
     */
    private Entity currentEntity;
    private EquipmentSlot currentSlot;

    public AzArmorRendererPipelineContext(AzArmorRendererPipeline rendererPipeline) {
        super(rendererPipeline);
    }

    public AzArmorBoneContext boneContext() {
        return boneContext;
    }

    public Entity currentEntity() {
        return currentEntity;
    }

    public EquipmentSlot currentSlot() {
        return currentSlot;
    }
}
