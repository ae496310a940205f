/*
 * Keeps a server-wide record, per player UUID, of which stand unusual effects are unlocked and
 * which effect is assigned to each stand id, and persists both through Minecraft's saved-data
 * mechanism. get fetches the one shared instance from the server's data storage. It builds that
 * instance with load from a saved tag, or with the no-argument constructor when nothing is saved.
 * m_7176_ writes both maps back under the "Unlocked" and "Active" keys. Mutators change the live
 * maps, call m_77762_ so the change is saved, and drop a player's entry once it is empty; load
 * also skips empty entries. Readers return either a freshly built set or immutable copies, so a
 * caller cannot alter the stored maps through a returned value.
 */
package net.dalmelin.jcraft_additions.common.unusual;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public final class StandUnusualData extends SavedData {
    private static final String NAME = "jcraft_additions_stand_unusuals";
    private static final String TAG_UNLOCKED = "Unlocked";
    private static final String TAG_ACTIVE = "Active";

    /**
     * Explicit unlocks per player; effects granted through isPermanentFor are never stored here
     * but are merged in by unlockedFor.
     */
    private final Map<UUID, EnumSet<StandUnusualEffect>> unlockedByPlayer = new HashMap<>();
    /**
     * Per player, maps a trimmed stand id to the effect shown on that stand, so each stand carries
     * at most one effect.
     */
    private final Map<UUID, Map<String, StandUnusualEffect>> activeByPlayer = new HashMap<>();

    /**
     * Returns the shared instance stored under NAME in the storage reached through the server,
     * loading it with load or creating an empty one; every caller gets the same object, so all
     * changes are saved together.
     */
    public static StandUnusualData get(final MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(StandUnusualData::load, StandUnusualData::new, NAME);
    }

    /**
     * Rebuilds both maps from a saved tag; a key that is not a valid UUID makes UUID.fromString
     * throw IllegalArgumentException and that entry is skipped, and names byName does not
     * recognise are dropped, so a partly bad tag still loads the rest.
     */
    private static StandUnusualData load(final CompoundTag tag) {
        final StandUnusualData data = new StandUnusualData();
        final CompoundTag unlocked = tag.m_128469_(TAG_UNLOCKED);
        for (final String uuidText : unlocked.m_128431_()) {
            try {
                final UUID uuid = UUID.fromString(uuidText);
                final EnumSet<StandUnusualEffect> effects = EnumSet.noneOf(StandUnusualEffect.class);
                //8 = string tag type
                final ListTag list = unlocked.m_128437_(uuidText, 8);
                for (int i = 0; i < list.size(); i++) {
                    // byName accepts either an id or a display name, so "blue_flames" and "Soul
                    // Flames" both resolve to BLUE_FLAMES.
                    final StandUnusualEffect effect = StandUnusualEffect.byName(list.m_128778_(i));
                    if (effect != null) {
                        effects.add(effect);
                    }
                }
                // A player whose stored names all failed to resolve is left out rather than kept
                // with an empty set.
                if (!effects.isEmpty()) {
                    data.unlockedByPlayer.put(uuid, effects);
                }
            } catch (final IllegalArgumentException ignored) {
            }
        }
        final CompoundTag active = tag.m_128469_(TAG_ACTIVE);
        for (final String uuidText : active.m_128431_()) {
            try {
                final UUID uuid = UUID.fromString(uuidText);
                final CompoundTag playerActive = active.m_128469_(uuidText);
                final Map<String, StandUnusualEffect> activeEffects = new HashMap<>();
                // Each key is a stand id and each value the name of the effect assigned to it.
                for (final String standId : playerActive.m_128431_()) {
                    final StandUnusualEffect effect = StandUnusualEffect.byName(playerActive.m_128461_(standId));
                    if (effect != null) {
                        activeEffects.put(standId, effect);
                    }
                }
                if (!activeEffects.isEmpty()) {
                    data.activeByPlayer.put(uuid, activeEffects);
                }
            }catch (final IllegalArgumentException ignored){
                //invalid player uuid in tag
            }
        }
        return data;
    }

    /**
     * Builds a new EnumSet on each call: the stored unlocks are copied in, plus every effect when
     * isPermanentFor accepts the name taken from m_36316_(); changing the returned set leaves the
     * stored data untouched.
     */
    public Set<StandUnusualEffect> unlockedFor(final ServerPlayer player) {
        final EnumSet<StandUnusualEffect> result = EnumSet.noneOf(StandUnusualEffect.class);
        result.addAll(this.unlockedByPlayer.getOrDefault(player.m_20148_(), EnumSet.noneOf(StandUnusualEffect.class)));
        for (final StandUnusualEffect effect : StandUnusualEffect.values()) {
            if (StandUnusualEffect.isPermanentFor(effect, player.m_36316_().getName())) {
                result.add(effect);
            }
        }
        return result;
    }

    /**
     * Goes through unlockedFor, so permanent grants count as unlocked here too, and the whole set
     * is rebuilt for each check.
     */
    public boolean hasUnlocked(final ServerPlayer player, final StandUnusualEffect effect) {
        return this.unlockedFor(player).contains(effect);
    }

    /**
     * Adds to the player's stored set, creating it on first unlock; returns false when the effect
     * was already stored.
     */
    public boolean unlock(final ServerPlayer player, final StandUnusualEffect effect) {
        final EnumSet<StandUnusualEffect> player_effects = this.unlockedByPlayer.computeIfAbsent(
                player.m_20148_(), uuid -> EnumSet.noneOf(StandUnusualEffect.class));

        final boolean added = player_effects.add(effect);

        //Don't bother with setDirty if no change has actually been made
        if (added) {
            //Tell the save system we need to flush again
            this.m_77762_();
        }

        return added;
    }

    /**
     * Removes every Basic and Uncommon unusual effect from the player's
     * stored unlocks and active assignments.
     *
     * @param player The player whose low-rarity effects are being revoked.
     * @return A snapshot of the active assignments that were removed.
     */
    public Map<String, StandUnusualEffect> revokeBasicAndUncommon(final ServerPlayer player) {
        // Only stored unlocks and assignments are pruned; a player matched by isPermanentFor still
        // sees every effect in unlockedFor afterwards.
        final UUID playerId = player.m_20148_();
        boolean dirty = false;
        final EnumSet<StandUnusualEffect> unlocked = this.unlockedByPlayer.get(playerId);
        // removeIf returns true only when something was removed, so an unchanged set neither
        // clears the entry nor marks the data dirty.
        if (unlocked != null && unlocked.removeIf(StandUnusualData::isBasicOrUncommon)) {
            if (unlocked.isEmpty()) {
                this.unlockedByPlayer.remove(playerId);
            }
            dirty = true;
        }
        final Map<String, StandUnusualEffect> removed = new HashMap<>();
        final Map<String, StandUnusualEffect> active = this.activeByPlayer.get(playerId);
        if (active != null) {
            // Each removed assignment is copied into removed before its entry is dropped, so the
            // caller learns which stands lost their effect, e.g. a stand holding SNOW comes back
            // as that stand id mapped to SNOW.
            active.entrySet().removeIf(entry -> {
                if (!isBasicOrUncommon(entry.getValue())) {
                    return false;
                }
                removed.put(entry.getKey(), entry.getValue());
                return true;
            });
            if (!removed.isEmpty()) {
                if (active.isEmpty()) {
                    this.activeByPlayer.remove(playerId);
                }
                dirty = true;
            }
        }
        if (dirty) {
            this.m_77762_();
        }
        // Immutable copy, empty when no active assignment was revoked.
        return Map.copyOf(removed);
    }

    public boolean setActive(final ServerPlayer player, final String standId,
                             @Nullable final StandUnusualEffect effect) {
        // An effect the player has not unlocked is refused before any change; a null effect skips
        // this check because it means clearing the stand.
        if (effect != null && !this.hasUnlocked(player, effect)) {
            return false;
        }
        // Trimming makes " x " and "x" address the same entry; a null or blank id trims to empty
        // and is refused.
        final String normalizedStandId = normalizeStandId(standId);
        if (normalizedStandId.isEmpty()) {
            return false;
        }
        // Clearing a stand removes its key and then the player's whole entry if that was the last
        // assignment.
        if (effect == null) {
            final Map<String, StandUnusualEffect> effects = this.activeByPlayer.get(player.m_20148_());
            if (effects != null) {
                effects.remove(normalizedStandId);
                if (effects.isEmpty()) {
                    this.activeByPlayer.remove(player.m_20148_());
                }
            }
        } else {
            this.activeByPlayer.computeIfAbsent(player.m_20148_(), uuid -> new HashMap<>()).put(normalizedStandId, effect);
        }
        this.m_77762_();
        return true;
    }

    @Nullable
    public StandUnusualEffect active(final UUID playerId, final String standId) {
        final Map<String, StandUnusualEffect> active = this.activeByPlayer.get(playerId);
        return active == null ? null : active.get(normalizeStandId(standId));
    }

    /**
     * Immutable copy of one player's assignments, or an empty map for a player with none.
     */
    public Map<String, StandUnusualEffect> activeForPlayer(final UUID playerId) {
        final Map<String, StandUnusualEffect> active = this.activeByPlayer.get(playerId);
        return active == null ? Map.of() : Map.copyOf(active);
    }

    /**
     * Creates an immutable snapshot detached from the live persistence maps.
     *
     * @return A detached snapshot of every player's active assignments.
     */
    public Map<UUID, Map<String, StandUnusualEffect>> activeSnapshot() {
        final Map<UUID, Map<String, StandUnusualEffect>> copy = new HashMap<>();
        // Inner maps are copied as well as the outer one, so later setActive or revoke calls do
        // not show through the snapshot.
        this.activeByPlayer.forEach((playerId, effects) -> copy.put(playerId, Map.copyOf(effects)));
        return Map.copyOf(copy);
    }

    /**
     * Drops each assignment whose effect hasUnlocked no longer accepts, for example after
     * revokeBasicAndUncommon; each check rebuilds the unlocked set through unlockedFor.
     */
    public void removeLockedActiveEffects(final ServerPlayer player) {
        final Map<String, StandUnusualEffect> active = this.activeByPlayer.get(player.m_20148_());
        if (active == null) {
            return;
        }
        if (active.entrySet().removeIf(entry -> !this.hasUnlocked(player, entry.getValue()))) {
            if (active.isEmpty()) {
                this.activeByPlayer.remove(player.m_20148_());
            }
            this.m_77762_();
        }
    }

    /**
     * Normalizes stand identifiers before using them as persistent map keys.
     */
    private static String normalizeStandId(final String standId) {
        return standId == null ? "" : standId.trim();
    }

    /**
     * Identifies the Basic and Uncommon rarity tiers.
     *
     * @param effect The effect to evaluate.
     * @return {@code true} for Basic and Uncommon effects.
     */
    private static boolean isBasicOrUncommon(final StandUnusualEffect effect) {
        return effect.basic() || effect.uncommon();
    }

    /**
     * Writes Unlocked as UUID string to a list of effect ids and Active as UUID string to a
     * compound of stand id to effect id, the layout load reads back; ids are used because byName
     * resolves them on load.
     */
    @Override
    public CompoundTag m_7176_(final CompoundTag tag) {
        final CompoundTag unlocked = new CompoundTag();
        this.unlockedByPlayer.forEach((uuid, effects) -> {
            final ListTag list = new ListTag();
            // EnumSet iterates in declaration order, so each saved list follows the order the
            // constants are declared in.
            effects.forEach(effect -> list.add(StringTag.m_129297_(effect.id())));
            unlocked.m_128365_(uuid.toString(), list);
        });
        tag.m_128365_(TAG_UNLOCKED, unlocked);
        final CompoundTag active = new CompoundTag();
        this.activeByPlayer.forEach((playerId, effects) -> {
            final CompoundTag playerActive = new CompoundTag();
            effects.forEach((standId, effect) -> playerActive.m_128359_(standId, effect.id()));
            active.m_128365_(playerId.toString(), playerActive);
        });
        tag.m_128365_(TAG_ACTIVE, active);

        return tag;
    }
}
