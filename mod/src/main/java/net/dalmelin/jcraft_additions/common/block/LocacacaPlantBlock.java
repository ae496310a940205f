/*
 * A directional four-stage plant that attaches to the side of a block in the LOCACACA_LOGS tag and
 * grows on ticks or bonemeal. Facing is set from the face clicked when placing, and the support
 * checked is the neighbour opposite that facing. When that support stops passing the check, a
 * neighbour update replaces the plant. AGE 0..3 and facing together choose the shape from four
 * per-direction arrays.
 */
package net.dalmelin.jcraft_additions.common.block;

import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LocacacaPlantBlock extends HorizontalDirectionalBlock implements BonemealableBlock {
    /**
     * Age 3 is the final stage; the value also indexes the four-element shape arrays, so the range
     * and array lengths must stay equal.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);

    /**
     * Coordinates are in sixteenths of a block; each array index is an age, and boxes grow with
     * age. The NORTH boxes reach z=16, toward the support to the south; for example, age 0 spans x
     * 6–10, y 7–12, z 11–16. The SOUTH, WEST and EAST arrays touch z=0, x=16 and x=0 in the same
     * way.
     */
    private static final VoxelShape[] NORTH_AABB = new VoxelShape[]{
            m_49796_(6.0, 7.0, 11.0, 10.0, 12.0, 16.0),
            m_49796_(5.0, 6.0, 10.0, 11.0, 13.0, 16.0),
            m_49796_(4.0, 5.0, 9.0, 12.0, 14.0, 16.0),
            m_49796_(3.0, 3.0, 7.0, 13.0, 14.0, 16.0)
    };
    private static final VoxelShape[] SOUTH_AABB = new VoxelShape[]{
            m_49796_(6.0, 7.0, 0.0, 10.0, 12.0, 5.0),
            m_49796_(5.0, 6.0, 0.0, 11.0, 13.0, 6.0),
            m_49796_(4.0, 5.0, 0.0, 12.0, 14.0, 7.0),
            m_49796_(3.0, 3.0, 0.0, 13.0, 14.0, 9.0)
    };
    private static final VoxelShape[] WEST_AABB = new VoxelShape[]{
            m_49796_(11.0, 7.0, 6.0, 16.0, 12.0, 10.0),
            m_49796_(10.0, 6.0, 5.0, 16.0, 13.0, 11.0),
            m_49796_(9.0, 5.0, 4.0, 16.0, 14.0, 12.0),
            m_49796_(7.0, 3.0, 3.0, 16.0, 14.0, 13.0)
    };
    private static final VoxelShape[] EAST_AABB = new VoxelShape[]{
            m_49796_(0.0, 7.0, 6.0, 5.0, 12.0, 10.0),
            m_49796_(0.0, 6.0, 5.0, 6.0, 13.0, 11.0),
            m_49796_(0.0, 5.0, 4.0, 7.0, 14.0, 12.0),
            m_49796_(0.0, 3.0, 3.0, 9.0, 14.0, 13.0)
    };

    public LocacacaPlantBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // Default state faces north at age 0.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(AGE, 0));
    }

    @Override
    public boolean m_6724_(final BlockState state) {
        // Returns true only below age 3.
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public void m_213898_(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random) {
        // Returns early at age 3 or when the random draw with bound 5 is non-zero, so growth
        // advances one stage only on a zero draw.
        if (state.m_61143_(AGE) >= 3 || random.m_188503_(5) != 0) {
            return;
        }
        level.m_7731_(pos, state.m_61124_(AGE, state.m_61143_(AGE) + 1), 2);
    }

    @Override
    public boolean m_7898_(final BlockState state, final LevelReader level, final BlockPos pos) {
        // The support is the neighbour opposite the facing: a plant facing north checks the block
        // to its south.
        final BlockState support = level.m_8055_(pos.m_121945_(state.m_61143_(f_54117_).m_122424_()));
        return support.m_204336_(JCraftAdditionsRegistry.LOCACACA_LOGS);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        final Direction clickedFace = context.m_43719_();
        // A clicked face whose axis fails this check returns null, so nothing is placed.
        if (!clickedFace.m_122434_().m_122479_()) {
            return null;
        }
        // Clicking the south side of a log gives facing south, so the support checked is the log
        // to the north.
        final BlockState state = m_49966_().m_61124_(f_54117_, clickedFace);
        // Also returns null when the support check fails at the target position.
        return state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public BlockState m_7417_(final BlockState state, final Direction direction, final BlockState neighborState, final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos) {
        // Only updates from the support side are checked; if the support fails, the plant is
        // replaced with the default state of Blocks.f_50016_.
        if (direction == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        final int age = state.m_61143_(AGE);
        // The switch covers all six directions; UP and DOWN fall back to the north shapes.
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_AABB[age];
            case WEST -> WEST_AABB[age];
            case EAST -> EAST_AABB[age];
            case UP, DOWN, NORTH -> NORTH_AABB[age];
        };
    }

    @Override
    public boolean m_7370_(final LevelReader level, final BlockPos pos, final BlockState state, final boolean isClient) {
        // Bonemeal is accepted only below age 3.
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public boolean m_214167_(final Level level, final RandomSource random, final BlockPos pos, final BlockState state) {
        // Every accepted bonemeal use succeeds.
        return true;
    }

    @Override
    public void m_214148_(final ServerLevel level, final RandomSource random, final BlockPos pos, final BlockState state) {
        // Adds one stage, clamped to 3, so even a call at full age cannot exceed the AGE range.
        level.m_7731_(pos, state.m_61124_(AGE, Math.min(3, state.m_61143_(AGE) + 1)), 2);
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, because the constructor's default state sets
        // both.
        builder.m_61104_(f_54117_, AGE);
    }

    @Override
    public boolean m_7357_(final BlockState state, final BlockGetter level, final BlockPos pos, final PathComputationType type) {
        // Returns false for every path computation type.
        return false;
    }
}
