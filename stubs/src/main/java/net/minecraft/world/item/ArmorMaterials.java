// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 3, 2, 1}, 15, SoundEvents.f_11678_, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12, SoundEvents.f_11672_, 0.0F, 0.0F),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, SoundEvents.f_11677_, 0.0F, 0.0F),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25, SoundEvents.f_11676_, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10, SoundEvents.f_11673_, 2.0F, 0.0F),
    TURTLE("turtle", 25, new int[]{2, 5, 6, 2}, 9, SoundEvents.f_11680_, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11679_, 3.0F, 0.1F);

    /**
     * Minecraft gives boots 13, leggings 15, chestplates 16 and helmets 11. Here boots get 11,
     * leggings 16, chestplates 15 and helmets 13.
     */
    private static final int[] HEALTH_PER_TYPE = {11, 16, 15, 13};
    private final int f_40462_;

    ArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance) {
        this.f_40462_ = durabilityMultiplier;
    }

    private static int index(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 0;
            case LEGGINGS -> 1;
            case CHESTPLATE -> 2;
            case HELMET -> 3;
        };
    }

    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_TYPE[index(type)] * f_40462_; }
}
