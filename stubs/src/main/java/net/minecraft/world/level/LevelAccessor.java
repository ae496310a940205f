// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;

public interface LevelAccessor extends LevelReader, LevelWriter {
    void m_186460_(BlockPos pos, Block block, int delay);

    RandomSource m_213780_();

    MinecraftServer m_7654_();
}
