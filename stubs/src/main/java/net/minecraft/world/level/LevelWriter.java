// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean isMoving);

    default boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_7740_(pos, dropBlock, null, 512);
    }

    boolean m_7740_(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft);

    default boolean m_7967_(Entity entity) {
        return false;
    }
}
