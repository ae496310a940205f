/*
 * Encodes and decodes the PLAY_RETIRED payload: two booleans, playerDeath then standKill, written
 * by writePlayRetired and read back in that order into a RetiredEvent, so swapping either side's
 * order swaps the flags.
 */
package net.dalmelin.jcraft_additions.common.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public final class RetiredSoundNetworking {
    public static final ResourceLocation PLAY_RETIRED = new ResourceLocation("jcraft_additions", "play_retired");

    private RetiredSoundNetworking() {
    }

    public static FriendlyByteBuf writePlayRetired(boolean playerDeath, boolean standKill) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBoolean(playerDeath);
        buf.writeBoolean(standKill);
        return buf;
    }

    public static RetiredEvent readPlayRetired(FriendlyByteBuf buf) {
        return new RetiredEvent(buf.readBoolean(), buf.readBoolean());
    }

    public record RetiredEvent(boolean playerDeath, boolean standKill) {
    }
}
