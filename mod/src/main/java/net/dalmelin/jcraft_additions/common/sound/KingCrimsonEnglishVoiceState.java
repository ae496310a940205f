/*
 * Holds, per player UUID, whether the King Crimson English voice is enabled on the server. set
 * stores only true values and removes the entry when disabled, so absence means off. isEnabled
 * looks up the stand's user and gives false when the stand has no user.
 */
package net.dalmelin.jcraft_additions.common.sound;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.world.entity.LivingEntity;

public final class KingCrimsonEnglishVoiceState {
	private static final Map<UUID, Boolean> SERVER_ENABLED = new ConcurrentHashMap<>();

	private KingCrimsonEnglishVoiceState() {
	}

	public static void set(UUID playerId, boolean enabled) {
		if (enabled) {
			SERVER_ENABLED.put(playerId, true);
		} else {
			SERVER_ENABLED.remove(playerId);
		}
	}

	public static Map<UUID, Boolean> snapshot() {
		// An unmodifiable copy, so later set calls do not show up in it.
		return Map.copyOf(SERVER_ENABLED);
	}

	public static boolean isEnabled(StandEntity<?, ?> stand) {
		LivingEntity user = stand.getUser();
		if (user == null) {
			return false;
		}

		return SERVER_ENABLED.getOrDefault(user.m_20148_(), false);
	}
}
