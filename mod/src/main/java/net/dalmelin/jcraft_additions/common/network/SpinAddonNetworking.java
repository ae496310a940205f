/*
 * Server-side sender for one signal-only packet whose id is the whole message.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Empty server-to-client payload that opens the "missing spin" screen
 * on a player.
 */
public final class SpinAddonNetworking {
    /**
     * Channel id in the jcraft_additions namespace; the receiving side must listen on this same
     * namespace and path.
     */
    public static final ResourceLocation OPEN_MISSING_SPIN =
            new ResourceLocation("jcraft_additions", "open_missing_spin");

    private SpinAddonNetworking() {
    }

    /**
     * Sends to this one player only, with a fresh buffer that stays empty.
     */
    public static void openMissingSpinScreen(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, OPEN_MISSING_SPIN, new FriendlyByteBuf(Unpooled.buffer()));
    }
}
