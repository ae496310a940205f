// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_;

    protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // A state without the facing property comes back unchanged here, where Minecraft reads the
        // property and throws.
        return state.m_61138_(f_54117_) ? state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_))) : state;
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_61138_(f_54117_) ? state.m_61124_(f_54117_, mirror.m_54848_(state.m_61143_(f_54117_))) : state;
    }
}
