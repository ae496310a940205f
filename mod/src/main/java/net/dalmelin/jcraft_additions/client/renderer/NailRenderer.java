/*
 * Draws NailProjectile through ProjectileRenderer under the name "fingernail", scaled to half size
 * on every axis.
 */
package net.dalmelin.jcraft_additions.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import lombok.NonNull;

import net.dalmelin.jcraft.client.renderer.entity.projectiles.ProjectileRenderer;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class NailRenderer extends ProjectileRenderer<NailProjectile> {
    public NailRenderer(EntityRendererProvider.Context context) {
        super(context, "fingernail");
    }

    @Override
    public void m_7392_(@NonNull NailProjectile entity, float entityYaw, float partialTick, @NonNull PoseStack poseStack, @NonNull MultiBufferSource bufferSource, int packedLight) {
        // The push/pop pair limits the 0.5 scale to this projectile, leaving the pose stack
        // unchanged for whatever renders next.
        poseStack.m_85836_();
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
