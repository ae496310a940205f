// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelWriter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * The argument is ignored; Minecraft's Feature takes a Codec and keeps it.
     */
    public Feature(Supplier<FC> configCodec) {
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    protected void m_5974_(LevelWriter level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }
}
