/*
 * Holds the packet id and payload builder for the play_retired message.
 */
package net.dalmelin.jcraft_additions.common.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public final class RetiredSoundNetworking {
    public static final ResourceLocation PLAY_RETIRED = new ResourceLocation("jcraft_additions", "play_retired");

    private RetiredSoundNetworking() {
    }

    /**
     * Writes playerDeath then standKill as one byte each, so a reader must read them back in that
     * order. The buffer is returned without being sent.
     */
    public static FriendlyByteBuf writePlayRetired(boolean playerDeath, boolean standKill) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBoolean(playerDeath);
        buf.writeBoolean(standKill);
        return buf;
    }
}
