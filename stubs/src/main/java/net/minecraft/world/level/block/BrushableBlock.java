// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BrushableBlock extends BaseEntityBlock {
    public static final IntegerProperty f_276488_ = BlockStateProperties.f_271394_;
    private final Block f_276466_;

    /**
     * Both sound arguments are dropped in this stub; the game keeps them and returns them from its
     * brush-sound getters.
     */
    public BrushableBlock(Block turnsInto, BlockBehaviour.Properties properties, SoundEvent brushSound, SoundEvent brushCompletedSound) {
        super(properties);
        this.f_276466_ = turnsInto;
        m_49959_(m_49966_().m_61124_(f_276488_, 0));
    }

    public Block m_277074_() {
        return f_276466_;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BrushableBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_276488_);
    }
}
