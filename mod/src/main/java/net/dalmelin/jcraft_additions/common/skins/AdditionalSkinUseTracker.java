/*
 * Counts a skin use only after the player keeps the skin for REQUIRED_USE_TICKS. schedule stores
 * one pending entry per player with a target tick, and a post-tick hook added by register checks
 * due entries. confirm then increments the usage data and resyncs counts, but only if the player
 * is online and still has the same skin key. Without register, pending entries are never
 * processed.
 */
package net.dalmelin.jcraft_additions.common.skins;

import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class AdditionalSkinUseTracker {
    /**
     * At Minecraft's standard 20 ticks per second, this is 15 seconds.
     */
    private static final int REQUIRED_USE_TICKS = 300;
    private static final List<PendingUse> PENDING_USES = new ArrayList<>();
    private static boolean registered;

    private AdditionalSkinUseTracker() {}

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        TickEvent.SERVER_POST.register(AdditionalSkinUseTracker::process);
    }

    public static void schedule(ServerPlayer player, StandType type, int skin) {
        // Skins without a usage key are ignored, which leaves any earlier pending entry in place.
        AdditionalStandSkins.usageKey(type, skin).ifPresent(key -> {
            // Replacing the player's earlier entry restarts the wait on each new skin, so only the
            // latest skin can be counted.
            PENDING_USES.removeIf(pending -> pending.playerId().equals(player.m_20148_()));
            // Scheduled at tick 1000, the entry becomes due at tick 1300.
            PENDING_USES.add(new PendingUse(player.m_20148_(), key, player.m_20194_().m_129921_() + REQUIRED_USE_TICKS));
        });
    }

    private static void process(MinecraftServer server) {
        if (PENDING_USES.isEmpty()) {
            return;
        }
        int tick = server.m_129921_();
        Iterator<PendingUse> iterator = PENDING_USES.iterator();
        while (iterator.hasNext()) {
            PendingUse pending = iterator.next();
            // Entries whose target has not arrived stay in the list; due ones are removed through
            // the iterator to avoid concurrent modification.
            if (pending.targetTick() > tick) {
                continue;
            }
            iterator.remove();
            confirm(server, pending);
        }
    }

    // Counts the use only if the player still has the same skin equipped.
    private static void confirm(MinecraftServer server, PendingUse pending) {
        ServerPlayer player = server.m_6846_().m_11259_(pending.playerId());
        // If the player has left, the pending use is dropped without counting.
        if (player == null) {
            return;
        }
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        // If the player's current type and skin map to a different key, or to none, the use is
        // discarded.
        if (AdditionalStandSkins.usageKey(standData.getType(), standData.getSkin())
            .filter(pending.key()::equals)
            .isEmpty()) {
            return;
        }
        AdditionalSkinUsageData.get(server).incrementUse(pending.key());
        AdditionalSkinNetworking.syncUsageCounts(server);
    }

    private record PendingUse(java.util.UUID playerId, String key, int targetTick) {}
}
