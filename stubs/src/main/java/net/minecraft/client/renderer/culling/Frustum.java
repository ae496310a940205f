// Stand-in for Minecraft 1.20.1 (host): a view volume given as a box; a box is visible when it intersects it.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private final AABB view;

    public Frustum(AABB view) {
        this.view = view;
    }

    public boolean m_113029_(AABB box) {
        return view.m_82381_(box);
    }
}
