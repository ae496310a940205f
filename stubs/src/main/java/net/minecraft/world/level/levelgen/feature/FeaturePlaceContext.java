// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final WorldGenLevel f_159767_;
    private final RandomSource f_159769_;
    private final BlockPos f_159770_;

    /**
     * The top feature and config are dropped here; Minecraft's context keeps both and returns
     * them.
     */
    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> topFeature, WorldGenLevel level, RandomSource random, BlockPos origin, FC config) {
        this.f_159767_ = level;
        this.f_159769_ = random;
        this.f_159770_ = origin;
    }

    public WorldGenLevel m_159774_() { return f_159767_; }
    public RandomSource m_225041_() { return f_159769_; }
    public BlockPos m_159777_() { return f_159770_; }
}
