// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        public Context(ItemRenderer itemRenderer, Font font) {
        }

        public Context(Minecraft minecraft) {
            this(minecraft.m_91291_(), minecraft.f_91062_);
        }
    }
}
