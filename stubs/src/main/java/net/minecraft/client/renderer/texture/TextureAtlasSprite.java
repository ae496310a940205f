// Stand-in for Minecraft 1.20.1 (host): a named sprite without pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    /**
     * Drops the atlas location, which Minecraft's sprite keeps.
     */
    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() { return name; }

    @Override public String toString() { return "TextureAtlasSprite{name=" + name + "}"; }
}
