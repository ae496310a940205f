// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

// Forge's AxeItem: strip, else scrape, else wax off, through the block's getToolModifiedState.
public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        BlockState state = level.m_8055_(pos);
        BlockState modified = null;
        for (ToolAction action : new ToolAction[]{ToolActions.AXE_STRIP, ToolActions.AXE_SCRAPE, ToolActions.AXE_WAX_OFF}) {
            modified = state.getToolModifiedState(context, action, false);
            if (modified != null) break;
        }
        if (modified == null) {
            return InteractionResult.PASS;
        }
        // Unlike Minecraft, no sound, level event, game event or advancement trigger follows the
        // change, and the break callback does nothing.
        level.m_7731_(pos, modified, 11);
        if (player != null) {
            context.m_43722_().m_41622_(1, player, p -> {});
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction);
    }
}
