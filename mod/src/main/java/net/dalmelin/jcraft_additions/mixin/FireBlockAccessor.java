/*
 * Exposes FireBlock.setFlammable so other code can register how readily a block catches and burns.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface FireBlockAccessor {
    @Invoker("setFlammable")
    void jcraft_additions$setFlammable(Block block, int encouragement, int flammability);
}
