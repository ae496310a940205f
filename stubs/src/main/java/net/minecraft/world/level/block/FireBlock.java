// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FireBlock extends Block {
    public static final IntegerProperty f_53408_ = BlockStateProperties.f_61407_;
    private final Map<Block, Integer> f_53421_ = new IdentityHashMap<>();
    private final Map<Block, Integer> f_53422_ = new IdentityHashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_53408_, 0));
    }

    private void m_53444_(Block block, int igniteOdds, int burnOdds) {
        if (block == Blocks.f_50016_) {
            throw new IllegalArgumentException("Tried to set air on fire... This is bad.");
        }
        this.f_53421_.put(block, igniteOdds);
        this.f_53422_.put(block, burnOdds);
    }

    public int getIgniteOdds(Block block) {
        return f_53421_.getOrDefault(block, 0);
    }

    public int getBurnOdds(Block block) {
        return f_53422_.getOrDefault(block, 0);
    }

    public static void m_53484_() {
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        // Only these oak blocks and leaves get odds in this stub; the game's table covers many
        // more, which read 0 here.
        for (Block b : new Block[]{Blocks.f_50705_, Blocks.f_50398_, Blocks.f_50192_, Blocks.f_50132_, Blocks.f_50086_}) fire.m_53444_(b, 5, 20);
        for (Block b : new Block[]{Blocks.f_49999_, Blocks.f_50010_, Blocks.f_50044_, Blocks.f_50011_}) fire.m_53444_(b, 5, 5);
        fire.m_53444_(Blocks.f_50050_, 30, 60);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_53408_);
    }
}
