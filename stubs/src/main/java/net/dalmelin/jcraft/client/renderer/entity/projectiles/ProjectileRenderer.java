// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.renderer.entity.projectiles;

import java.util.function.Function;

import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// A projectile named n uses jcraft:geo/n.geo.json, jcraft:animations/n.animation.json and (by default)
// jcraft:textures/entity/projectiles/n.png.
public class ProjectileRenderer<T extends Entity> extends AbstractEntityRenderer<T> {
    public ProjectileRenderer(EntityRendererProvider.Context context, String name) {
        this(context, name, ProjectileRenderer.<T>builder(name, entity -> texture(name)));
    }

    protected ProjectileRenderer(EntityRendererProvider.Context context, String name, AzEntityRendererConfig.Builder<T> builder) {
        super(context, builder.build());
    }

    public static <T extends Entity> AzEntityRendererConfig.Builder<T> builder(String name, Function<T, ResourceLocation> textureProvider) {
        return AzEntityRendererConfig.<T>builder(entity -> model(name), textureProvider)
                .setAnimatorProvider(() -> new EntityAnimator<>(animation(name)));
    }

    public static ResourceLocation model(String name) {
        return new ResourceLocation("jcraft", "geo/" + name + ".geo.json");
    }

    public static ResourceLocation animation(String name) {
        return new ResourceLocation("jcraft", "animations/" + name + ".animation.json");
    }

    public static ResourceLocation texture(String name) {
        return new ResourceLocation("jcraft", "textures/entity/projectiles/" + name + ".png");
    }
}
