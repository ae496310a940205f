/*
 * Keeps per-player Star Platinum and Star Platinum The World timestop progress on the server and
 * mirrors it onto stand disc item tags. Seven per-player collections hold use counts, a learned
 * flag, held ticks and the last recorded progress. load rebuilds them from a tag, m_7176_ writes
 * them back, and the mutators call m_77762_ when they write. Static helpers read and write the
 * same values on a disc's tag, keeping a per-player entry beside a shared fallback value, and
 * loadDiscProgress copies disc values into the server data. Use counts map to an upgrade level,
 * then to a duration in ticks and its seconds text.
 */
package net.dalmelin.jcraft_additions.common.timestop;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * Holds all progress in memory, keyed by player UUID. get obtains the instance through the server
 * under NAME, passing load as the reader and the constructor as the empty default.
 */
public final class StarPlatinumTimestopProgressData extends SavedData {
    /**
     * Keys on a Star Platinum disc's item tag: a shared uses count and learned flag, each paired
     * with a per-player compound keyed by UUID string that takes precedence when reading.
     */
    public static final String DISC_USES_TAG = "JCAStarPlatinumTimestopUses";
    public static final String DISC_USES_BY_PLAYER_TAG = "JCAStarPlatinumTimestopUsesByPlayer";
    public static final String DISC_LEARNED_TAG = "JCAStarPlatinumTimestopLearned";
    public static final String DISC_LEARNED_BY_PLAYER_TAG = "JCAStarPlatinumTimestopLearnedByPlayer";
    /**
     * The same pair of keys for The World discs, which store uses only. There is no learned key
     * because that stand always counts as learned.
     */
    public static final String SPTW_DISC_USES_TAG = "JCAStarPlatinumTheWorldTimestopUses";
    public static final String SPTW_DISC_USES_BY_PLAYER_TAG = "JCAStarPlatinumTheWorldTimestopUsesByPlayer";

    /**
     * Name the data is stored under; the private tags below name the compounds that m_7176_ writes
     * and load reads.
     */
    private static final String NAME = "jcraft_additions_star_platinum_timestop_progress";
    private static final String TAG_USES = "Uses";
    private static final String TAG_LEARNED = "Learned";
    private static final String TAG_HELD_TICKS = "HeldTicks";
    private static final String TAG_SPTW_USES = "SPTWUses";
    private static final String TAG_LAST_USES = "LastUses";
    private static final String TAG_LAST_LEARNED = "LastLearned";
    private static final String TAG_LAST_SPTW_USES = "LastSPTWUses";
    /**
     * Timestop length in ticks for each upgrade level 0 to 4. At 5 hundredths of a second per
     * tick, 5 ticks show as 0.25 s and 40 as 2 s.
     */
    private static final int[] DURATIONS = {5, 10, 20, 30, 40};
    /**
     * The World's ticks for levels 0 to 3, which, unlike DURATIONS, are never capped by the config
     * maximum.
     */
    private static final int[] SPTW_DURATIONS = {35, 40, 45, 50};
    private static final ResourceLocation STAR_PLATINUM_ID = new ResourceLocation("jcraft", "star_platinum");
    private static final ResourceLocation STAR_PLATINUM_THE_WORLD_ID = new ResourceLocation("jcraft", "star_platinum_the_world");

    private final Map<UUID, Integer> usesByPlayer = new HashMap<>();
    private final Set<UUID> learnedByPlayer = new HashSet<>();
    /**
     * Only positive values are kept here, because setHeldTicks removes an entry when it reaches 0.
     */
    private final Map<UUID, Integer> heldTicksByPlayer = new HashMap<>();
    private final Map<UUID, Integer> sptwUsesByPlayer = new HashMap<>();
    /**
     * Progress last copied from or onto a disc by the recordLast methods. lastUses and
     * lastSptwUses fall back to the live counters, so an absent entry mirrors current progress.
     */
    private final Map<UUID, Integer> lastUsesByPlayer = new HashMap<>();
    private final Set<UUID> lastLearnedByPlayer = new HashSet<>();
    private final Map<UUID, Integer> lastSptwUsesByPlayer = new HashMap<>();

