// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = BlockStateProperties.f_61414_;
    public static final BooleanProperty f_54419_ = BlockStateProperties.f_61447_;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false));
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_54418_) == 7 && !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_6724_(state)) {
            // Decay goes through destroyBlock with drops, which also plays break effects;
            // Minecraft drops the resources and then removes the block without them.
            level.m_46961_(pos, true);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, m_54435_(state, level, pos), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        int distance = m_54463_(neighborState) + 1;
        if (distance != 1 || state.m_61143_(f_54418_) != distance) {
            level.m_186460_(pos, this, 1);
        }
        return state;
    }

    protected static BlockState m_54435_(BlockState state, LevelAccessor level, BlockPos pos) {
        int distance = 7;
        for (Direction d : Direction.values()) {
            distance = Math.min(distance, m_54463_(level.m_8055_(pos.m_121945_(d))) + 1);
            if (distance == 1) break;
        }
        return state.m_61124_(f_54418_, distance);
    }

    private static int m_54463_(BlockState state) {
        if (state.m_204336_(BlockTags.f_13106_)) return 0;
        return state.m_60734_() instanceof LeavesBlock ? state.m_61143_(f_54418_) : 7;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only distance and persistent are defined; Minecraft's leaves also carry a waterlogged
        // property.
        builder.m_61104_(f_54418_, f_54419_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_54435_(m_49966_().m_61124_(f_54419_, true), context.m_43725_(), context.m_8083_());
    }
}
