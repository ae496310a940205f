/*
 * Extends the brushable block entity so that a brush interaction on an empty block fills it with
 * an item from SuspiciousCorpsePartSandLoot, drawn with the level's random source.
 */
package net.dalmelin.jcraft_additions.common.block.entity;

import net.dalmelin.jcraft_additions.common.loot.SuspiciousCorpsePartSandLoot;
import net.dalmelin.jcraft_additions.mixin.BrushableBlockEntityAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SuspiciousCorpsePartSandBlockEntity extends BrushableBlockEntity {
    public SuspiciousCorpsePartSandBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public void m_276797_(Player player) {
        // The base behaviour runs first, and the empty-item check comes after it, so a block that
        // already holds an item keeps that item and is never re-rolled.
        super.m_276797_(player);

        // Fill an empty block with custom loot on the server side
        if (f_58857_ != null && !f_58857_.m_5776_() && m_277047_().m_41619_()) {
            ((BrushableBlockEntityAccessor) this)
                    .jcraft_additions$setItem(SuspiciousCorpsePartSandLoot.roll(f_58857_.f_46441_));
            // Reached only after an item was written, so the change flag is raised only when loot
            // was actually added.
            m_6596_();
        }
    }
}