    /**
     * Both load and the empty constructor build a fresh instance; callers always go through here
     * so they reach the one stored under NAME.
     */
    public static StarPlatinumTimestopProgressData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(StarPlatinumTimestopProgressData::load,
                StarPlatinumTimestopProgressData::new, NAME);
    }

    /**
     * Rebuilds the data section by section. A key that is not a valid UUID string makes
     * UUID.fromString throw and is skipped, and negative counts are raised to 0, so one bad entry
     * never aborts loading.
     */
    private static StarPlatinumTimestopProgressData load(CompoundTag tag) {
        StarPlatinumTimestopProgressData data = new StarPlatinumTimestopProgressData();

        CompoundTag uses = tag.m_128469_(TAG_USES);
        for (String key : uses.m_128431_()) {
            try {
                UUID playerId = UUID.fromString(key);
                int count = Math.max(0, uses.m_128451_(key));
                data.usesByPlayer.put(playerId, count);
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag learned = tag.m_128469_(TAG_LEARNED);
        for (String key : learned.m_128431_()) {
            try {
                UUID playerId = UUID.fromString(key);
                // Only true entries join the set, matching m_7176_, which writes members as true.
                if (learned.m_128471_(key)) data.learnedByPlayer.add(playerId);
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag heldTicks = tag.m_128469_(TAG_HELD_TICKS);
        for (String key : heldTicks.m_128431_()) {
            try {
                data.heldTicksByPlayer.put(UUID.fromString(key), Math.max(0, heldTicks.m_128451_(key)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag sptwUses = tag.m_128469_(TAG_SPTW_USES);
        for (String key : sptwUses.m_128431_()) {
            try {
                data.sptwUsesByPlayer.put(UUID.fromString(key), Math.max(0, sptwUses.m_128451_(key)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag lastUses = tag.m_128469_(TAG_LAST_USES);
        for (String key : lastUses.m_128431_()) {
            try {
                data.lastUsesByPlayer.put(UUID.fromString(key), Math.max(0, lastUses.m_128451_(key)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag lastLearned = tag.m_128469_(TAG_LAST_LEARNED);
        for (String key : lastLearned.m_128431_()) {
            try {
                UUID playerId = UUID.fromString(key);
                if (lastLearned.m_128471_(key)) data.lastLearnedByPlayer.add(playerId);
            } catch (IllegalArgumentException ignored) {
            }
        }

        CompoundTag lastSptwUses = tag.m_128469_(TAG_LAST_SPTW_USES);
        for (String key : lastSptwUses.m_128431_()) {
            try {
                data.lastSptwUsesByPlayer.put(UUID.fromString(key), Math.max(0, lastSptwUses.m_128451_(key)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        return data;
    }

    public int uses(UUID playerId) {
        return usesByPlayer.getOrDefault(playerId, 0);
    }

    /**
     * Adds one and also records the new count, with the current learned flag, as last progress.
     * Past Integer.MAX_VALUE the sum wraps negative and setUses clamps it to 0.
     */
    public int incrementUses(UUID playerId) {
        int uses = setUses(playerId, uses(playerId) + 1);
        recordLastStarPlatinumProgress(playerId, uses, hasLearned(playerId));
        return uses;
    }

    /**
     * Negative values are stored as 0, and m_77762_ is called even when the value is unchanged.
     */
    public int setUses(UUID playerId, int uses) {
        int clamped = Math.max(0, uses);
        usesByPlayer.put(playerId, clamped);
        m_77762_();
        return clamped;
    }

    /**
     * Only raises the count: with a stored 3, passing 2 returns 3 unchanged, while passing 5
     * stores and returns 5. Last progress is left untouched.
     */
    public int setUsesAtLeast(UUID playerId, int uses) {
        int current = uses(playerId);
        if (uses <= current) return current;
        usesByPlayer.put(playerId, uses);
        m_77762_();
        return uses;
    }

    public boolean hasLearned(UUID playerId) {
        return learnedByPlayer.contains(playerId);
    }

    /**
     * The World always counts as learned and Star Platinum depends on the stored flag; null or any
     * other stand gives false.
     */
    public boolean hasLearned(UUID playerId, @Nullable StandType type) {
        return isStarPlatinumTheWorldStand(type) || (isStarPlatinumStand(type) && hasLearned(playerId));
    }

    public boolean setLearned(UUID playerId, boolean learned) {
        // Set add and remove report whether membership changed, so m_77762_ runs only on a real
        // change.
        boolean changed = learned ? learnedByPlayer.add(playerId) : learnedByPlayer.remove(playerId);
        if (changed) m_77762_();
        return changed;
    }

    /**
     * Applies only to Star Platinum. For The World, null or any other stand it returns false and
     * changes nothing, since hasLearned already treats The World as learned.
     */
    public boolean setLearned(UUID playerId, @Nullable StandType type, boolean learned) {
        return isStarPlatinumStand(type) && setLearned(playerId, learned);
    }

    public int heldTicks(UUID playerId) {
        return heldTicksByPlayer.getOrDefault(playerId, 0);
    }

    /**
     * At Integer.MAX_VALUE the +1 wraps negative, clamps to 0 and removes the entry.
     */
    public int incrementHeldTicks(UUID playerId) {
        return setHeldTicks(playerId, heldTicks(playerId) + 1);
    }

    public int setHeldTicks(UUID playerId, int ticks) {
        int clamped = Math.max(0, ticks);
        int current = heldTicks(playerId);
        // Repeated calls with the same value return here, before m_77762_.
        if (current == clamped) return current;
        // Storing 0 removes the entry, so the map and the saved HeldTicks compound hold only
        // positive counts.
        if (clamped == 0) {
            heldTicksByPlayer.remove(playerId);
        } else {
            heldTicksByPlayer.put(playerId, clamped);
        }
        m_77762_();
        return clamped;
    }

    public int sptwUses(UUID playerId) {
        return sptwUsesByPlayer.getOrDefault(playerId, 0);
    }

    /**
     * Like incrementUses, this records the new count as last The World progress.
     */
    public int incrementSptwUses(UUID playerId) {
        int uses = setSptwUses(playerId, sptwUses(playerId) + 1);
        recordLastSptwProgress(playerId, uses);
        return uses;
    }

    public int setSptwUses(UUID playerId, int uses) {
        int clamped = Math.max(0, uses);
        sptwUsesByPlayer.put(playerId, clamped);
        m_77762_();
        return clamped;
    }

    /**
     * The World reads its own counter; null and every other stand fall through to the Star
     * Platinum counter, and setUses below routes the same way.
     */
    public int uses(UUID playerId, @Nullable StandType type) {
        if (isStarPlatinumTheWorldStand(type)) return sptwUses(playerId);
        return uses(playerId);
    }

    public int setUses(UUID playerId, @Nullable StandType type, int uses) {
        if (isStarPlatinumTheWorldStand(type)) return setSptwUses(playerId, uses);
        return setUses(playerId, uses);
    }

    public int lastUses(UUID playerId) {
        return lastUsesByPlayer.getOrDefault(playerId, uses(playerId));
    }

    /**
     * True when the flag was recorded or the player currently knows the timestop, so clearing
     * lastLearnedByPlayer cannot make this false while hasLearned holds.
     */
    public boolean lastLearned(UUID playerId) {
        return lastLearnedByPlayer.contains(playerId) || hasLearned(playerId);
    }

    public int lastSptwUses(UUID playerId) {
        return lastSptwUsesByPlayer.getOrDefault(playerId, sptwUses(playerId));
    }

    /**
     * The learned flag is dropped for The World, and stands other than these two are ignored
     * entirely.
     */
    public void recordLastProgress(UUID playerId, @Nullable StandType type, int uses, boolean learned) {
        if (isStarPlatinumTheWorldStand(type)) {
            recordLastSptwProgress(playerId, uses);
        } else if (isStarPlatinumStand(type)) {
            recordLastStarPlatinumProgress(playerId, uses, learned);
        }
    }

    /**
     * Stores a non-negative count and sets or clears the last-learned flag to match learned.
     */
    public void recordLastStarPlatinumProgress(UUID playerId, int uses, boolean learned) {
        lastUsesByPlayer.put(playerId, Math.max(0, uses));
        if (learned) {
            lastLearnedByPlayer.add(playerId);
        } else {
            lastLearnedByPlayer.remove(playerId);
        }
        m_77762_();
    }

    public void recordLastSptwProgress(UUID playerId, int uses) {
        lastSptwUsesByPlayer.put(playerId, Math.max(0, uses));
        m_77762_();
    }

    public static boolean isStarPlatinumStand(@Nullable StandType type) {
        return type != null && STAR_PLATINUM_ID.equals(type.getId());
    }

    public static boolean isStarPlatinumTheWorldStand(@Nullable StandType type) {
        return type != null && STAR_PLATINUM_THE_WORLD_ID.equals(type.getId());
    }

    /**
     * Gate for the disc methods: only these two stands carry timestop progress.
     */
    public static boolean hasTimestopProgress(@Nullable StandType type) {
        return isStarPlatinumStand(type) || isStarPlatinumTheWorldStand(type);
    }

    /**
     * Reads the shared Star Platinum count only. A stack with no tag gives 0, and negatives read
     * as 0.
     */
    public static int readDiscUses(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 0;
        return Math.max(0, tag.m_128451_(DISC_USES_TAG));
    }

    /**
     * Prefers this player's entry and falls back to the shared count. For example, a disc with
     * shared 7 and this player's 2 reads 2, while another player reads 7.
     */
    public static int readDiscUses(ItemStack stack, UUID playerId) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 0;
        CompoundTag usesByPlayer = tag.m_128469_(DISC_USES_BY_PLAYER_TAG);
        String key = playerId.toString();
        if (usesByPlayer.m_128441_(key)) {
            return Math.max(0, usesByPlayer.m_128451_(key));
        }
        return Math.max(0, tag.m_128451_(DISC_USES_TAG));
    }

    /**
     * Every type other than The World, null included, reads the Star Platinum key.
     */
    public static int readDiscUses(ItemStack stack, @Nullable StandType type) {
        return isStarPlatinumTheWorldStand(type)
                ? readDiscUses(stack, SPTW_DISC_USES_TAG)
                : readDiscUses(stack);
    }

    public static int readDiscUses(ItemStack stack, @Nullable StandType type, UUID playerId) {
        return isStarPlatinumTheWorldStand(type)
                ? readDiscUses(stack, SPTW_DISC_USES_TAG, SPTW_DISC_USES_BY_PLAYER_TAG, playerId)
                : readDiscUses(stack, playerId);
    }

    private static int readDiscUses(ItemStack stack, String usesTag) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : Math.max(0, tag.m_128451_(usesTag));
    }

    /**
     * Same precedence as the Star Platinum per-player reader, but with the given keys.
     */
    private static int readDiscUses(ItemStack stack, String usesTag, String byPlayerTag, UUID playerId) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 0;
        CompoundTag usesByPlayer = tag.m_128469_(byPlayerTag);
        String key = playerId.toString();
        if (usesByPlayer.m_128441_(key)) {
            return Math.max(0, usesByPlayer.m_128451_(key));
        }
        return Math.max(0, tag.m_128451_(usesTag));
    }

    /**
     * A stack without a tag or without the key reads as false.
     */
    public static boolean readDiscLearned(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return false;
        if (tag.m_128441_(DISC_LEARNED_TAG)) return tag.m_128471_(DISC_LEARNED_TAG);
        return false;
    }

    /**
     * The per-player flag comes first, then the shared flag.
     */
    public static boolean readDiscLearned(ItemStack stack, UUID playerId) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return false;
        CompoundTag learnedByPlayer = tag.m_128469_(DISC_LEARNED_BY_PLAYER_TAG);
        String key = playerId.toString();
        if (learnedByPlayer.m_128441_(key)) return learnedByPlayer.m_128471_(key);
        return readDiscLearned(stack);
    }

    /**
     * Mirrors hasLearned(UUID, StandType) on the disc: The World is always learned, Star Platinum
     * uses the shared flag, and other stands give false.
     */
    public static boolean readDiscLearned(ItemStack stack, @Nullable StandType type) {
        return isStarPlatinumTheWorldStand(type) || (isStarPlatinumStand(type) && readDiscLearned(stack));
    }

    public static boolean readDiscLearned(ItemStack stack, @Nullable StandType type, UUID playerId) {
        return isStarPlatinumTheWorldStand(type) || (isStarPlatinumStand(type) && readDiscLearned(stack, playerId));
    }

    /**
     * Copies a disc's values into the server data for this player. It reads the per-player disc
     * values, overwrites the live counter and learned flag, records them as last progress, and
     * returns whether live uses or learned changed. Discs for other stands return false and write
     * nothing. For The World only uses can change, because setLearned ignores it and hasLearned is
     * always true.
     */
    public static boolean loadDiscProgress(ServerPlayer player, ItemStack stack) {
        StandType type = StandDiscItem.getStandType(stack);
        if (!hasTimestopProgress(type)) return false;

        int uses = readDiscUses(stack, type, player.m_20148_());
        boolean learned = readDiscLearned(stack, type, player.m_20148_());

        StarPlatinumTimestopProgressData progress = get(player.m_20194_());
        // Before-values are taken ahead of the writes so the return can compare old with new.
        int beforeUses = progress.uses(player.m_20148_(), type);
        boolean beforeLearned = progress.hasLearned(player.m_20148_(), type);
        // A disc with fewer uses than the server lowers the server count, because setUses does not
        // keep the larger value.
        progress.setUses(player.m_20148_(), type, uses);
        progress.setLearned(player.m_20148_(), type, learned);
        progress.recordLastProgress(player.m_20148_(), type, uses, learned);
        return progress.uses(player.m_20148_(), type) != beforeUses || progress.hasLearned(player.m_20148_(), type) != beforeLearned;
    }

    /**
     * Writes the player's current server progress for the disc's own stand type.
     */
    public static void storeDiscProgress(ItemStack stack, ServerPlayer player) {
        storeDiscProgress(stack, StandDiscItem.getStandType(stack), player);
    }

    public static void storeDiscProgress(ItemStack stack, @Nullable StandType type, ServerPlayer player) {
        if (!hasTimestopProgress(type)) return;
        StarPlatinumTimestopProgressData progress = get(player.m_20194_());
        storeDiscProgress(stack, type, player.m_20148_(), progress.uses(player.m_20148_(), type), progress.hasLearned(player.m_20148_(), type));
    }

    public static void storeDiscProgress(ItemStack stack, @Nullable StandType type, ServerPlayer player, int uses) {
        // Uses the given count. learned is the server flag for Star Platinum and true otherwise,
        // and the private writer ignores it for The World.
        boolean learned = !isStarPlatinumStand(type) || get(player.m_20194_()).hasLearned(player.m_20148_());
        storeDiscProgress(stack, type, player, uses, learned);
    }

    public static void storeDiscProgress(ItemStack stack, @Nullable StandType type, ServerPlayer player, int uses, boolean learned) {
        if (!hasTimestopProgress(type)) return;
        storeDiscProgress(stack, type, player.m_20148_(), uses, learned);
    }

    /**
     * Writes the count both under the player's UUID in the per-player compound and as the shared
     * value, so readers without a player see the latest write. Only Star Platinum also gets the
     * learned flag pair.
     */
    private static void storeDiscProgress(ItemStack stack, @Nullable StandType type, UUID playerId, int uses, boolean learned) {
        if (!hasTimestopProgress(type)) return;

        String usesTag = isStarPlatinumTheWorldStand(type) ? SPTW_DISC_USES_TAG : DISC_USES_TAG;
        String byPlayerTag = isStarPlatinumTheWorldStand(type) ? SPTW_DISC_USES_BY_PLAYER_TAG : DISC_USES_BY_PLAYER_TAG;
        int clamped = Math.max(0, uses);
        CompoundTag tag = stack.m_41784_();
        CompoundTag usesByPlayer = tag.m_128469_(byPlayerTag);
        usesByPlayer.m_128405_(playerId.toString(), clamped);
        // The per-player compound is put back under its key after the update, so the stack tag
        // holds the new entry.
        tag.m_128365_(byPlayerTag, usesByPlayer);
        tag.m_128405_(usesTag, clamped);

        if (isStarPlatinumStand(type)) {
            CompoundTag learnedByPlayer = tag.m_128469_(DISC_LEARNED_BY_PLAYER_TAG);
            learnedByPlayer.m_128379_(playerId.toString(), learned);
            tag.m_128365_(DISC_LEARNED_BY_PLAYER_TAG, learnedByPlayer);
            tag.m_128379_(DISC_LEARNED_TAG, learned);
        }
    }

    /**
     * Looks up the level's ticks, then caps them at the configured maximum, so a config limit
     * below 40 shortens the top levels.
     */
    public static int durationForUses(int uses) {
        return Math.min(DURATIONS[upgradeForUses(uses)], JCraftAdditionsConfig.spTimestopMaxTicks());
    }

    /**
     * Each upgradeEvery uses adds a level, capped at 4. With a counter of 10, 25 uses gives 25/10
     * = 2 (20 ticks), and 60 uses gives 6, capped to 4 (40 ticks). Negative uses count as 0.
     */
    public static int upgradeForUses(int uses) {
        int upgradeEvery = JCraftAdditionsConfig.spTimestopUpgradeCounter();
        return Math.min(DURATIONS.length - 1, Math.max(0, uses) / upgradeEvery);
    }

    public static int durationForUpgrade(int upgrade) {
        // Multiplying by the counter gives the smallest use count that reaches the level, so
        // upgradeForUses maps it back. Levels above 4 give the level-4 duration.
        return durationForUses(Math.max(0, upgrade) * JCraftAdditionsConfig.spTimestopUpgradeCounter());
    }

    public static int maxUpgrade() {
        return DURATIONS.length - 1;
    }

    public static Component descriptionForUses(int uses) {
        // Fills the translation key with the seconds text; for example, 20 ticks gives "1". The
        // World description uses the same key.
        return Component.m_237110_("jcraft_additions.timestop.description", secondsText(durationForUses(uses)));
    }

    public static int sptwDurationForUses(int uses) {
        return SPTW_DURATIONS[sptwUpgradeForUses(uses)];
    }

    /**
     * Same scheme as upgradeForUses, but with The World's counter and capped at level 3.
     */
    public static int sptwUpgradeForUses(int uses) {
        int upgradeEvery = JCraftAdditionsConfig.sptwTimestopUpgradeCounter();
        return Math.min(SPTW_DURATIONS.length - 1, Math.max(0, uses) / upgradeEvery);
    }

    public static int sptwDurationForUpgrade(int upgrade) {
        // Turns the level back into its minimum use count; levels above 3 give 50 ticks.
        return sptwDurationForUses(Math.max(0, upgrade) * JCraftAdditionsConfig.sptwTimestopUpgradeCounter());
    }

    public static int sptwMaxUpgrade() {
        return SPTW_DURATIONS.length - 1;
    }

    public static Component sptwDescriptionForUses(int uses) {
        return Component.m_237110_("jcraft_additions.timestop.description", secondsText(sptwDurationForUses(uses)));
    }

    public static Component descriptionForUses(@Nullable StandType type, int uses) {
        // Chooses The World's durations only for that stand; null and any other stand use Star
        // Platinum's.
        return isStarPlatinumTheWorldStand(type) ? sptwDescriptionForUses(uses) : descriptionForUses(uses);
    }

    public static String secondsTextForTicks(int ticks) {
        return secondsText(ticks);
    }

    /**
     * Counts each tick as 5 hundredths of a second and trims trailing zeros: 40 ticks is 200,
     * giving "2"; 30 is 150, giving "1.5"; 35 is 175, giving "1.75".
     */
    private static String secondsText(int ticks) {
        int hundredths = ticks * 5;
        if (hundredths % 100 == 0) return Integer.toString(hundredths / 100);
        if (hundredths % 10 == 0) return (hundredths / 100) + "." + ((hundredths % 100) / 10);
        return (hundredths / 100) + "." + String.format("%02d", hundredths % 100);
    }

    /**
     * Writes each collection into its own compound keyed by UUID string. Counts are clamped to 0
     * again and set members are written as true, the form load reads back.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag uses = new CompoundTag();
        usesByPlayer.forEach((playerId, count) -> uses.m_128405_(playerId.toString(), Math.max(0, count)));
        tag.m_128365_(TAG_USES, uses);

        CompoundTag learned = new CompoundTag();
        learnedByPlayer.forEach(playerId -> learned.m_128379_(playerId.toString(), true));
        tag.m_128365_(TAG_LEARNED, learned);

        CompoundTag heldTicks = new CompoundTag();
        heldTicksByPlayer.forEach((playerId, count) -> heldTicks.m_128405_(playerId.toString(), Math.max(0, count)));
        tag.m_128365_(TAG_HELD_TICKS, heldTicks);

        CompoundTag sptwUses = new CompoundTag();
        sptwUsesByPlayer.forEach((playerId, count) -> sptwUses.m_128405_(playerId.toString(), Math.max(0, count)));
        tag.m_128365_(TAG_SPTW_USES, sptwUses);

        CompoundTag lastUses = new CompoundTag();
        lastUsesByPlayer.forEach((playerId, count) -> lastUses.m_128405_(playerId.toString(), Math.max(0, count)));
        tag.m_128365_(TAG_LAST_USES, lastUses);

        CompoundTag lastLearned = new CompoundTag();
        lastLearnedByPlayer.forEach(playerId -> lastLearned.m_128379_(playerId.toString(), true));
        tag.m_128365_(TAG_LAST_LEARNED, lastLearned);

        CompoundTag lastSptwUses = new CompoundTag();
        lastSptwUsesByPlayer.forEach((playerId, count) -> lastSptwUses.m_128405_(playerId.toString(), Math.max(0, count)));
        tag.m_128365_(TAG_LAST_SPTW_USES, lastSptwUses);

        return tag;
    }

}
