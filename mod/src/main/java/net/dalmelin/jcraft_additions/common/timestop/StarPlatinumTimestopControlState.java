/*
 * Stores each player's timestop control mode by UUID in a concurrent map. Players without an entry
 * read DEFAULT, and a null set is stored as DEFAULT, so get never returns null.
 */
package net.dalmelin.jcraft_additions.common.timestop;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public final class StarPlatinumTimestopControlState {
	private static final Map<UUID, StarPlatinumTimestopControls> CONTROLS = new ConcurrentHashMap<>();

	private StarPlatinumTimestopControlState() {
	}

	public static StarPlatinumTimestopControls get(Player player) {
		return CONTROLS.getOrDefault(player.m_20148_(), StarPlatinumTimestopControls.DEFAULT);
	}

	public static void set(UUID playerId, StarPlatinumTimestopControls controls) {
		CONTROLS.put(playerId, controls == null ? StarPlatinumTimestopControls.DEFAULT : controls);
	}
}
