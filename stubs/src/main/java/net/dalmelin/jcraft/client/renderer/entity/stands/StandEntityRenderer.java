// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.stands;

import java.util.function.Function;
import java.util.function.UnaryOperator;

import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

// A stand of type ns:id uses ns:geo/id.geo.json, ns:animations/id.animation.json and
// ns:textures/entity/stands/id/default.png (skin 0) or .../<skin>.png.
public class StandEntityRenderer<T extends StandEntity<?, ?>> extends AbstractEntityRenderer<T> {
    public StandEntityRenderer(EntityRendererProvider.Context context) {
        this(context, UnaryOperator.identity());
    }

    protected StandEntityRenderer(EntityRendererProvider.Context context, UnaryOperator<AzEntityRendererConfig.Builder<T>> configurer) {
        this(context, configurer, StandEntityRenderer::getModelLocation, StandEntityRenderer::getTextureLocation);
    }

    protected StandEntityRenderer(EntityRendererProvider.Context context, UnaryOperator<AzEntityRendererConfig.Builder<T>> configurer,
            Function<T, ResourceLocation> modelProvider, Function<T, ResourceLocation> textureProvider) {
        super(context, configurer.apply(AzEntityRendererConfig.<T>builder(modelProvider, textureProvider)
                .setAnimatorProvider(() -> new EntityAnimator<T>(StandEntityRenderer::getAnimationLocation))).build());
    }

    public static ResourceLocation getModelLocation(StandEntity<?, ?> stand) {
        ResourceLocation id = stand.getStandType().getId();
        return new ResourceLocation(id.m_135827_(), "geo/" + id.m_135815_() + ".geo.json");
    }

    public static ResourceLocation getAnimationLocation(StandEntity<?, ?> stand) {
        ResourceLocation id = stand.getStandType().getId();
        return new ResourceLocation(id.m_135827_(), "animations/" + id.m_135815_() + ".animation.json");
    }

    public static ResourceLocation getTextureLocation(StandEntity<?, ?> stand) {
        ResourceLocation id = stand.getStandType().getId();
        int skin = stand.getSkin();
        return new ResourceLocation(id.m_135827_(), "textures/entity/stands/" + id.m_135815_() + "/" + (skin <= 0 ? "default" : String.valueOf(skin)) + ".png");
    }

    // True when the stand belongs to the local player and the camera is in first person.
    public static boolean standIsFirstPersonViewers(StandEntity<?, ?> stand) {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft != null && minecraft.f_91074_ != null && stand.hasUser()
                && stand.getUserOrThrow() == minecraft.f_91074_
                && minecraft.f_91066_.m_92176_().m_90612_();
    }
}
