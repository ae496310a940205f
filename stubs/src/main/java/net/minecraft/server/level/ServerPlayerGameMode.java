// Stand-in for Minecraft 1.20.1 (host): the server's handling of a player's item use and block clicks (with Forge's right-click hooks), plain behaviour.
package net.minecraft.server.level;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /** useItem: what the server does on the client's use-item packet. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_5833_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        CompoundEventResult<ItemStack> event = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand);
        if (event.isPresent()) {
            return event.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack result = holder.m_19095_();
        // Minecraft also requires the item's damage to be unchanged before taking this early
        // return.
        if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0) {
            return holder.m_19089_();
        }
        if (holder.m_19089_() == InteractionResult.FAIL && result.m_41779_() > 0 && !player.m_6117_()) {
            return holder.m_19089_();
        }
        // Minecraft restores a creative player's count and damage here, then resyncs the inventory
        // if no item is in use; this stub does neither.
        if (result != stack) {
            player.m_21008_(hand, result);
        }
        if (result.m_41619_()) {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.m_19089_();
    }

    /** useItemOn: what the server does when the player right-clicks a block (Forge's RightClickBlock hook first). */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        EventResult event = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, hand, pos, hit.m_82434_());
        if (event.isPresent()) {
            return event.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        // Minecraft handles a spectator here, opening the block's menu or returning PASS; this
        // stub has no spectator branch.
        boolean holdsItem = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_36341_() && holdsItem)) {
            InteractionResult used = level.m_8055_(pos).m_60664_(level, player, hand, hit);
            if (used.m_19077_()) {
                return used;
            }
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (player.m_7500_()) {
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41661_(context);
            stack.m_41764_(count);
            return result;
        }
        return stack.m_41661_(context);
    }
}
