/*
 * A brushable block that creates a SuspiciousCorpsePartSandBlockEntity for each placed instance,
 * so its loot behaviour lives in that entity rather than in the block.
 */
package net.dalmelin.jcraft_additions.common.block;

import net.dalmelin.jcraft_additions.common.block.entity.SuspiciousCorpsePartSandBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SuspiciousCorpsePartSandBlock extends BrushableBlock {
    public SuspiciousCorpsePartSandBlock(BlockBehaviour.Properties properties) {
        // Passes a fixed vanilla block and two vanilla sound events to the brushable base
        // unchanged; only the properties come from the caller.
        super(Blocks.f_49992_, properties, SoundEvents.f_271174_, SoundEvents.f_271452_);
    }

    /**
     * Always returns a new corpse-part entity and never null, despite the nullable annotation, so
     * each block position keeps its own loot state.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SuspiciousCorpsePartSandBlockEntity(pos, state);
    }
}
