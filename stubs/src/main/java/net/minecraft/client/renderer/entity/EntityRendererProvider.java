// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final ItemRenderer itemRenderer;
        private final Font font;

        public Context(ItemRenderer itemRenderer, Font font) {
            this.itemRenderer = itemRenderer;
            this.font = font;
        }

        public Context(Minecraft minecraft) {
            this(minecraft.m_91291_(), minecraft.f_91062_);
        }

        public ItemRenderer m_174025_() { return itemRenderer; }
        public Font m_174028_() { return font; }
    }
}
