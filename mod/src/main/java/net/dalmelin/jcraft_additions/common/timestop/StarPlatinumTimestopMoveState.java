/*
 * Drives Star Platinum's time stop through per-stand entries held in static maps keyed by the
 * stand's UUID. markUltimateIntent records a Pending entry when the player has learned the move
 * and the control state picks a time stop, using a crouch flag that captureQueuedUltimateIntent
 * may have stored earlier. finishUltimateIntent turns an accepted, fresh Pending entry into an
 * Active one and starts the windup animation, sound and move stun. tick then performs the freeze
 * once the windup has elapsed. Pending and Active entries are judged stale 40 ticks after their
 * stored game time, and clear drops all three maps' entries for a stand.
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
import net.dalmelin.jcraft.api.stand.StandEntity;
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
    private static final int ONE_SECOND_WINDUP_TICKS = 9;
    private static final int TWO_SECOND_WINDUP_TICKS = 15;
    /**
     * Tiers: a duration of 20 to 40 ticks inclusive selects the one-second tier, anything above 40
     * the two-second tier, and anything below 20 the default.
     */
    private static final int ONE_SECOND_THRESHOLD_TICKS = 20;
    private static final int TWO_SECOND_THRESHOLD_TICKS = 40;
    /**
     * Lifetime of both Pending and Active entries, measured from the game time stored in each.
     */
    private static final int MARK_TTL_TICKS = 40;
    /**
     * Extra move stun added after the windup, so the stand stays locked for a few ticks past the
     * moment the freeze fires.
     */
    private static final int POST_PERFORM_STUN_TICKS = 3;
    private static final String DEFAULT_TIMESTOP_ANIMATION_NAME = "animation.sptw.timestop";
    private static final String ONE_SECOND_TIMESTOP_ANIMATION_NAME = "animation.star_platinum.one_second_timestop";
    private static final String TWO_SECOND_TIMESTOP_ANIMATION_NAME = "animation.star_platinum.two_second_timestop";
    /**
     * Each command holds on its last frame, so the pose persists until another animation replaces
     * it.
     */
    private static final AzCommand DEFAULT_TIMESTOP_ANIMATION = Attacks.createAnimationCommand(
            "base_controller",
            DEFAULT_TIMESTOP_ANIMATION_NAME,
            AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand ONE_SECOND_TIMESTOP_ANIMATION = Attacks.createAnimationCommand(
            "base_controller",
            ONE_SECOND_TIMESTOP_ANIMATION_NAME,
            AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand TWO_SECOND_TIMESTOP_ANIMATION = Attacks.createAnimationCommand(
            "base_controller",
            TWO_SECOND_TIMESTOP_ANIMATION_NAME,
            AzPlayBehaviors.HOLD_ON_LAST_FRAME);

    /**
     * Keyed by stand UUID; each value also records its player UUID so that a change of user can be
     * detected.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();
    private static final Map<UUID, Active> ACTIVE = new HashMap<>();
    private static final Map<UUID, QueuedIntent> QUEUED_INTENTS = new HashMap<>();

    private StarPlatinumTimestopMoveState() {
    }

    public static void markUltimateIntent(StarPlatinumEntity stand) {
        if (!JCraftAdditionsConfig.starPlatinumTimestop()
                || !(stand.m_9236_() instanceof ServerLevel)
                || !stand.hasUser()
                || !(stand.getUserOrThrow() instanceof ServerPlayer player)) {
            return;
        }

        // A queued crouch flag wins over the live one only when it was captured for this same
        // player.
        boolean crouching = consumeQueuedCrouching(stand, player);
        boolean timeStop = StarPlatinumTimestopControlState.get(player).shouldTimeStop(crouching);
        // A declined or unlearned time stop also wipes any Active or queued state for the stand,
        // so nothing stale can fire.
        if (!timeStop) {
            clear(stand);
            return;
        }

        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        if (!progress.hasLearned(player.m_20148_())) {
            clear(stand);
            return;
        }

        // The duration is fixed now from the current use count; the count only rises later, in
        // tick.
        int duration = StarPlatinumTimestopProgressData.durationForUses(progress.uses(player.m_20148_()));
        PENDING.put(stand.m_20148_(), new Pending(player.m_20148_(), duration, stand.m_9236_().m_46467_()));
    }

    public static void finishUltimateIntent(StarPlatinumEntity stand, boolean accepted) {
        Pending pending = PENDING.remove(stand.m_20148_());
        if (pending == null) {
            return;
        }
        // Example: an intent marked at game time 100 is accepted when finished at 140 (age 40) and
        // dropped at 141.
        if (accepted && stand.m_9236_().m_46467_() - pending.gameTime() <= MARK_TTL_TICKS) {
            int startDelay = startDelayForDuration(pending.duration());
            // A duration of 40 gives a startDelay of 9 and a moveStun of 12.
            int moveStun = startDelay + POST_PERFORM_STUN_TICKS;
            ACTIVE.put(stand.m_20148_(), new Active(
                    pending.playerId(), pending.duration(), startDelay, stand.m_9236_().m_46467_(), false));
            // Math.max keeps any longer stun the stand already has.
            stand.setMoveStun(Math.max(stand.getMoveStun(), moveStun));
            sendTimestopAnimation(stand, pending.duration());
            stand.playBoundSound(JSoundRegistry.STAR_PLATINUM_THE_WORLD.get(), 1.0f, 1.0f);
            if (stand.m_9236_() instanceof ServerLevel serverLevel) {
                AdditionalSkinNetworking.syncStarPlatinumTimestopAnimation(
                        serverLevel, stand.m_20148_(), moveStun);
            }
        } else {
            // A rejected or stale intent also cancels an Active entry left over from an earlier
            // activation.
            ACTIVE.remove(stand.m_20148_());
        }
    }

    /**
     * Returns true while this user's Active entry is within 40 ticks, including before the freeze
     * fires. Once the freeze has been performed, the first true result also removes the entry, so
     * later calls return false.
     */
    public static boolean shouldCancelInhale(StarPlatinumEntity stand, LivingEntity user) {
        Active active = ACTIVE.get(stand.m_20148_());
        if (active == null || !(user instanceof Player player)) {
            return false;
        }
        if (!active.playerId().equals(player.m_20148_())
                || stand.m_9236_().m_46467_() - active.startGameTime() > MARK_TTL_TICKS) {
            return false;
        }
        if (active.performed()) {
            ACTIVE.remove(stand.m_20148_());
        }
        return true;
    }

    public static void tick(StarPlatinumEntity stand) {
        Active active = ACTIVE.get(stand.m_20148_());
        if (active == null || stand.m_9236_().f_46443_) {
            return;
        }
        // Age counts from acceptance in finishUltimateIntent; with a delay of 9, the freeze fires
        // on the first tick whose age is between 9 and 40.
        long age = stand.m_9236_().m_46467_() - active.startGameTime();
        if (age > MARK_TTL_TICKS) {
            ACTIVE.remove(stand.m_20148_());
            return;
        }
        // The performed flag limits the freeze to once per Active entry.
        if (active.performed() || age < active.startDelay()) {
            return;
        }
        // If the user left or changed during the windup, the entry is dropped without freezing.
        if (!(stand.m_9236_() instanceof ServerLevel serverLevel)
                || !stand.hasUser()
                || !(stand.getUserOrThrow() instanceof ServerPlayer player)
                || !active.playerId().equals(player.m_20148_())) {
            ACTIVE.remove(stand.m_20148_());
            return;
        }

        stand.setTsTime(active.duration());
        player.m_36220_(JStatRegistry.TIME_STOPPED.get());
        // A 19-tick effect at amplifier 0, marked ambient, with particles and icon hidden.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 19, 0, true, false, false));
        JCraft.beginTimestop(player, stand.m_20182_(), serverLevel, active.duration());
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        // Uses rise only after the freeze, so this activation's duration came from the old count.
        progress.incrementUses(player.m_20148_());
        AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
        // Records are immutable, so the performed copy replaces the entry, which stays for
        // shouldCancelInhale until the TTL ends.
        ACTIVE.put(stand.m_20148_(), active.withPerformed());
    }

    public static void clear(StarPlatinumEntity stand) {
        PENDING.remove(stand.m_20148_());
        ACTIVE.remove(stand.m_20148_());
        QUEUED_INTENTS.remove(stand.m_20148_());
    }

    /**
     * Snapshots the user's crouch flag with their UUID for the next markUltimateIntent to consume;
     * users that are not players are ignored.
     */
    public static void captureQueuedUltimateIntent(StarPlatinumEntity stand) {
        if (!stand.hasUser() || !(stand.getUserOrThrow() instanceof ServerPlayer player)) {
            return;
        }
        QUEUED_INTENTS.put(stand.m_20148_(), new QueuedIntent(player.m_20148_(), player.m_6144_()));
    }

    public static void clearQueuedUltimateIntent(StarPlatinumEntity stand) {
        QUEUED_INTENTS.remove(stand.m_20148_());
    }

    /**
     * Ticks of windup before the freeze begins; longer time stops get a longer windup.
     */
    public static int startDelayForDuration(int duration) {
        // Example: 41 ticks gives 15, 20 to 40 gives 9, and 19 gives 7.
        if (duration > TWO_SECOND_THRESHOLD_TICKS) {
            return TWO_SECOND_WINDUP_TICKS;
        }
        if (duration >= ONE_SECOND_THRESHOLD_TICKS) {
            return ONE_SECOND_WINDUP_TICKS;
        }
        return START_DELAY_TICKS;
    }

    public static int moveStunForDuration(int duration) {
        return startDelayForDuration(duration) + POST_PERFORM_STUN_TICKS;
    }

    /**
     * Uses the same thresholds as animationCommandForDuration, so the name matches the command
     * that is actually sent.
     */
    public static String animationNameForDuration(int duration) {
        if (duration > TWO_SECOND_THRESHOLD_TICKS) {
            return TWO_SECOND_TIMESTOP_ANIMATION_NAME;
        }
        if (duration >= ONE_SECOND_THRESHOLD_TICKS) {
            return ONE_SECOND_TIMESTOP_ANIMATION_NAME;
        }
        return DEFAULT_TIMESTOP_ANIMATION_NAME;
    }

    public static void sendTimestopAnimation(StandEntity<?, ?> stand, int duration) {
        animationCommandForDuration(duration).sendForEntity(stand);
    }

    private static AzCommand animationCommandForDuration(int duration) {
        if (duration > TWO_SECOND_THRESHOLD_TICKS) {
            return TWO_SECOND_TIMESTOP_ANIMATION;
        }
        if (duration >= ONE_SECOND_THRESHOLD_TICKS) {
            return ONE_SECOND_TIMESTOP_ANIMATION;
        }
        return DEFAULT_TIMESTOP_ANIMATION;
    }

    private record Pending(UUID playerId, int duration, long gameTime) {
    }

    private record QueuedIntent(UUID playerId, boolean crouching) {
    }

    private static boolean consumeQueuedCrouching(StarPlatinumEntity stand, ServerPlayer player) {
        // The entry is removed even on a player mismatch, so a stale capture never carries over
        // into a later intent.
        QueuedIntent queued = QUEUED_INTENTS.remove(stand.m_20148_());
        if (queued == null || !queued.playerId().equals(player.m_20148_())) {
            return player.m_6144_();
        }
        return queued.crouching();
    }

    /**
     * startGameTime is when the entry was accepted; performed flips once the freeze fires.
     */
    private record Active(UUID playerId, int duration, int startDelay, long startGameTime, boolean performed) {
        private Active withPerformed() {
            return new Active(playerId, duration, startDelay, startGameTime, true);
        }
    }
}
