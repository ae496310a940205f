// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor.bone;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;

public interface AzArmorBoneProvider {
    AzBone getHeadBone(AzBakedModel model);

    AzBone getBodyBone(AzBakedModel model);

    AzBone getRightArmBone(AzBakedModel model);

    AzBone getLeftArmBone(AzBakedModel model);

    AzBone getRightLegBone(AzBakedModel model);

    AzBone getLeftLegBone(AzBakedModel model);

    AzBone getRightBootBone(AzBakedModel model);

    AzBone getLeftBootBone(AzBakedModel model);
}
