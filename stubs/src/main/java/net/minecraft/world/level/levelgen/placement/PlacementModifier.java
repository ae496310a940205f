// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

// getPositions: the positions one placement step turns a position into (the level stands for the placement context).
@FunctionalInterface
public interface PlacementModifier {
    Stream<BlockPos> m_213676_(WorldGenLevel level, RandomSource random, BlockPos pos);
}
