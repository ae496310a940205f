/*
 * Syncs per-player "unusual" stand effects between the server and clients over three channels. A
 * client asks to set a stand's active effect. When StandUnusualData accepts the request, the
 * requester gets its full unlocked and active state, and every online player gets the single stand
 * update. On join, a player receives its own owned state and every stored active effect, and its
 * own active effects are broadcast to all. State lives in StandUnusualData, while this class only
 * encodes, decodes and sends, so each writer must keep the same field order as its reader.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class StandUnusualNetworking {
    public static final ResourceLocation SET_ACTIVE_UNUSUAL =
             new ResourceLocation("jcraft_additions", "set_active_unusual");
    public static final ResourceLocation SYNC_OWNED_UNUSUALS =
             new ResourceLocation("jcraft_additions", "sync_owned_unusuals");
    public static final ResourceLocation SYNC_ACTIVE_UNUSUAL =
             new ResourceLocation("jcraft_additions", "sync_active_unusual");

    /**
     * Makes registerServerReceiver idempotent, so the join hook and the receiver are added once
     * even if it is called again.
     */
    private static boolean registered;

    private StandUnusualNetworking() {}

    public static void registerServerReceiver() {
        if (registered) return;
        registered = true;
        // On join: the owned state goes to this player, then every stored active effect goes to
        // this player, then this player's active effects go to everyone.
        PlayerEvent.PLAYER_JOIN.register(player -> {
            syncOwned(player);
            syncActiveStates(player);
            StandUnusualData data = StandUnusualData.get(player.m_20194_());
            data.activeForPlayer(player.m_20148_()).forEach((standId, effect) ->
                syncActive(player.m_20194_(), player.m_20148_(), standId, effect));
        });
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SET_ACTIVE_UNUSUAL, (buf, context) -> {
            String standId = buf.m_130277_();
            // A null effect here is a request to clear the stand's active effect.
            StandUnusualEffect effect = readNullableEffect(buf);
            context.queue(() -> {
                Player player = context.getPlayer();
                if (!(player instanceof ServerPlayer serverPlayer)) return;
                StandUnusualData data = StandUnusualData.get(serverPlayer.m_20194_());
                // Packets go out only when setActive returns true; otherwise the request produces
                // no reply.
                if (data.setActive(serverPlayer, standId, effect)) {
                    syncOwned(serverPlayer);
                    syncActive(serverPlayer.m_20194_(), serverPlayer.m_20148_(), standId, effect);
                }
            });
        });
    }

    public static FriendlyByteBuf writeSetActive(String standId, @Nullable StandUnusualEffect effect) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(standId);
        writeNullableEffect(buf, effect);
        return buf;
    }

    /**
     * Layout: the unlocked count, each unlocked id, the stand entry count, then each stand id
     * followed by its effect or the empty marker.
     */
    public static FriendlyByteBuf writeOwned(Set<StandUnusualEffect> unlocked,
                                             Map<String, StandUnusualEffect> activeByStand) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(unlocked.size());
        for (StandUnusualEffect effect : unlocked) buf.m_130070_(effect.id());
        buf.m_130130_(activeByStand.size());
        activeByStand.forEach((standId, effect) -> {
            buf.m_130070_(standId);
            writeNullableEffect(buf, effect);
        });
        return buf;
    }

    public static OwnedUnusuals readOwned(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        EnumSet<StandUnusualEffect> unlocked = EnumSet.noneOf(StandUnusualEffect.class);
        for (int i = 0; i < size; i++) {
            // The name string is consumed even when it resolves to null, so later reads stay
            // aligned while that entry is skipped.
            StandUnusualEffect effect = StandUnusualEffect.byName(buf.m_130277_());
            if (effect != null) unlocked.add(effect);
        }
        int activeSize = buf.m_130242_();
        Map<String, StandUnusualEffect> activeByStand = new HashMap<>();
        for (int i = 0; i < activeSize; i++) {
            String standId = buf.m_130277_();
            StandUnusualEffect effect = readNullableEffect(buf);
            // Stands whose effect decodes to null are left out of the map rather than stored with
            // a null value.
            if (effect != null) activeByStand.put(standId, effect);
        }
        return new OwnedUnusuals(unlocked, activeByStand);
    }

    public static FriendlyByteBuf writeActive(UUID playerId, String standId, @Nullable StandUnusualEffect effect) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130077_(playerId);
        buf.m_130070_(standId);
        writeNullableEffect(buf, effect);
        return buf;
    }

    public static ActiveUnusual readActive(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the UUID, stand id and effect are read in the
        // order writeActive wrote them.
        return new ActiveUnusual(buf.m_130259_(), buf.m_130277_(), readNullableEffect(buf));
    }

    public static void syncOwned(ServerPlayer player) {
        StandUnusualData data = StandUnusualData.get(player.m_20194_());
        // removeLockedActiveEffects runs before the payload is built, so the active map that is
        // sent reflects its result.
        data.removeLockedActiveEffects(player);
        NetworkManager.sendToPlayer(player, SYNC_OWNED_UNUSUALS,
            writeOwned(data.unlockedFor(player), data.activeForPlayer(player.m_20148_())));
    }

    public static void syncActive(MinecraftServer server, UUID playerId, String standId,
                                  @Nullable StandUnusualEffect effect) {
        // Goes to every player in the server's list, not only the owner, so each client learns who
        // has which effect active.
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_ACTIVE_UNUSUAL,
            writeActive(playerId, standId, effect));
    }

    private static void syncActiveStates(ServerPlayer player) {
        StandUnusualData data = StandUnusualData.get(player.m_20194_());
        // Sends one packet per player-and-stand pair to the joining player only. For example, 3
        // players with 2 active stands each means 6 packets.
        data.activeSnapshot().forEach((playerId, activeByStand) ->
            activeByStand.forEach((standId, effect) ->
                NetworkManager.sendToPlayer(player, SYNC_ACTIVE_UNUSUAL,
                    writeActive(playerId, standId, effect))));
    }

    // An empty string stands for "no effect".
    private static void writeNullableEffect(FriendlyByteBuf buf, @Nullable StandUnusualEffect effect) {
        buf.m_130070_(effect == null ? "" : effect.id());
    }

    @Nullable
    private static StandUnusualEffect readNullableEffect(FriendlyByteBuf buf) {
        String value = buf.m_130277_();
        // The empty marker maps back to null; any other string is resolved through
        // StandUnusualEffect.byName.
        return value.isEmpty() ? null : StandUnusualEffect.byName(value);
    }

    /**
     * Decoded result of readOwned: the unlocked effects, and each stand's active effect with no
     * null values.
     */
    public record OwnedUnusuals(Set<StandUnusualEffect> unlocked,
                                Map<String, StandUnusualEffect> activeByStand) {}

    public record ActiveUnusual(UUID playerId, String standId, @Nullable StandUnusualEffect effect) {}
}
