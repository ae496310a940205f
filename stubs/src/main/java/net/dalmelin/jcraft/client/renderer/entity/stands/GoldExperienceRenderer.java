// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.stands;

import net.dalmelin.jcraft.common.entity.stand.GoldExperienceEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class GoldExperienceRenderer extends StandEntityRenderer<GoldExperienceEntity> {
    // The configurer lambda (compiled as lambda$new$0) returns the builder as it is.
    public GoldExperienceRenderer(EntityRendererProvider.Context context) {
        super(context, builder -> builder);
    }
}
