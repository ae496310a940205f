/*
 * Carries a stand disc pouch action from client to server as three numbers: the hand's ordinal, a
 * slot index and an action code. The client builds the payload with writeAction. Once
 * registerServerReceiver has run, the server reads the three values in the same order they were
 * written and passes them to StandDiscPouchItem.handlePouchAction inside a queued task.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/** Sends stand disc pouch actions from client to server. */
public final class StandDiscPouchNetworking {
    public static final ResourceLocation POUCH_ACTION =
        new ResourceLocation("jcraft_additions", "stand_disc_pouch_action");

    /**
     * Action codes travel as the third payload field and are passed to handlePouchAction
     * unchanged.
     */
    public static final int ACTION_TAKE = 0;
    public static final int ACTION_SWAP = 1;
    public static final int ACTION_INSERT_PLAYER_SLOT = 2;

    private StandDiscPouchNetworking() {}

    /** Register the C2S receiver. */
    public static void registerServerReceiver() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, POUCH_ACTION, (buf, context) -> {
            // Values are read before queueing, so the queued task captures plain ints rather than
            // the buffer.
            int handId = buf.m_130242_();
            int index = buf.m_130242_();
            int action = buf.m_130242_();
            context.queue(() -> {
                Player player = context.getPlayer();
                if (!(player instanceof ServerPlayer serverPlayer)) return;
                InteractionHand[] hands = InteractionHand.values();
                // The hand id comes from the client, so any ordinal outside
                // InteractionHand.values() is dropped instead of indexing past the array.
                if (handId < 0 || handId >= hands.length) return;
                StandDiscPouchItem.handlePouchAction(serverPlayer, hands[handId], index, action);
            });
        });
    }

    /** Writes the C2S payload for the given pouch slot and action. */
    public static FriendlyByteBuf writeAction(InteractionHand hand, int index, int action) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The ordinal is what the receiver uses to index InteractionHand.values().
        buf.m_130130_(hand.ordinal());
        buf.m_130130_(index);
        buf.m_130130_(action);
        return buf;
    }
}
