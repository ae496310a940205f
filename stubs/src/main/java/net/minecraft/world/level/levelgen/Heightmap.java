// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        WORLD_SURFACE(state -> !state.m_60795_()),
        /**
         * Unlike Minecraft, the ocean-floor and motion-blocking types here count every non-air
         * state, not only states that block motion.
         */
        OCEAN_FLOOR_WG(state -> !state.m_60795_()),
        OCEAN_FLOOR(state -> !state.m_60795_()),
        MOTION_BLOCKING(state -> !state.m_60795_()),
        MOTION_BLOCKING_NO_LEAVES(state -> !state.m_60795_() && !(state.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> f_64274_;

        Types(Predicate<BlockState> isOpaque) {
            this.f_64274_ = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return f_64274_;
        }
    }
}
