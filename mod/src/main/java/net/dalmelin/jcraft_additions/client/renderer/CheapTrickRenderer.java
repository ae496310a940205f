/*
 * Renders a CheapTrickEntity with a fixed model, texture and animation, and can draw it on its
 * host instead of at its own position. When a render host exists and shouldRenderAttachedToHost is
 * true, m_7392_ shifts the pose by the gap between the attached position and the entity's
 * interpolated position. It also passes the host-derived body yaw to the superclass. The m_20145_
 * check gates both m_7392_ and m_5523_, so an entity flagged by it is neither drawn nor passed by
 * the frustum test, and m_6512_ always returns false.
 */
package net.dalmelin.jcraft_additions.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import lombok.NonNull;

import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class CheapTrickRenderer extends AbstractEntityRenderer<CheapTrickEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("jcraft_additions", "geo/cheap_trick.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("jcraft_additions", "textures/entity/stands/cheap_trick/default.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("jcraft_additions", "animations/cheap_trick.animation.json");

    public CheapTrickRenderer(EntityRendererProvider.Context context) {
        super(context, (() -> new EntityAnimator<>(ANIMATION)), MODEL, TEXTURE);
    }

    @Override
    public void m_7392_(CheapTrickEntity entity, float entityYaw, float partialTick, @NonNull PoseStack poseStack, @NonNull MultiBufferSource bufferSource, int packedLight) {
        if (entity.m_20145_()) return;

        final LivingEntity host = entity.getRenderHost();
        if (host != null && entity.shouldRenderAttachedToHost()) {
            final Vec3 entityPos = entity.getInterpolatedPosition(partialTick);
            final Vec3 hostPos = entity.getAttachedPosition(host, partialTick);
            // The push/pop pair keeps the translation out of later rendering, and the early return
            // stops the plain super call below from drawing a second copy.
            poseStack.m_85836_();
            // Offset is host point minus entity point; e.g. host at (10, 65, 4) and entity at (8,
            // 64, 4) moves the model by (2, 1, 0).
            poseStack.m_85837_(hostPos.f_82479_ - entityPos.f_82479_,
                    hostPos.f_82480_ - entityPos.f_82480_,
                    hostPos.f_82481_ - entityPos.f_82481_);
            super.m_7392_(entity, entity.getAttachedBodyYaw(host, partialTick), partialTick, poseStack, bufferSource, packedLight);
            poseStack.m_85849_();
            return;
        }

        // With no host, or when not attached, the entity is drawn where it stands with the yaw it
        // was given.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean m_5523_(CheapTrickEntity entity, @NonNull Frustum frustum, double x, double y, double z) {
        return !entity.m_20145_() && super.m_5523_(entity, frustum, x, y, z);
    }

    @Override
    public boolean m_6512_(CheapTrickEntity entity) {
        return false;
    }
}
