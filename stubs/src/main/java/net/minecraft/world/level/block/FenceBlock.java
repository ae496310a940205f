// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceBlock extends Block {
    public static final BooleanProperty f_52309_ = BlockStateProperties.f_61368_;
    public static final BooleanProperty f_52310_ = BlockStateProperties.f_61369_;
    public static final BooleanProperty f_52311_ = BlockStateProperties.f_61370_;
    public static final BooleanProperty f_52312_ = BlockStateProperties.f_61371_;

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_52309_, false).m_61124_(f_52310_, false).m_61124_(f_52311_, false).m_61124_(f_52312_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // No waterlogged property, and placement leaves every side false, unlike the game's fence,
        // which connects to neighbours when placed.
        builder.m_61104_(f_52309_, f_52310_, f_52311_, f_52312_);
    }
}
