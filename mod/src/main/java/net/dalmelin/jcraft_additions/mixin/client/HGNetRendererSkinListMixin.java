/*
 * Rewrites the Hierophant Green net renderer's static texture list after its class initialiser
 * finishes, so the additional skin indices map to their own net textures. The list is copied into
 * a mutable one, padded, given four skin slots, and written back to the field as an unmodifiable
 * list.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft.client.renderer.entity.HGNetRenderer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HGNetRenderer.class, remap = false)
public abstract class HGNetRendererSkinListMixin {
    @Mutable
    @Shadow
    @Final
    protected static List<ResourceLocation> SKINS;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void jcraft_additions$addAdditionalNetTextures(CallbackInfo ci) {
        List<ResourceLocation> skins = new ArrayList<>(SKINS);
        // Pads with the default net texture until index 7 exists, so the set calls below have
        // slots. A 5-entry list gains three entries and reaches size 8. Any skin index above 7
        // would make set throw IndexOutOfBoundsException.
        while (skins.size() <= 7) {
            skins.add(AdditionalStandSkins.HIEROPHANT_DEFAULT_NET_TEXTURE);
        }
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_LEAN_SKIN, AdditionalStandSkins.HIEROPHANT_LEAN_NET_TEXTURE);
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_FOREST_SKIN, AdditionalStandSkins.HIEROPHANT_DEFAULT_NET_TEXTURE);
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_BLEED_WHITE_SKIN, AdditionalStandSkins.HIEROPHANT_BLEED_WHITE_NET_TEXTURE);
        skins.set(AdditionalStandSkins.HIEROPHANT_GREEN_HFTF_SKIN, AdditionalStandSkins.HIEROPHANT_HFTF_NET_TEXTURE);
        // @Mutable is what allows this final static field to be reassigned, and List.copyOf leaves
        // it unmodifiable like a typical constant list.
        SKINS = List.copyOf(skins);
    }
}
