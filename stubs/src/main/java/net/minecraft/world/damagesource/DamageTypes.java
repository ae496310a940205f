// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268515_ = register("generic");
    ResourceKey<DamageType> f_268724_ = register("out_of_world");
    ResourceKey<DamageType> f_286979_ = register("generic_kill");
    ResourceKey<DamageType> f_268464_ = register("player_attack");
    ResourceKey<DamageType> f_268566_ = register("mob_attack");
    ResourceKey<DamageType> f_268739_ = register("arrow");

    private static ResourceKey<DamageType> register(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
    }
}
