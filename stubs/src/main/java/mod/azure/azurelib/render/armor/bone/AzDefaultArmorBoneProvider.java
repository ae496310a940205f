// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor.bone;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;

public class AzDefaultArmorBoneProvider implements AzArmorBoneProvider {
    public static final String BONE_ARMOR_HEAD_NAME = "armorHead";
    public static final String BONE_ARMOR_BODY_NAME = "armorBody";
    public static final String BONE_ARMOR_RIGHT_ARM_NAME = "armorRightArm";
    public static final String BONE_ARMOR_LEFT_ARM_NAME = "armorLeftArm";
    public static final String BONE_ARMOR_RIGHT_LEG_NAME = "armorRightLeg";
    public static final String BONE_ARMOR_LEFT_LEG_NAME = "armorLeftLeg";
    public static final String BONE_ARMOR_RIGHT_BOOT_NAME = "armorRightBoot";
    public static final String BONE_ARMOR_LEFT_BOOT_NAME = "armorLeftBoot";

    protected AzBone bone(AzBakedModel model, String name) {
        return model.getBone(name).orElse(null);
    }

    @Override
    public AzBone getHeadBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_HEAD_NAME);
    }

    @Override
    public AzBone getBodyBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_BODY_NAME);
    }

    @Override
    public AzBone getRightArmBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_RIGHT_ARM_NAME);
    }

    @Override
    public AzBone getLeftArmBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_LEFT_ARM_NAME);
    }

    @Override
    public AzBone getRightLegBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_RIGHT_LEG_NAME);
    }

    @Override
    public AzBone getLeftLegBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_LEFT_LEG_NAME);
    }

    @Override
    public AzBone getRightBootBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_RIGHT_BOOT_NAME);
    }

    @Override
    public AzBone getLeftBootBone(AzBakedModel model) {
        return bone(model, BONE_ARMOR_LEFT_BOOT_NAME);
    }
}
