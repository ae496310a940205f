/*
 * Adds erasure textures for two additional The Hand skins to both static texture lists of
 * HandErasureLayer, one inner and one outer, after the layer's class initialiser has run. Each
 * list is rebuilt by withTexture, which returns a new unmodifiable list, and the field is
 * reassigned to that result.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft.client.renderer.entity.layer.HandErasureLayer;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HandErasureLayer.class, remap = false)
public abstract class HandErasureLayerMixin {
    @Mutable
    @Shadow
    @Final
    private static List<ResourceLocation> SKINS;

    @Mutable
    @Shadow
    @Final
    private static List<ResourceLocation> SKINS_OUTER;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void jcraft_additions$addAdditionalErasureTextures(CallbackInfo ci) {
        // Each call works on the list the previous call produced. When the Egyptian index lies
        // past the end, the gap is therefore padded with whatever entry is last at that point,
        // which may be the texture set just before.
        SKINS = withTexture(SKINS, AdditionalStandSkins.THE_HAND_SUBSETGAMING_SKIN, AdditionalStandSkins.THE_HAND_SUBSETGAMING_ERASE_TEXTURE);
        SKINS_OUTER = withTexture(SKINS_OUTER, AdditionalStandSkins.THE_HAND_SUBSETGAMING_SKIN, AdditionalStandSkins.THE_HAND_SUBSETGAMING_ERASE_OUTER_TEXTURE);
        SKINS = withTexture(SKINS, AdditionalStandSkins.THE_HAND_EGYPTIAN_SKIN, AdditionalStandSkins.THE_HAND_EGYPTIAN_ERASE_TEXTURE);
        SKINS_OUTER = withTexture(SKINS_OUTER, AdditionalStandSkins.THE_HAND_EGYPTIAN_SKIN, AdditionalStandSkins.THE_HAND_EGYPTIAN_ERASE_OUTER_TEXTURE);
    }

    /**
     * Returns a copy of original with texture placed at index skin, padding any gap by repeating
     * the current last entry. For a 3-entry list and skin 5, three copies of entry 2 are added
     * (size 6) and index 5 is then overwritten, so indices 3 and 4 keep the repeated texture.
     * original must not be empty, because padding reads its last entry.
     */
    private static List<ResourceLocation> withTexture(List<ResourceLocation> original, int skin, ResourceLocation texture) {
        List<ResourceLocation> textures = new ArrayList<>(original);
        while (textures.size() <= skin) {
            textures.add(textures.get(textures.size() - 1));
        }
        textures.set(skin, texture);
        return List.copyOf(textures);
    }
}
