// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ConfiguredFeature<?, ?> f_191775_, List<PlacementModifier> f_191776_) {
    public PlacedFeature(ConfiguredFeature<?, ?> feature) {
        this(feature, List.of());
    }

    // place: the placement modifiers turn the origin into positions, one step after another; the feature runs at each.
    public boolean m_226357_(WorldGenLevel level, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : f_191776_) {
            positions = positions.flatMap(pos -> modifier.m_213676_(level, random, pos));
        }
        boolean placed = false;
        for (BlockPos pos : positions.toList()) {
            placed |= f_191775_.m_224953_(level, random, pos);
        }
        return placed;
    }
}
