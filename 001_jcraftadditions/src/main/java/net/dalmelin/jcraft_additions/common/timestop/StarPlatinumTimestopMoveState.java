/*
 * Tracks a Star Platinum stand's timestop from the ultimate attempt to the frozen-time start,
 * keyed by stand UUID in two static maps. markUltimateIntent records a Pending entry only when the
 * config, the player's controls and learned progress allow it. finishUltimateIntent turns that
 * entry into an Active one if it was accepted within MARK_TTL_TICKS, and starts the stun,
 * animation and sound. tick starts the timestop START_DELAY_TICKS later, while shouldCancelInhale
 * reports the Active window to the caller; clear drops both phases.
 */
package net.dalmelin.jcraft_additions.common.timestop;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.Attacks;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.registry.JStatRegistry;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class StarPlatinumTimestopMoveState {
	public static final int START_DELAY_TICKS = 7;
	/**
	 * Window in game ticks: a mark made at 1000 can still be accepted at 1040 but not at 1041, and
	 * an Active entry started at 1000 expires once time passes 1040.
	 */
	private static final int MARK_TTL_TICKS = 40;
	/**
	 * Floor for the stand's move stun on acceptance, also sent to clients as the animation length.
	 */
	private static final int MIN_MOVE_STUN_TICKS = 10;
	private static final AzCommand TIMESTOP_ANIMATION = Attacks.createAnimationCommand("base_controller", "animation.sptw.timestop", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
	/**
	 * Holds intents between markUltimateIntent and finishUltimateIntent.
	 */
	private static final Map<UUID, Pending> PENDING = new HashMap<>();
	/**
	 * An entry lives from acceptance until expiry, user mismatch, clear, or consumption by
	 * shouldCancelInhale after the timestop has run.
	 */
	private static final Map<UUID, Active> ACTIVE = new HashMap<>();

	private StarPlatinumTimestopMoveState() {
	}

	public static void markUltimateIntent(StarPlatinumEntity stand) {
		if (!JCraftAdditionsConfig.starPlatinumTimestop() || !(stand.m_9236_() instanceof ServerLevel) || !stand.hasUser() || !(stand.getUserOrThrow() instanceof ServerPlayer player)) {
			return;
		}

		// With DEFAULT controls a timestop is wanted only when the crouch flag is true; any other
		// answer drops leftover state so a plain ultimate is not converted.
		boolean timeStop = StarPlatinumTimestopControlState.get(player).shouldTimeStop(player.m_6144_());
		if (!timeStop) {
			clear(stand);
			return;
		}

		StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
		if (!progress.hasLearned(player.m_20148_())) {
			clear(stand);
			return;
		}

		// Duration comes from uses counted before this one, because incrementUses runs only in
		// tick.
		int duration = StarPlatinumTimestopProgressData.durationForUses(progress.uses(player.m_20148_()));
		// A second mark for the same stand overwrites the first and restarts its window.
		PENDING.put(stand.m_20148_(), new Pending(player.m_20148_(), duration, stand.m_9236_().m_46467_()));
	}

	public static void finishUltimateIntent(StarPlatinumEntity stand, boolean accepted) {
		// Removed first, so a pending mark is used up whether or not it is accepted.
		Pending pending = PENDING.remove(stand.m_20148_());
		if (pending == null) {
			return;
		}

		if (accepted && stand.m_9236_().m_46467_() - pending.gameTime() <= MARK_TTL_TICKS) {
			ACTIVE.put(stand.m_20148_(), new Active(pending.playerId(), pending.duration(), stand.m_9236_().m_46467_(), false));
			// Keeps any longer stun already applied.
			stand.setMoveStun(Math.max(stand.getMoveStun(), MIN_MOVE_STUN_TICKS));
			TIMESTOP_ANIMATION.sendForEntity(stand);
			stand.playBoundSound(JSoundRegistry.STAR_PLATINUM_THE_WORLD.get(), 1.0F, 1.0F);
			if (stand.m_9236_() instanceof ServerLevel serverLevel) {
				AdditionalSkinNetworking.syncStarPlatinumTimestopAnimation(serverLevel, stand.m_20148_(), MIN_MOVE_STUN_TICKS);
			}
		} else {
			// A rejected or stale finish also cancels any earlier Active entry for this stand.
			ACTIVE.remove(stand.m_20148_());
		}
	}

	/**
	 * Gives true while this stand's Active entry belongs to the user and is inside the window;
	 * once the timestop has run, the first true answer removes the entry, so later calls give
	 * false.
	 */
	public static boolean shouldCancelInhale(StarPlatinumEntity stand, LivingEntity user) {
		Active active = ACTIVE.get(stand.m_20148_());
		if (active == null || !(user instanceof Player player) || !active.playerId().equals(player.m_20148_()) || stand.m_9236_().m_46467_() - active.startGameTime() > MARK_TTL_TICKS) {
			return false;
		}

		if (active.performed()) {
			ACTIVE.remove(stand.m_20148_());
		}
		return true;
	}

	public static void tick(StarPlatinumEntity stand) {
		Active active = ACTIVE.get(stand.m_20148_());
		// Only the server side advances the timestop.
		if (active == null || stand.m_9236_().f_46443_) {
			return;
		}

		// Age counts from acceptance, so the timestop starts 7 ticks after finishUltimateIntent.
		long age = stand.m_9236_().m_46467_() - active.startGameTime();
		if (age > MARK_TTL_TICKS) {
			ACTIVE.remove(stand.m_20148_());
			return;
		}

		if (!active.performed() && age >= START_DELAY_TICKS) {
			// Cancels if the stand lost its user or changed to another player since acceptance.
			if (!(stand.m_9236_() instanceof ServerLevel serverLevel) || !stand.hasUser() || !(stand.getUserOrThrow() instanceof ServerPlayer player) || !active.playerId().equals(player.m_20148_())) {
				ACTIVE.remove(stand.m_20148_());
				return;
			}

			// The duration fixed at mark time is used here and in beginTimestop.
			stand.setTsTime(active.duration());
			player.m_36220_(JStatRegistry.TIME_STOPPED.get());
			player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 19, 0, true, false, false));
			JCraft.beginTimestop(player, stand.m_20182_(), serverLevel, active.duration());
			StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
			// Counted after starting, so the next mark gets a duration that includes this use.
			progress.incrementUses(player.m_20148_());
			AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
			// Records are immutable, so the entry is replaced; the performed flag stops a second
			// start before expiry.
			ACTIVE.put(stand.m_20148_(), active.withPerformed());
		}
	}

	public static void clear(StarPlatinumEntity stand) {
		PENDING.remove(stand.m_20148_());
		ACTIVE.remove(stand.m_20148_());
	}

	private record Pending(UUID playerId, int duration, long gameTime) {
	}

	/**
	 * startGameTime is the acceptance time, not the mark time.
	 */
	private record Active(UUID playerId, int duration, long startGameTime, boolean performed) {
		private Active withPerformed() {
			return new Active(this.playerId, this.duration, this.startGameTime, true);
		}
	}
}
