// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.network.c2s;

import io.netty.buffer.Unpooled;

import dev.architectury.networking.NetworkManager;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class ConfigUpdatePacket {
    public static final ResourceLocation ID = JCraft.id("config_update");
    public static final int REQUIRED_PERMISSION_LEVEL = 2;

    private ConfigUpdatePacket() {
    }

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, ConfigUpdatePacket::handle);
    }

    public static void handle(FriendlyByteBuf buf, NetworkManager.PacketContext context) {
        Player player = context.getPlayer();
        if (player == null || !player.m_20310_(REQUIRED_PERMISSION_LEVEL)) return;
        FriendlyByteBuf copy = new FriendlyByteBuf(Unpooled.copiedBuffer(buf));
        context.queue(() -> {
            JServerConfig.readOptions(copy);
            JServerConfig.save();
        });
    }
}
