// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends SignBlock {
    public static final DirectionProperty f_58064_ = HorizontalDirectionalBlock.f_54117_;

    public WallSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
        m_49959_(m_49966_().m_61124_(f_58064_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only facing is defined; Minecraft's wall signs also carry a waterlogged property.
        builder.m_61104_(f_58064_);
    }
}
