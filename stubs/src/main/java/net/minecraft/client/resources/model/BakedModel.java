// Stand-in for Minecraft 1.20.1 (host): a model that is never drawn.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
