// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty f_53341_ = BlockStateProperties.f_61446_;
    public static final BooleanProperty f_53342_ = BlockStateProperties.f_61448_;
    public static final BooleanProperty f_53343_ = BlockStateProperties.f_61439_;
    private final WoodType f_271299_;

    public FenceGateBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.f_271299_ = type;
        m_49959_(m_49966_().m_61124_(f_53341_, false).m_61124_(f_53342_, false).m_61124_(f_53343_, false));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only flips open; the game also turns the gate to the player's facing when opened from
        // the far side, and plays a sound.
        level.m_7731_(pos, state.m_61122_(f_53341_), 10);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Open, powered and in-wall stay false here; the game sets them from redstone and nearby
        // walls.
        return m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53341_, f_53342_, f_53343_);
    }
}
