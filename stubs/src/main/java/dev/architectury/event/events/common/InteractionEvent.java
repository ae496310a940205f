// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Declares only the two right-click events; Architectury also has ones such as LEFT_CLICK_BLOCK
 * and INTERACT_ENTITY.
 */
public interface InteractionEvent {
    Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createCompoundEventResult();
    Event<RightClickBlock> RIGHT_CLICK_BLOCK = EventFactory.createEventResult();

    interface RightClickItem {
        CompoundEventResult<ItemStack> click(Player player, InteractionHand hand);
    }

    interface RightClickBlock {
        EventResult click(Player player, InteractionHand hand, BlockPos pos, Direction face);
    }
}
