// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.networking;

import dev.architectury.utils.Env;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

// One integrated server and one client in this JVM: packets are copied as bytes into the queue of
// the receiving side, and the host runs each queue (processServerbound / processClientbound).
public final class NetworkManager {
    public enum Side {
        S2C,
        C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable runnable);
    }

    private record Packet(ResourceLocation id, byte[] data, UUID sender) {
    }

    private static final Map<ResourceLocation, NetworkReceiver> S2C_RECEIVERS = new HashMap<>();
    private static final Map<ResourceLocation, NetworkReceiver> C2S_RECEIVERS = new HashMap<>();
    private static final List<Packet> SERVERBOUND = new ArrayList<>();
    private static final List<Packet> CLIENTBOUND = new ArrayList<>();
    private static final List<ResourceLocation> SENT_TO_SERVER = new ArrayList<>();
    private static final List<Packet> SENT_PAYLOADS = new ArrayList<>();

    private NetworkManager() {
    }

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
        (side == Side.S2C ? S2C_RECEIVERS : C2S_RECEIVERS).put(id, receiver);
    }

    public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        LocalPlayer local = clientPlayer();
        // With no client player the packet is dropped without error, rather than sent over the
        // connection as in Architectury.
        if (local == null) return;
        SERVERBOUND.add(new Packet(id, bytes(buf), local.m_20148_()));
        SENT_TO_SERVER.add(id);
        SENT_PAYLOADS.add(new Packet(id, bytes(buf), null));
    }

    public static void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        // A packet reaches a player only if that player's UUID matches the local client player's.
        // For any other player it is dropped, whereas Architectury sends to each player's own
        // connection.
        if (!isClientPlayer(player)) return;
        CLIENTBOUND.add(new Packet(id, bytes(buf), null));
    }

    public static void sendToPlayers(Iterable<ServerPlayer> players, ResourceLocation id, FriendlyByteBuf buf) {
        for (ServerPlayer player : players) sendToPlayer(player, id, buf);
    }

    /** Host hook: the ids of every packet the client has sent, in order. */
    public static List<ResourceLocation> sentToServer() {
        return SENT_TO_SERVER;
    }

    /** Host hook: a copy of the payload of the last packet with this id the client sent, or null. */
    public static FriendlyByteBuf lastSentToServer(ResourceLocation id) {
        for (int i = SENT_PAYLOADS.size() - 1; i >= 0; i--)
            if (SENT_PAYLOADS.get(i).id().equals(id)) return new FriendlyByteBuf(Unpooled.wrappedBuffer(SENT_PAYLOADS.get(i).data()));
        return null;
    }

    /**
     * Packets wait in the queue until the host calls this, unlike Architectury, where they arrive
     * over the network without such a call.
     */
    public static void processServerbound() {
        List<Packet> packets = new ArrayList<>(SERVERBOUND);
        SERVERBOUND.clear();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (Packet p : packets) {
            NetworkReceiver receiver = C2S_RECEIVERS.get(p.id());
            if (receiver == null || server == null) continue;
            ServerPlayer sender = server.m_6846_().m_11259_(p.sender());
            if (sender == null) continue;
            deliver(receiver, p, sender, Env.SERVER);
        }
    }

    public static void processClientbound() {
        List<Packet> packets = new ArrayList<>(CLIENTBOUND);
        CLIENTBOUND.clear();
        for (Packet p : packets) {
            NetworkReceiver receiver = S2C_RECEIVERS.get(p.id());
            LocalPlayer local = clientPlayer();
            if (receiver == null || local == null) continue;
            deliver(receiver, p, local, Env.CLIENT);
        }
    }

    private static void deliver(NetworkReceiver receiver, Packet p, Player player, Env env) {
        List<Runnable> queued = new ArrayList<>();
        PacketContext context = new PacketContext() {
            @Override public Player getPlayer() { return player; }
            @Override public void queue(Runnable runnable) { queued.add(runnable); }
        };
        receiver.receive(new FriendlyByteBuf(Unpooled.wrappedBuffer(p.data())), context);
        // Work handed to queue runs right after the receiver returns, on the thread that called
        // processServerbound or processClientbound. Architectury instead passes it to the game
        // thread's executor.
        for (Runnable r : queued) r.run();
    }

    private static byte[] bytes(FriendlyByteBuf buf) {
        byte[] data = new byte[buf.readableBytes()];
        buf.getBytes(buf.readerIndex(), data);
        return data;
    }

    private static LocalPlayer clientPlayer() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft == null ? null : minecraft.f_91074_;
    }

    private static boolean isClientPlayer(ServerPlayer player) {
        LocalPlayer local = clientPlayer();
        return player != null && local != null && local.m_20148_().equals(player.m_20148_());
    }
}
