/*
 * Lets other code read and replace the set of blocks that a BlockEntityType accepts.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockEntityType.class)
public interface BlockEntityTypeAccessor {
    @Accessor("validBlocks")
    Set<Block> jcraft_additions$getValidBlocks();

    @Mutable
    @Accessor("validBlocks")
    void jcraft_additions$setValidBlocks(Set<Block> validBlocks);
}
