// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class LootContext {
    private final RandomSource f_78910_;
    private final BlockState blockState;

    public LootContext(RandomSource random) {
        this(random, null);
    }

    /** A block's drops: the broken state is the context's block state parameter. */
    public LootContext(RandomSource random, BlockState blockState) {
        this.f_78910_ = random;
        this.blockState = blockState;
    }

    public BlockState hostBlockState() {
        return blockState;
    }

    public RandomSource m_230907_() {
        return f_78910_;
    }
}
