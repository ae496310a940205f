/*
 * Holds the client's copy of stand unusual effects in static collections: effects this client has
 * unlocked, the effect active on each of its own stands, and the effect active on each stand of
 * every player, keyed by player UUID and stand id string. StandUnusualClientNetworking fills these
 * from server packets and local choices, and StandUnusualClientEvents reads the per-player map to
 * spawn particles.
 */
package net.dalmelin.jcraft_additions.client;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;

import org.jetbrains.annotations.Nullable;

public final class StandUnusualClientState {
    private static final EnumSet<StandUnusualEffect> UNLOCKED = EnumSet.noneOf(StandUnusualEffect.class);
    private static final Map<String, StandUnusualEffect> OWN_ACTIVE_BY_STAND = new HashMap<>();
    private static final Map<UUID, Map<String, StandUnusualEffect>> ACTIVE_BY_PLAYER = new HashMap<>();

    private StandUnusualClientState() {
    }

    /**
     * Both own collections are cleared before copying, so a sync replaces rather than merges: an
     * effect missing from either argument is gone afterwards.
     */
    public static void replaceOwned(Set<StandUnusualEffect> unlocked, Map<String, StandUnusualEffect> activeByStand) {
        UNLOCKED.clear();
        UNLOCKED.addAll(unlocked);
        OWN_ACTIVE_BY_STAND.clear();
        OWN_ACTIVE_BY_STAND.putAll(activeByStand);
    }

    public static Set<StandUnusualEffect> unlocked() {
        // Callers get a copy and can't change the stored set; the EnumSet overload of copyOf also
        // handles an empty set.
        return EnumSet.copyOf(UNLOCKED);
    }

    public static boolean isUnlocked(StandUnusualEffect effect) {
        return UNLOCKED.contains(effect);
    }

    @Nullable
    public static StandUnusualEffect active(String standId) {
        return OWN_ACTIVE_BY_STAND.get(standId);
    }

    public static void setOwnActive(String standId, @Nullable StandUnusualEffect effect) {
        if (effect == null) {
            OWN_ACTIVE_BY_STAND.remove(standId);
            return;
        }
        OWN_ACTIVE_BY_STAND.put(standId, effect);
    }

    /**
     * A null effect removes the stand's entry and drops the player's inner map once empty, so
     * empty maps don't pile up; removing for an unknown player does nothing.
     */
    public static void setActiveForPlayer(UUID playerId, String standId, @Nullable StandUnusualEffect effect) {
        if (effect == null) {
            var active = ACTIVE_BY_PLAYER.get(playerId);
            if (active != null) {
                active.remove(standId);
                if (active.isEmpty()) {
                    ACTIVE_BY_PLAYER.remove(playerId);
                }
            }
            return;
        }
        ACTIVE_BY_PLAYER.computeIfAbsent(playerId, ignored -> new HashMap<>()).put(standId, effect);
    }

    @Nullable
    public static StandUnusualEffect activeForPlayer(UUID playerId, String standId) {
        // An unknown player falls back to an empty map, so the lookup yields null rather than
        // throwing.
        return ACTIVE_BY_PLAYER.getOrDefault(playerId, Collections.emptyMap()).get(standId);
    }
}
