// Stand-in for Minecraft 1.20.1 (host): a texture in an atlas, plain behaviour, only the members this mod calls.
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    @Override public boolean equals(Object o) {
        return o instanceof Material m && m.atlasLocation.equals(atlasLocation) && m.texture.equals(texture);
    }
    @Override public int hashCode() { return Objects.hash(atlasLocation, texture); }
    @Override public String toString() { return "Material{atlasLocation=" + atlasLocation + ", texture=" + texture + "}"; }
}
