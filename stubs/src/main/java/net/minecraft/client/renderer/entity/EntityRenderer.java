// Stand-in for Minecraft 1.20.1 (host): an entity renderer that culls for real and draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /**
     * The camera position is ignored here; Minecraft also checks the entity's render distance and
     * its noCulling flag.
     */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.m_113029_(entity.m_20191_().m_82400_(0.5));
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    public abstract ResourceLocation m_5478_(T entity);
}
