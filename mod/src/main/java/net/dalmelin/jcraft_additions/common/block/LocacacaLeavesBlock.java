package net.dalmelin.jcraft_additions.common.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Leaves of the locacaca tree. They behave as plain leaves: the tree feature places them with
 * DISTANCE 1 and PERSISTENT false, so they decay like natural leaves once their log is gone.
 */
public class LocacacaLeavesBlock extends LeavesBlock {
    public LocacacaLeavesBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }
}
