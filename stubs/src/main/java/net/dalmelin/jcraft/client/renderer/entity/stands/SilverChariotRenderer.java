// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.stands;

import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Model and texture follow the mode: armorless uses silver_chariot_no_armor.geo.json and no_armor<skin>.png,
// possessed uses possessed<skin>.png.
public class SilverChariotRenderer extends StandEntityRenderer<SilverChariotEntity> {
    public static final ResourceLocation MODEL = new ResourceLocation("jcraft", "geo/silver_chariot.geo.json");
    public static final ResourceLocation ARMORLESS_MODEL = new ResourceLocation("jcraft", "geo/silver_chariot_no_armor.geo.json");

    // lambda$new$0 configures the builder, lambda$new$1 picks the model.
    public SilverChariotRenderer(EntityRendererProvider.Context context) {
        super(context,
                builder -> builder.setRenderType(SilverChariotRenderer::getRenderType),
                silverChariot -> silverChariot.getMode() == SilverChariotEntity.Mode.ARMORLESS ? ARMORLESS_MODEL : MODEL,
                SilverChariotRenderer::getTexture);
    }

    public static RenderType getRenderType(SilverChariotEntity silverChariot) {
        return RenderType.m_110458_(getTexture(silverChariot));
    }

    public static ResourceLocation getTexture(SilverChariotEntity silverChariot) {
        int skin = Math.max(0, silverChariot.getSkin());
        if (silverChariot.getMode() == SilverChariotEntity.Mode.ARMORLESS) {
            return new ResourceLocation("jcraft", "textures/entity/stands/silver_chariot/no_armor" + skin + ".png");
        }
        if (silverChariot.getMode() == SilverChariotEntity.Mode.POSSESSED) {
            return new ResourceLocation("jcraft", "textures/entity/stands/silver_chariot/possessed" + skin + ".png");
        }
        return getTextureLocation(silverChariot);
    }
}
