/*
 * A log pillar that becomes a supplied stripped block when an axe-strip tool action is used on it,
 * copying its axis property into the new state.
 */
package net.dalmelin.jcraft_additions.common.block;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class LocacacaStrippableLogBlock extends RotatedPillarBlock {
    /**
     * Resolved with get() only when stripping happens, so the stripped block must be registered by
     * then.
     */
    private final RegistrySupplier<? extends Block> strippedBlock;

    public LocacacaStrippableLogBlock(final BlockBehaviour.Properties properties, final RegistrySupplier<? extends Block> strippedBlock) {
        super(properties);
        this.strippedBlock = strippedBlock;
    }

    @Override
    public BlockState getToolModifiedState(final BlockState state, final UseOnContext context, final ToolAction toolAction, final boolean simulate) {
        // Both checks must pass: the action is AXE_STRIP and the held item can perform it. Any
        // other case goes to the superclass, and the simulate flag does not change the stripped
        // result.
        if (ToolActions.AXE_STRIP == toolAction && context.m_43722_().canPerformAction(toolAction)) {
            return strippedBlock.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
