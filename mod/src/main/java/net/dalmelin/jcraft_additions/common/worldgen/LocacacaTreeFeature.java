/*
 * Places a small tree: a column of locacaca logs capped by one leaves block, with locacaca plants
 * attached to the sides of the logs. The overridden m_142674_ finds a base with findBase, checks
 * the whole column with hasRoom, writes logs and then the leaves, and finally calls placePlants.
 * It returns false without writing anything if either check fails. Ground and free space are
 * judged by isValidGround and isReplaceable, and the only per-instance state is initialPlantAge,
 * the AGE each generated plant starts with.
 */
package net.dalmelin.jcraft_additions.common.worldgen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.dalmelin.jcraft_additions.common.block.LocacacaPlantBlock;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class LocacacaTreeFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Kept in a fixed order here; shuffledHorizontalDirections copies and shuffles it for each
     * attempt so plants do not favour one side.
     */
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST
    };

    /**
     * Set on every plant this feature places; the no-argument constructor uses 3.
     */
    private final int initialPlantAge;

    public LocacacaTreeFeature() {
        this(3);
    }

    public LocacacaTreeFeature(int initialPlantAge) {
        super(NoneFeatureConfiguration.f_67815_);
        this.initialPlantAge = initialPlantAge;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos base = findBase(level, context.m_159777_());
        if (base == null) {
            return false;
        }

        // Total height counts the leaves cap: e.g. a draw of 2 gives totalHeight 5 and trunkHeight
        // 4, so logs fill y 0 to 3 and the leaves sit at y 4.
        int totalHeight = 3 + random.m_188503_(5);
        int trunkHeight = totalHeight - 1;
        // Checked before any block is written, so a failed check leaves the world unchanged.
        if (!hasRoom(level, base, trunkHeight)) {
            return false;
        }

        for (int y = 0; y < trunkHeight; y++) {
            m_5974_(level, base.m_6630_(y), JCraftAdditionsRegistry.LOCACACA_LOG.get().m_49966_());
        }

        // The cap is a leaves state with two LeavesBlock properties set to 1 and false.
        m_5974_(level, base.m_6630_(trunkHeight), JCraftAdditionsRegistry.LOCACACA_LEAVES.get().m_49966_()
                .m_61124_(LeavesBlock.f_54418_, 1)
                .m_61124_(LeavesBlock.f_54419_, false));

        // Plants are attached only after the trunk exists, because placePlants picks positions
        // beside log heights drawn with trunkHeight as the bound.
        placePlants(level, base, trunkHeight, random);
        return true;
    }

    /**
     * Tries the origin and 12 more positions offset from it by 1 to 12, taking the first whose
     * ground neighbour is valid and whose own block is replaceable; if all 13 fail it returns
     * null, and placement fails.
     */
    private static BlockPos findBase(WorldGenLevel level, BlockPos origin) {
        for (int offset = 0; offset <= 12; offset++) {
            BlockPos candidate = origin.m_6625_(offset);
            if (isValidGround(level.m_8055_(candidate.m_7495_())) && isReplaceable(level.m_8055_(candidate))) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The upper bound is inclusive, so trunkHeight + 1 positions are checked, the logs plus the
     * leaves cap; e.g. trunkHeight 4 checks y 0 through 4.
     */
    private static boolean hasRoom(WorldGenLevel level, BlockPos base, int trunkHeight) {
        for (int y = 0; y <= trunkHeight; y++) {
            if (!isReplaceable(level.m_8055_(base.m_6630_(y)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts any state in the tag BlockTags.f_144274_ or either of two specific blocks.
     */
    private static boolean isValidGround(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_60713_(Blocks.f_152544_)
                || state.m_60713_(Blocks.f_50129_);
    }

    private static boolean isReplaceable(BlockState state) {
        return state.m_60795_() || state.m_204336_(BlockTags.f_278411_);
    }

    private void placePlants(WorldGenLevel level, BlockPos base, int trunkHeight, RandomSource random) {
        // Attempts are capped at eight per target plant, e.g. targetPlants 3 allows at most 24
        // tries, so the loop ends even when every log side is taken, and fewer plants than
        // targeted may be placed.
        int targetPlants = 1 + random.m_188503_(5);
        int placedPlants = 0;
        int attempts = 0;

        while (placedPlants < targetPlants && attempts < targetPlants * 8) {
            attempts++;
            int y = random.m_188503_(trunkHeight);
            BlockPos logPos = base.m_6630_(y);
            List<Direction> directions = shuffledHorizontalDirections(random);

            // Attach at most one plant per attempt, on the first free side of the chosen log
            for (Direction direction : directions) {
                BlockPos plantPos = logPos.m_121945_(direction);
                // Only positions where m_60795_ holds take a plant; any other side is skipped and
                // the next shuffled side is tried.
                if (!level.m_8055_(plantPos).m_60795_()) {
                    continue;
                }

                // The plant's facing property is set to the side it was placed on.
                m_5974_(level, plantPos, JCraftAdditionsRegistry.LOCACACA_PLANT.get().m_49966_()
                        .m_61124_(LocacacaPlantBlock.f_54117_, direction)
                        .m_61124_(LocacacaPlantBlock.AGE, initialPlantAge));
                placedPlants++;
                break;
            }
        }
    }

    private static List<Direction> shuffledHorizontalDirections(RandomSource random) {
        // List.of returns an immutable list, so it is copied into an ArrayList that
        // Collections.shuffle can reorder.
        List<Direction> directions = new ArrayList<>(List.of(HORIZONTAL_DIRECTIONS));
        // The java.util.Random is seeded from a value drawn from the feature's RandomSource, so
        // the shuffle order depends only on that source's state.
        Collections.shuffle(directions, new Random(random.m_188505_()));
        return directions;
    }
}
