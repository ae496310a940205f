/*
 * Caches skin use and like counts from the last server snapshot, keyed by skin string.
 */
package net.dalmelin.jcraft_additions.client;

import java.util.HashMap;
import java.util.Map;

public final class AdditionalSkinUsageClient {
    private static final Map<String, Integer> USES = new HashMap<>();
    private static final Map<String, Integer> LIKES = new HashMap<>();

    private AdditionalSkinUsageClient() {}

    public static void replaceCounts(Map<String, Integer> uses, Map<String, Integer> likes) {
        // Each map is cleared before copying, so keys missing from the new snapshot read as 0
        // afterwards.
        USES.clear();
        USES.putAll(uses);
        LIKES.clear();
        LIKES.putAll(likes);
    }

    public static int uses(String key) {
        return USES.getOrDefault(key, 0);
    }

    public static int likes(String key) {
        return LIKES.getOrDefault(key, 0);
    }
}
