// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ConfiguredFeature<?, ?> f_191775_) {
    public boolean m_226357_(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return f_191775_.m_224953_(level, random, origin);
    }
}
