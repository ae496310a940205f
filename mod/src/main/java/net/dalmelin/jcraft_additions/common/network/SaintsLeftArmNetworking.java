/*
 * Sends the open_missing_tusk packet to a single player, with an empty payload so that the packet
 * id alone carries the meaning.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class SaintsLeftArmNetworking {
    public static final ResourceLocation OPEN_MISSING_TUSK =
            new ResourceLocation("jcraft_additions", "open_missing_tusk");

    private SaintsLeftArmNetworking() {
    }

    /**
     * Nothing is written to the buffer, so the receiving side has no fields to read.
     */
    public static void openMissingTuskScreen(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, OPEN_MISSING_TUSK, new FriendlyByteBuf(Unpooled.buffer()));
    }
}
