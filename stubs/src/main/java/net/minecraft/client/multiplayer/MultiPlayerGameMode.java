// Stand-in for Minecraft 1.20.1 (host): the client's right-click handling (with Forge's right-click hooks); the use packet reaches the integrated server on its next tick.
package net.minecraft.client.multiplayer;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MultiPlayerGameMode {
    /** useItem: the client's part, then the use-item packet to the server. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        if (player.m_5833_()) {
            return InteractionResult.PASS;
        }
        // The server part runs only while an integrated server exists, as a task on its thread
        // rather than as a sent packet.
        sendToServer(player, serverPlayer -> serverPlayer.f_8941_.m_6261_(serverPlayer, serverPlayer.m_9236_(), serverPlayer.m_21120_(hand), hand));
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        CompoundEventResult<ItemStack> event = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand);
        if (event.isPresent()) {
            return event.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(player.m_9236_(), player, hand);
        if (holder.m_19095_() != stack) {
            player.m_21008_(hand, holder.m_19095_());
        }
        return holder.m_19089_();
    }

    /** useItemOn: the client's part of a right-click on a block (the block's own use, then the item's). */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        // No use-item-on packet reaches the server here, unlike the real method.
        EventResult event = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, hand, hit.m_82425_(), hit.m_82434_());
        if (event.isPresent()) {
            return event.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        // Always tries the block first, whereas the real method skips the block when the player
        // sneaks while holding an item.
        InteractionResult used = player.m_9236_().m_8055_(hit.m_82425_()).m_60664_(player.m_9236_(), player, hand, hit);
        if (used.m_19077_()) {
            return used;
        }
        return player.m_21120_(hand).m_41661_(new UseOnContext(player, hand, hit));
    }

    private static void sendToServer(Player player, java.util.function.Consumer<ServerPlayer> handler) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.execute(() -> {
                ServerPlayer serverPlayer = server.m_6846_().m_11259_(player.m_20148_());
                if (serverPlayer != null) handler.accept(serverPlayer);
            });
        }
    }
}
