// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11672_ = register("item.armor.equip_chain");
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
    public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
    public static final SoundEvent f_11673_ = register("item.armor.equip_diamond");
    public static final SoundEvent f_11680_ = register("item.armor.equip_turtle");
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_184215_ = register("item.bundle.insert");
    public static final SoundEvent f_184216_ = register("item.bundle.remove_one");
    public static final SoundEvent f_271174_ = register("item.brush.brushing.sand");
    public static final SoundEvent f_271452_ = register("item.brush.brushing.sand.complete");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
    }
}
