/*
 * Persists, per skin key, a use count and the set of player ids that liked it, as SavedData
 * fetched by NAME through get. incrementUse and toggleLike change the state, and snapshot hands
 * out immutable copies with each like set reduced to its size. Saving writes the same count map
 * under two tags and the likes as lists of strings. Loading merges both count tags by maximum and
 * skips blank ids.
 */
package net.dalmelin.jcraft_additions.common.skins;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class AdditionalSkinUsageData extends SavedData {
    private static final String NAME = "jcraft_additions_skin_usage";
    private static final String TAG_COUNTS = "Counts";
    private static final String TAG_USES = "Uses";
    private static final String TAG_LIKES_BY_PLAYER = "LikesByPlayerV1";

    private final Map<String, Integer> uses = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();

    public static AdditionalSkinUsageData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(AdditionalSkinUsageData::load, AdditionalSkinUsageData::new, NAME);
    }

    private static AdditionalSkinUsageData load(CompoundTag tag) {
        AdditionalSkinUsageData data = new AdditionalSkinUsageData();
        // Both count tags feed the same map; the larger value wins.
        data.readCounts(tag.m_128469_(TAG_COUNTS), data.uses);
        data.readCounts(tag.m_128469_(TAG_USES), data.uses);
        data.readLikeSets(tag.m_128469_(TAG_LIKES_BY_PLAYER));
        return data;
    }

    public int incrementUse(String key) {
        return increment(uses, key);
    }

    public int toggleLike(String key, String playerId) {
        // Set.add returns false when the player already liked the key, so a second call removes
        // the like. Two toggles by one player therefore return 1 and then 0.
        Set<String> players = likes.computeIfAbsent(key, ignored -> new HashSet<>());
        if (!players.add(playerId)) {
            players.remove(playerId);
        }
        // Empty sets are removed, so snapshot and saved data never hold keys with zero likes.
        if (players.isEmpty()) {
            likes.remove(key);
        }
        m_77762_();
        return players.size();
    }

    private int increment(Map<String, Integer> counts, String key) {
        // A missing key counts from 0, so the first use returns 1.
        int count = counts.getOrDefault(key, 0) + 1;
        counts.put(key, count);
        m_77762_();
        return count;
    }

    public Snapshot snapshot() {
        Map<String, Integer> likeCounts = new HashMap<>();
        likes.forEach((key, players) -> likeCounts.put(key, players.size()));
        // Map.copyOf yields unmodifiable copies, so holders of a Snapshot cannot alter the live
        // maps.
        return new Snapshot(Map.copyOf(uses), Map.copyOf(likeCounts));
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // The same map goes under both count tags, so either tag alone restores the counts on
        // load.
        tag.m_128365_(TAG_COUNTS, writeCounts(uses));
        tag.m_128365_(TAG_USES, writeCounts(uses));
        tag.m_128365_(TAG_LIKES_BY_PLAYER, writeLikeSets());
        return tag;
    }

    private void readCounts(CompoundTag tag, Map<String, Integer> target) {
        for (String key : tag.m_128431_()) {
            // Merging by max keeps the larger value per key: Counts 4 and Uses 7 gives 7.
            target.merge(key, tag.m_128451_(key), Math::max);
        }
    }

    private CompoundTag writeCounts(Map<String, Integer> counts) {
        CompoundTag tag = new CompoundTag();
        counts.forEach(tag::m_128405_);
        return tag;
    }

    private void readLikeSets(CompoundTag tag) {
        for (String key : tag.m_128431_()) {
            ListTag playerTags = tag.m_128437_(key, 8);
            Set<String> players = new HashSet<>();
            for (int i = 0; i < playerTags.size(); i++) {
                String playerId = playerTags.m_128778_(i);
                // Blank ids are skipped, and a key with no valid ids is never created, which keeps
                // the no-empty-set rule.
                if (!playerId.isBlank()) {
                    players.add(playerId);
                }
            }
            if (!players.isEmpty()) {
                likes.computeIfAbsent(key, ignored -> new HashSet<>()).addAll(players);
            }
        }
    }

    private CompoundTag writeLikeSets() {
        CompoundTag tag = new CompoundTag();
        likes.forEach((key, players) -> {
            ListTag playerTags = new ListTag();
            // Sorting the ids makes each list's order the same on every save.
            players.stream()
                .sorted()
                .map(StringTag::m_129297_)
                .forEach(playerTags::add);
            tag.m_128365_(key, playerTags);
        });
        return tag;
    }

    public record Snapshot(Map<String, Integer> uses, Map<String, Integer> likes) {}
}
