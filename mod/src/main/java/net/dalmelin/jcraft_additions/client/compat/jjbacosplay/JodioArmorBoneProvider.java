package net.dalmelin.jcraft_additions.client.compat.jjbacosplay;

import mod.azure.azurelib.render.armor.bone.AzDefaultArmorBoneProvider;

/**
 * Bone provider shared by every cosplay armor renderer. The cosplay models use AzureLib's default
 * armor bone names, so the default lookup is kept; which bones show per slot is decided by the
 * bone contexts in JodioArmorRenderer.
 */
public class JodioArmorBoneProvider extends AzDefaultArmorBoneProvider {
}
