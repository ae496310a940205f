// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor.bone;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import net.minecraft.world.entity.EquipmentSlot;

public class AzArmorBoneContext {
    protected AzBone head;
    protected AzBone body;
    protected AzBone rightArm;
    protected AzBone leftArm;
    protected AzBone rightLeg;
    protected AzBone leftLeg;
    protected AzBone rightBoot;
    protected AzBone leftBoot;

    public void grabRelevantBones(AzBakedModel model, AzArmorBoneProvider boneProvider) {
        this.head = boneProvider.getHeadBone(model);
        this.body = boneProvider.getBodyBone(model);
        this.rightArm = boneProvider.getRightArmBone(model);
        this.leftArm = boneProvider.getLeftArmBone(model);
        this.rightLeg = boneProvider.getRightLegBone(model);
        this.leftLeg = boneProvider.getLeftLegBone(model);
        this.rightBoot = boneProvider.getRightBootBone(model);
        this.leftBoot = boneProvider.getLeftBootBone(model);
    }

    // Default mapping: head piece shows the head, chest the body and arms, legs the legs, feet the boots.
    public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        setAllVisible(false);
        if (currentSlot == EquipmentSlot.HEAD) {
            setBoneVisible(head, true);
        } else if (currentSlot == EquipmentSlot.CHEST) {
            setBoneVisible(body, true);
            setBoneVisible(rightArm, true);
            setBoneVisible(leftArm, true);
        } else if (currentSlot == EquipmentSlot.LEGS) {
            setBoneVisible(rightLeg, true);
            setBoneVisible(leftLeg, true);
        } else if (currentSlot == EquipmentSlot.FEET) {
            setBoneVisible(rightBoot, true);
            setBoneVisible(leftBoot, true);
        }
    }

    public void setAllVisible(boolean visible) {
        for (AzBone bone : allBones()) {
            setBoneVisible(bone, visible);
        }
    }

    public void setBoneVisible(AzBone bone, boolean visible) {
        if (bone != null) {
            bone.setHidden(!visible);
        }
    }

    public List<AzBone> allBones() {
        return Arrays.asList(head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot).stream()
                .filter(Objects::nonNull).toList();
    }
}
