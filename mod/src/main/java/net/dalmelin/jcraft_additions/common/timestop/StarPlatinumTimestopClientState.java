/*
 * Holds client-side timestop progress values and per-stand timers that hide the star finger. The
 * two count setters clamp negatives to zero. markStarFingerHidden stores an expiry game time, and
 * shouldHideStarFinger checks it against the entity's level and drops it once passed.
 */
package net.dalmelin.jcraft_additions.common.timestop;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

public final class StarPlatinumTimestopClientState {
	private static int uses;
	private static boolean learned;
	private static int sptwUses;
	private static final Map<UUID, Long> STAR_FINGER_HIDDEN_UNTIL = new ConcurrentHashMap<>();

	private StarPlatinumTimestopClientState() {
	}

	public static int uses() {
		return uses;
	}

	public static void setUses(int uses) {
		StarPlatinumTimestopClientState.uses = Math.max(0, uses);
	}

	public static boolean learned() {
		return learned;
	}

	public static void setLearned(boolean learned) {
		StarPlatinumTimestopClientState.learned = learned;
	}

	public static int sptwUses() {
		return sptwUses;
	}

	public static void setSptwUses(int uses) {
		sptwUses = Math.max(0, uses);
	}

	public static void markStarFingerHidden(UUID standId, long gameTime, int ticks) {
		// Hides for at least one tick: marked at 500 with 0 ticks, the expiry is 501.
		STAR_FINGER_HIDDEN_UNTIL.put(standId, gameTime + Math.max(1, ticks));
	}

	public static boolean shouldHideStarFinger(Entity entity) {
		Long until = STAR_FINGER_HIDDEN_UNTIL.get(entity.m_20148_());
		if (until == null) {
			return false;
		}

		long now = entity.m_9236_().m_46467_();
		// Still hidden at the expiry tick itself; only a later time ends it.
		if (now > until) {
			// The two-argument remove drops the entry only if it still holds this expiry, so a
			// newer mark survives.
			STAR_FINGER_HIDDEN_UNTIL.remove(entity.m_20148_(), until);
			return false;
		}

		return true;
	}
}
