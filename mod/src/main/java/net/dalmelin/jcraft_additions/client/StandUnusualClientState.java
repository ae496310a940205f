/*
 * Holds static client-side stand unusual data in three collections: the local player's unlocked
 * effects, the local player's active effect per stand id, and other players' active effects keyed
 * by player UUID and then stand id. replaceOwned swaps the local player's two collections in full,
 * the setters change one mapping at a time, and clear empties all three.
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

    private StandUnusualClientState() {}

    /**
     * Replaces rather than merges: the elements are copied into the fields, so later changes to
     * the caller's collections do not affect this state.
     */
    public static void replaceOwned(Set<StandUnusualEffect> unlocked, Map<String, StandUnusualEffect> activeByStand) {
        UNLOCKED.clear();
        UNLOCKED.addAll(unlocked);
        OWN_ACTIVE_BY_STAND.clear();
        OWN_ACTIVE_BY_STAND.putAll(activeByStand);
    }

    public static void clear() {
        UNLOCKED.clear();
        OWN_ACTIVE_BY_STAND.clear();
        ACTIVE_BY_PLAYER.clear();
    }

    public static Set<StandUnusualEffect> unlocked() {
        // Returns a copy so callers cannot modify the internal set; the EnumSet overload of copyOf
        // works even when the set is empty.
        return EnumSet.copyOf(UNLOCKED);
    }

    public static boolean isUnlocked(StandUnusualEffect effect) {
        return UNLOCKED.contains(effect);
    }

    public static @Nullable StandUnusualEffect active(String standId) {
        return OWN_ACTIVE_BY_STAND.get(standId);
    }

    /**
     * A null effect removes the mapping, so active then returns null just as for a stand that was
     * never set.
     */
    public static void setOwnActive(String standId, @Nullable StandUnusualEffect effect) {
        if (effect == null) {
            OWN_ACTIVE_BY_STAND.remove(standId);
        } else {
            OWN_ACTIVE_BY_STAND.put(standId, effect);
        }
    }

    /**
     * Removing a player's last stand entry also drops that player's inner map, so ACTIVE_BY_PLAYER
     * never keeps empty maps. For example, clearing the only stand of a player removes the UUID
     * key entirely.
     */
    public static void setActiveForPlayer(UUID playerId, String standId, @Nullable StandUnusualEffect effect) {
        if (effect == null) {
            Map<String, StandUnusualEffect> active = ACTIVE_BY_PLAYER.get(playerId);
            if (active != null) {
                active.remove(standId);
                if (active.isEmpty()) {
                    ACTIVE_BY_PLAYER.remove(playerId);
                }
            }
        } else {
            ACTIVE_BY_PLAYER.computeIfAbsent(playerId, ignored -> new HashMap<>()).put(standId, effect);
        }
    }

    public static @Nullable StandUnusualEffect activeForPlayer(UUID playerId, String standId) {
        // An unknown player falls back to an empty map, so the lookup returns null without
        // allocating a map.
        return ACTIVE_BY_PLAYER.getOrDefault(playerId, Collections.emptyMap()).get(standId);
    }
}
