// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
    public static final ResourceKey<Biome> f_48151_ = m_48228_("dark_forest");
    public static final ResourceKey<Biome> f_48222_ = m_48228_("jungle");
    public static final ResourceKey<Biome> f_186769_ = m_48228_("sparse_jungle");
    public static final ResourceKey<Biome> f_48197_ = m_48228_("bamboo_jungle");
    public static final ResourceKey<Biome> f_151785_ = m_48228_("lush_caves");

    private static ResourceKey<Biome> m_48228_(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name));
    }
}
