/*
 * A mob that rides on the back of a living host and kills it when another living entity looks at
 * the host's back, then moves onto that viewer. The static entry points find curses by host UUID
 * in a 256-block box around the host and keep only one per host. Each server tick runs a state
 * machine: a summon countdown, random fidgets, a kill sequence, detachment during time stop, and a
 * death animation. Host, kill target, animation number and the vulnerable flag are synced data, so
 * the client only replays animations from them. Most damage is ignored, and only certain combat
 * hits start its death.
 */
package net.dalmelin.jcraft_additions.common.entity.standcurse;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.dalmelin.jcraft.common.entity.projectile.JAttackEntity;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CheapTrickEntity extends Mob {
	/**
	 * UUID of the entity the curse rides; empty once death has started.
	 */
	private static final EntityDataAccessor<Optional<UUID>> HOST_UUID =
			SynchedEntityData.m_135353_(CheapTrickEntity.class, EntityDataSerializers.f_135041_);
	/**
	 * UUID of the viewer chosen at the start of a kill sequence, who becomes the next host when
	 * the sequence ends.
	 */
	private static final EntityDataAccessor<Optional<UUID>> KILL_TARGET_UUID =
			SynchedEntityData.m_135353_(CheapTrickEntity.class, EntityDataSerializers.f_135041_);
	/**
	 * Holds one of the ANIM_ numbers below; the client maps it to an animation command in
	 * tickClientAnimations.
	 */
	private static final EntityDataAccessor<Integer> ANIMATION_STATE =
			SynchedEntityData.m_135353_(CheapTrickEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * True while the curse is detached: it stops following the host, shows its hitbox and can be
	 * finished with an empty-handed interaction.
	 */
	private static final EntityDataAccessor<Boolean> VULNERABLE =
			SynchedEntityData.m_135353_(CheapTrickEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Animation state numbers stored in ANIMATION_STATE and saved under "AnimationState"; the four
	 * fidget values must stay consecutive because tickFidgets computes them as ANIM_FIDGET_1 plus
	 * an index from 0 to 3.
	 */
	private static final int ANIM_SUMMON = 0;
	private static final int ANIM_IDLE = 1;
	private static final int ANIM_FIDGET_1 = 2;
	private static final int ANIM_FIDGET_2 = 3;
	private static final int ANIM_FIDGET_3 = 4;
	private static final int ANIM_FIDGET_4 = 5;
	private static final int ANIM_KILL_PREPARE = 6;
	private static final int ANIM_KILL = 7;
	private static final int ANIM_DEATH = 8;

	/**
	 * Both boxes are inflated around the host or curse by these amounts, so they are cube
	 * half-sizes, not spherical radii.
	 */
	private static final double VIEW_RANGE = 16.0;
	private static final float KILL_SOUND_VOLUME = 1.625F;
	private static final double HITBOX_UNLOCK_RANGE = 24.0;
	private static final double NAIL_SHOT_HITBOX_RANGE = 8.0;
	/**
	 * Minimum cosine between the viewer's look vector and the direction to the host's back point.
	 */
	private static final double LOOK_DOT = 0.94;
	/**
	 * The host's forward vector dotted with the host-to-viewer direction must be below this, which
	 * places the viewer behind the host.
	 */
	private static final double BACK_DOT = -0.35;
	private static final double ESCAPE_DISTANCE = 2.4;
	/**
	 * Back offset is width times 0.42, at least 0.18, minus 0.5 and floored at 0; a host 0.6 wide
	 * gives max(0.18, 0.252) - 0.5, which clamps to 0, while width 2.0 gives 0.84 - 0.5 = 0.34.
	 */
	private static final double MIN_BACK_OFFSET = 0.18;
	private static final double BACK_OFFSET_SCALE = 0.42;
	private static final double ATTACHED_FORWARD_OFFSET = 0.5;
	private static final double ATTACHED_Y_OFFSET = -0.25;
	/**
	 * Tick counts for the kill sequence, counted from 1: KILL starts on tick 45, the host is
	 * killed on tick 57, and the transfer happens at 64 (44 + 20).
	 */
	private static final int SUMMON_ANIMATION_TICKS = 30;
	private static final int KILL_PREPARE_TICKS = 44;
	private static final int KILL_HOST_TICKS = 57;
	private static final int KILL_ANIMATION_TICKS = 20;
	private static final int KILL_SEQUENCE_TICKS = KILL_PREPARE_TICKS + KILL_ANIMATION_TICKS;
	private static final int DEATH_ANIMATION_TICKS = 20;
	/**
	 * Chance per eligible tick that an idle curse starts a fidget.
	 */
	private static final float FIDGET_CHANCE_PER_TICK = 0.003F;
	/**
	 * Indexed by fidget number 0 to 3, giving how many ticks the fidget state lasts before
	 * returning to idle.
	 */
	private static final int[] FIDGET_DURATIONS = {40, 50, 60, 60};

	private static final AzCommand SUMMON = AzCommand.create(
			"base_controller", "animation.cheap_trick.summon", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand IDLE = AzCommand.create(
			"base_controller", "animation.cheap_trick.idle", AzPlayBehaviors.LOOP);
	private static final AzCommand FIDGET_1 = AzCommand.create(
			"base_controller", "animation.cheap_trick.fidget", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand FIDGET_2 = AzCommand.create(
			"base_controller", "animation.cheap_trick.fidget2", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand FIDGET_3 = AzCommand.create(
			"base_controller", "animation.cheap_trick.fidget3", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand FIDGET_4 = AzCommand.create(
			"base_controller", "animation.cheap_trick.fidget4", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand KILL_PREPARE = AzCommand.create(
			"base_controller", "animation.cheap_trick.kill_prepare", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand KILL = AzCommand.create(
			"base_controller", "animation.cheap_trick.kill", AzPlayBehaviors.PLAY_ONCE);
	private static final AzCommand DEATH = AzCommand.create(
			"base_controller", "animation.cheap_trick.death", AzPlayBehaviors.PLAY_ONCE);

	/**
	 * Counts down from 30 while the summon animation plays; 0 means no summon is running.
	 */
	private int summonTicks;
	/**
	 * 0 means no kill is running; otherwise it counts up from 1 each tick.
	 */
	private int killSequenceTicks;
	/**
	 * 0 while alive; it is set to 1 by startDeath and counts up until the curse is discarded.
	 */
	private int deathTicks;
	private int fidgetTicks;
	/**
	 * Client-side only; -1 makes sure the first synced state is always sent to the animation
	 * controller.
	 */
	private int lastClientAnimation = -1;
	private boolean detachedByTimeStop;
	/**
	 * Makes sure the host is damaged only once per kill sequence, even though tick 57 can be
	 * passed while the host is still alive.
	 */
	private boolean hostKilledDuringKill;

	public CheapTrickEntity(EntityType<? extends CheapTrickEntity> entityType, Level level) {
		super(entityType, level);
		m_20242_(true);
		f_19794_ = true;
		f_21364_ = 0;
	}

	public CheapTrickEntity(Level level) {
		this(JCraftAdditionsRegistry.CHEAP_TRICK.get(), level);
	}

	/**
	 * Health 8; the second attribute is set to 0 because the curse is positioned directly by
	 * moveToBackOf.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 8.0)
				.m_22268_(Attributes.f_22279_, 0.0)
				.m_22268_(Attributes.f_22278_, 1.0);
	}

	/**
	 * Server only. If the host already has curses, the keeper is reset to attached and replays its
	 * summon, and the rest are discarded. Otherwise a new one is created and the method returns
	 * whether the level accepted it. Stands and other curses are refused as hosts.
	 */
	public static boolean attachTo(LivingEntity host) {
		if (host.m_9236_().f_46443_ || !canHostCheapTrick(host)) {
			return false;
		}

		List<CheapTrickEntity> existingCurses = findAllForHost(host);
		if (!existingCurses.isEmpty()) {
			CheapTrickEntity existing = selectKeeper(existingCurses);
			discardOtherCurses(existingCurses, existing);
			existing.moveToBackOf(host);
			existing.f_19804_.m_135381_(VULNERABLE, false);
			existing.startSummonAnimation();
			return true;
		}

		CheapTrickEntity cheapTrick = JCraftAdditionsRegistry.CHEAP_TRICK.get().m_20615_(host.m_9236_());
		if (cheapTrick == null) {
			return false;
		}

		cheapTrick.setHost(host);
		cheapTrick.moveToBackOf(host);
		cheapTrick.startSummonAnimation();
		// No duplicate check happens here; a second curse created in the same tick is discarded
		// later by discardIfDuplicateFor.
		return host.m_9236_().m_7967_(cheapTrick);
	}

	public static boolean hasCurse(LivingEntity host) {
		return findForHost(host) != null;
	}

	/**
	 * Discards every curse bound to the host and reports whether any existed.
	 */
	public static boolean removeFrom(LivingEntity host) {
		List<CheapTrickEntity> curses = findAllForHost(host);
		if (curses.isEmpty()) {
			return false;
		}

		curses.forEach(Entity::m_146870_);
		return true;
	}

	@Nullable
	private static CheapTrickEntity findForHost(LivingEntity host) {
		List<CheapTrickEntity> curses = findAllForHost(host);
		return curses.isEmpty() ? null : selectKeeper(curses);
	}

	/**
	 * Matches on the synced HOST_UUID, so curses more than 256 blocks from the host's box are not
	 * found.
	 */
	private static List<CheapTrickEntity> findAllForHost(LivingEntity host) {
		return host.m_9236_().m_6443_(
				CheapTrickEntity.class,
				host.m_20191_().m_82400_(256.0),
				cheapTrick -> cheapTrick.getHostUuid().map(host.m_20148_()::equals).orElse(false));
	}

	/**
	 * Picks the curse with the smallest m_19879_ value so every caller agrees on the same keeper;
	 * callers pass a non-empty list.
	 */
	private static CheapTrickEntity selectKeeper(List<CheapTrickEntity> curses) {
		return curses.stream()
				.min(Comparator.comparingInt(CheapTrickEntity::m_19879_))
				.orElse(curses.get(0));
	}

	private static void discardOtherCurses(List<CheapTrickEntity> curses, CheapTrickEntity keeper) {
		for (CheapTrickEntity curse : curses) {
			if (curse != keeper) {
				curse.m_146870_();
			}
		}
	}

	private static boolean canHostCheapTrick(LivingEntity host) {
		return !(host instanceof CheapTrickEntity) && !(host instanceof StandEntity);
	}

	/**
	 * Registers the default synced values; a fresh curse starts in the summon state and attached.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(HOST_UUID, Optional.empty());
		f_19804_.m_135372_(KILL_TARGET_UUID, Optional.empty());
		f_19804_.m_135372_(ANIMATION_STATE, ANIM_SUMMON);
		f_19804_.m_135372_(VULNERABLE, false);
	}

	/**
	 * Per-tick update. Velocity is zeroed every tick because the position is set directly from the
	 * host.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		m_20242_(true);
		m_20256_(Vec3.f_82478_);

		// The client does no logic, only animation playback from synced state.
		if (m_9236_().f_46443_) {
			tickClientAnimations();
			return;
		}

		if (tickCurseDeath()) {
			return;
		}

		// With no living host, a running kill sequence keeps counting so it can still transfer to
		// the kill target; otherwise the curse disappears.
		LivingEntity host = getHost();
		if (host == null || !host.m_6084_() || !canHostCheapTrick(host)) {
			if (killSequenceTicks > 0) {
				tickKillSequence(host);
			} else {
				m_146870_();
			}
			return;
		}

		// Stops this tick if this curse was the discarded duplicate.
		if (discardIfDuplicateFor(host)) {
			return;
		}

		// Copies the host's m_20145_ flag, or the presence of MobEffects.f_19609_, onto the curse.
		m_6842_(host.m_20145_() || host.m_21023_(MobEffects.f_19609_));
		tickSummon(host);
		// During time stop the curse stays where it is; once the host is more than 2.4 blocks away
		// (2.4 squared is 5.76) it becomes vulnerable and any kill is cancelled.
		if (JUtils.isAffectedByTimeStop(this)) {
			detachedByTimeStop = true;
			// Squared escape distance
			if (m_20280_(host) > 5.76) {
				f_19804_.m_135381_(VULNERABLE, true);
				clearKillTarget();
			}
			return;
		}
		// First tick after time stop: reset to an attached idle curse at the host's back.
		if (detachedByTimeStop) {
			detachedByTimeStop = false;
			f_19804_.m_135381_(VULNERABLE, false);
			clearKillTarget();
			f_19804_.m_135381_(ANIMATION_STATE, ANIM_IDLE);
			moveToBackOf(host);
		}
		// While the m_20145_ flag is set, no kill can start and fidgets are paused.
		if (m_20145_()) {
			clearKillTarget();
			if (!f_19804_.m_135370_(VULNERABLE)) {
				moveToBackOf(host);
			}
			return;
		}
		// A vulnerable curse stays where it was left and does nothing else.
		if (f_19804_.m_135370_(VULNERABLE)) {
			return;
		}
		moveToBackOf(host);
		// Fidgets only run on ticks when no kill sequence is active or starting.
		if (!tickKillSequence(host)) {
			tickFidgets();
		}
	}

	/**
	 * Idle is a looping animation, so it is re-sent every tick; other states are sent once, when
	 * the value changes.
	 */
	private void tickClientAnimations() {
		int animation = f_19804_.m_135370_(ANIMATION_STATE);
		if (animation == ANIM_IDLE) {
			IDLE.sendForEntity(this);
			lastClientAnimation = ANIM_IDLE;
			return;
		}
		if (animation == lastClientAnimation) {
			return;
		}

		switch (animation) {
			case ANIM_SUMMON -> SUMMON.sendForEntity(this);
			case ANIM_FIDGET_1 -> FIDGET_1.sendForEntity(this);
			case ANIM_FIDGET_2 -> FIDGET_2.sendForEntity(this);
			case ANIM_FIDGET_3 -> FIDGET_3.sendForEntity(this);
			case ANIM_FIDGET_4 -> FIDGET_4.sendForEntity(this);
			case ANIM_KILL_PREPARE -> KILL_PREPARE.sendForEntity(this);
			case ANIM_KILL -> KILL.sendForEntity(this);
			case ANIM_DEATH -> DEATH.sendForEntity(this);
			default -> IDLE.sendForEntity(this);
		}
		lastClientAnimation = animation;
	}

	/**
	 * Returns true while dying so the rest of the tick is skipped; with deathTicks starting at 1,
	 * the discard happens on the tick it reaches 21, after 20 ticks.
	 */
	private boolean tickCurseDeath() {
		if (deathTicks <= 0) {
			return false;
		}

		deathTicks++;
		if (deathTicks > DEATH_ANIMATION_TICKS) {
			m_146870_();
		}
		return true;
	}

	/**
	 * Keeps the curse at the host's back during summon; it returns to idle only if no kill or
	 * death took over meanwhile.
	 */
	private void tickSummon(LivingEntity host) {
		if (summonTicks <= 0) {
			return;
		}

		moveToBackOf(host);
		summonTicks--;
		if (summonTicks <= 0 && killSequenceTicks <= 0 && deathTicks <= 0) {
			f_19804_.m_135381_(ANIMATION_STATE, ANIM_IDLE);
		}
	}

	/**
	 * A running fidget counts down and returns to idle unless the state was changed to KILL. A new
	 * fidget needs no kill or summon and a random roll below 0.003.
	 */
	private void tickFidgets() {
		if (fidgetTicks > 0) {
			fidgetTicks--;
			if (fidgetTicks == 0 && f_19804_.m_135370_(ANIMATION_STATE) != ANIM_KILL) {
				f_19804_.m_135381_(ANIMATION_STATE, ANIM_IDLE);
			}
			return;
		}

		if (killSequenceTicks > 0 || summonTicks > 0 || f_19796_.m_188501_() >= FIDGET_CHANCE_PER_TICK) {
			return;
		}

		// Index 2, for example, sets ANIM_FIDGET_3 (value 4) for 60 ticks.
		int fidgetIndex = f_19796_.m_188503_(4);
		int animation = ANIM_FIDGET_1 + fidgetIndex;
		f_19804_.m_135381_(ANIMATION_STATE, animation);
		playRandomYap();
		fidgetTicks = FIDGET_DURATIONS[fidgetIndex];
	}

	/**
	 * Returns true when a kill sequence is running or has just started, which suppresses fidgets.
	 * The host may be null when it has died or vanished mid-sequence.
	 */
	private boolean tickKillSequence(@Nullable LivingEntity host) {
		LivingEntity target = getKillTarget();
		// A Player host reporting m_7500_ cancels any kill and never starts one.
		if (host instanceof Player player && player.m_7500_()) {
			clearKillTarget();
			return false;
		}
		if (killSequenceTicks > 0) {
			killSequenceTicks++;
			// Tick 45 is the first tick after the 44 prepare ticks.
			if (killSequenceTicks == KILL_PREPARE_TICKS + 1) {
				f_19804_.m_135381_(ANIMATION_STATE, ANIM_KILL);
			}
			if (!hostKilledDuringKill && killSequenceTicks >= KILL_HOST_TICKS && host != null && host.m_6084_()) {
				killHost(host);
				hostKilledDuringKill = true;
			}
			// At 64 ticks the curse moves to the target, or is discarded if the target is gone.
			if (killSequenceTicks >= KILL_SEQUENCE_TICKS) {
				finishKillTransfer(target);
			}
			return true;
		}

		// Viewers are searched only on ticks where the f_19797_ counter is a multiple of five, so
		// at most once every five ticks.
		if (host == null || f_19797_ % 5 != 0) {
			return false;
		}

		LivingEntity viewer = findBackViewer(host);
		if (viewer == null) {
			return false;
		}

		// The viewer is stored now, and the transfer reads it back at tick 64 even if the viewer
		// has stopped looking.
		f_19804_.m_135381_(KILL_TARGET_UUID, Optional.of(viewer.m_20148_()));
		killSequenceTicks = 1;
		hostKilledDuringKill = false;
		fidgetTicks = 0;
		summonTicks = 0;
		f_19804_.m_135381_(ANIMATION_STATE, ANIM_KILL_PREPARE);
		playKillSound(viewer);
		return true;
	}

	/**
	 * Deals Float.MAX_VALUE damage sourced from the curse, then calls m_6074_ if the host is still
	 * alive.
	 */
	private void killHost(LivingEntity host) {
		host.m_6469_(JDamageSources.create(m_9236_(), DamageTypes.f_286979_, this, this), Float.MAX_VALUE);
		if (host.m_6084_()) {
			host.m_6074_();
		}
	}

	private void finishKillTransfer(@Nullable LivingEntity newHost) {
		if (newHost == null || !newHost.m_6084_() || !canHostCheapTrick(newHost)) {
			m_146870_();
			return;
		}

		setHost(newHost);
		f_19804_.m_135381_(VULNERABLE, false);
		moveToBackOf(newHost);
		startSummonAnimation();
	}

	/**
	 * Returns the first matching entity in the list order returned by the level, not the nearest
	 * one.
	 */
	@Nullable
	private LivingEntity findBackViewer(LivingEntity host) {
		List<LivingEntity> candidates = m_9236_().m_6443_(
				LivingEntity.class,
				host.m_20191_().m_82400_(VIEW_RANGE),
				candidate -> isLookingAtBack(host, candidate));
		return candidates.isEmpty() ? null : candidates.get(0);
	}

	/**
	 * The viewer must be another living, unexcluded entity that passes m_142582_ toward the host,
	 * is aiming at the host's back point, and stands behind the host's body.
	 */
	private boolean isLookingAtBack(LivingEntity host, LivingEntity viewer) {
		if (viewer == host
				|| !viewer.m_6084_()
				|| viewer.m_5833_()
				|| viewer instanceof CheapTrickEntity
				|| viewer instanceof StandEntity
				|| isWearingPumpkin(viewer)
				|| !viewer.m_142582_(host)) {
			return false;
		}

		Vec3 viewerEyes = viewer.m_146892_();
		// The back point sits a quarter of the host's height below its eyes; for a height of 1.8
		// that is 0.45 lower.
		Vec3 hostBackPoint = host.m_146892_().m_82492_(0.0, host.m_20206_() * 0.25, 0.0);
		Vec3 toHost = hostBackPoint.m_82546_(viewerEyes);
		if (toHost.m_82556_() < 0.0001) {
			return false;
		}
		// Both vectors are normalized, so this compares the cosine of the angle between the look
		// direction and the target with 0.94.
		if (viewer.m_20154_().m_82541_().m_82526_(toHost.m_82541_()) < LOOK_DOT) {
			return false;
		}

		Vec3 hostToViewer = viewerEyes.m_82546_(hostBackPoint);
		if (hostToViewer.m_82556_() < 0.0001) {
			return false;
		}
		// With a yaw of 0 the forward vector is (0,0,1), so a viewer at (0,0,-3) relative to the
		// back point gives -1 and passes the -0.35 test.
		return bodyForward(host).m_82526_(hostToViewer.m_82541_()) < BACK_DOT;
	}

	/**
	 * Snaps the curse to the host's back and copies its yaw and pitch into both the current and
	 * previous-tick fields, so rendering does not interpolate a swing between two poses.
	 */
	private void moveToBackOf(LivingEntity host) {
		float bodyYaw = host.m_146908_();
		float headYaw = host.m_6080_();
		Vec3 pos = getAttachedPosition(host, 1.0F);
		m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, bodyYaw, host.m_146909_());
		f_19859_ = bodyYaw;
		m_5618_(bodyYaw);
		f_20884_ = bodyYaw;
		m_5616_(headYaw);
		f_20886_ = headYaw;
		m_146926_(host.m_146909_());
		f_19860_ = host.m_146909_();
	}

	/**
	 * Discards every other curse on the host and returns true only when this curse is not the
	 * keeper.
	 */
	private boolean discardIfDuplicateFor(LivingEntity host) {
		List<CheapTrickEntity> curses = findAllForHost(host);
		if (curses.size() <= 1) {
			return false;
		}

		CheapTrickEntity keeper = selectKeeper(curses);
		discardOtherCurses(curses, keeper);
		return keeper != this;
	}

	/**
	 * Used by rendering: only an attached, non-dying curse outside time stop should be drawn
	 * following the host.
	 */
	public boolean shouldRenderAttachedToHost() {
		return f_19804_.m_135370_(ANIMATION_STATE) != ANIM_DEATH
				&& !f_19804_.m_135370_(VULNERABLE)
				&& !JUtils.isAffectedByTimeStop(this);
	}

	@Nullable
	public LivingEntity getRenderHost() {
		return getHost();
	}

	/**
	 * Linear blend between the previous-tick position fields and the current position by
	 * partialTick.
	 */
	public Vec3 getInterpolatedPosition(float partialTick) {
		return new Vec3(
				Mth.m_14139_(partialTick, f_19790_, m_20185_()),
				Mth.m_14139_(partialTick, f_19791_, m_20186_()),
				Mth.m_14139_(partialTick, f_19792_, m_20189_()));
	}

	/**
	 * Interpolates the host's position and yaw by partialTick, steps back along the body forward
	 * vector by the back offset, then lowers the result by 0.25.
	 */
	public Vec3 getAttachedPosition(LivingEntity host, float partialTick) {
		float bodyYaw = getAttachedBodyYaw(host, partialTick);
		Vec3 forward = bodyForward(bodyYaw);
		Vec3 hostPos = new Vec3(
				Mth.m_14139_(partialTick, host.f_19790_, host.m_20185_()),
				Mth.m_14139_(partialTick, host.f_19791_, host.m_20186_()),
				Mth.m_14139_(partialTick, host.f_19792_, host.m_20189_()));
		return hostPos.m_82546_(forward.m_82490_(getAttachedBackOffset(host))).m_82520_(0.0, ATTACHED_Y_OFFSET, 0.0);
	}

	public float getAttachedBodyYaw(LivingEntity host, float partialTick) {
		return Mth.m_14189_(partialTick, host.f_19859_, host.m_146908_());
	}

	/**
	 * See MIN_BACK_OFFSET for worked values.
	 */
	private double getAttachedBackOffset(LivingEntity host) {
		double baseBackOffset = Math.max(MIN_BACK_OFFSET, host.m_20205_() * BACK_OFFSET_SCALE);
		return Math.max(0.0, baseBackOffset - ATTACHED_FORWARD_OFFSET);
	}

	private Vec3 bodyForward(LivingEntity entity) {
		return bodyForward(entity.m_146908_());
	}

	/**
	 * Forward is (-sin yaw, 0, cos yaw); a yaw of 90 gives (-1, 0, 0).
	 */
	private Vec3 bodyForward(float bodyYaw) {
		// Degrees to radians
		float yaw = bodyYaw * 0.017453292F;
		return new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw)).m_82541_();
	}

	/**
	 * Viewers whose head slot holds Items.f_42047_ are never treated as looking at the back.
	 */
	private boolean isWearingPumpkin(LivingEntity entity) {
		return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42047_);
	}

	/**
	 * Cancels a kill and resets kill animations to idle, leaving fidget or summon states
	 * untouched.
	 */
	private void clearKillTarget() {
		f_19804_.m_135381_(KILL_TARGET_UUID, Optional.empty());
		killSequenceTicks = 0;
		hostKilledDuringKill = false;
		if (f_19804_.m_135370_(ANIMATION_STATE) == ANIM_KILL || f_19804_.m_135370_(ANIMATION_STATE) == ANIM_KILL_PREPARE) {
			f_19804_.m_135381_(ANIMATION_STATE, ANIM_IDLE);
		}
	}

	@Nullable
	private LivingEntity getKillTarget() {
		return getLivingByUuid(f_19804_.m_135370_(KILL_TARGET_UUID).orElse(null));
	}

	private Optional<UUID> getHostUuid() {
		return f_19804_.m_135370_(HOST_UUID);
	}

	private void setHost(@Nullable LivingEntity host) {
		f_19804_.m_135381_(HOST_UUID, host == null ? Optional.empty() : Optional.of(host.m_20148_()));
	}

	@Nullable
	private LivingEntity getHost() {
		return getLivingByUuid(f_19804_.m_135370_(HOST_UUID).orElse(null));
	}

	/**
	 * On the server the lookup is by UUID; on the client it scans living entities within 256 of
	 * the curse's box, so it returns null beyond that.
	 */
	@Nullable
	private LivingEntity getLivingByUuid(@Nullable UUID uuid) {
		if (uuid == null) {
			return null;
		}
		if (m_9236_() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.m_8791_(uuid);
			return entity instanceof LivingEntity livingEntity ? livingEntity : null;
		}

		List<LivingEntity> matches = m_9236_().m_6443_(
				LivingEntity.class,
				m_20191_().m_82400_(256.0),
				living -> uuid.equals(living.m_20148_()));
		return matches.isEmpty() ? null : matches.get(0);
	}

	/**
	 * Does nothing once death has started, so attaching or transferring cannot revive a dying
	 * curse.
	 */
	private void startSummonAnimation() {
		if (deathTicks > 0) {
			return;
		}

		clearKillTarget();
		summonTicks = SUMMON_ANIMATION_TICKS;
		fidgetTicks = 0;
		f_19804_.m_135381_(ANIMATION_STATE, ANIM_SUMMON);
		// Pitch is 0.95 plus up to 0.15, giving 0.95 to 1.10.
		playCheapTrickSound(
				JCraftAdditionsRegistry.CHEAP_TRICK_SUMMON.get(),
				1.0F,
				0.95F + (f_19796_.m_188501_() * 0.15F));
	}

	/**
	 * 35% of fidgets play one of three yap sounds, each with equal chance.
	 */
	private void playRandomYap() {
		if (f_19796_.m_188501_() >= 0.35F) {
			return;
		}

		SoundEvent sound = switch (f_19796_.m_188503_(3)) {
			case 0 -> JCraftAdditionsRegistry.CHEAP_TRICK_YAP_1.get();
			case 1 -> JCraftAdditionsRegistry.CHEAP_TRICK_YAP_2.get();
			default -> JCraftAdditionsRegistry.CHEAP_TRICK_YAP_3.get();
		};
		playCheapTrickSound(sound, 0.85F, 0.9F + (f_19796_.m_188501_() * 0.2F));
	}

	private void playKillSound(LivingEntity viewer) {
		SoundEvent sound = JCraftAdditionsRegistry.CHEAP_TRICK_KILL.get();
		float pitch = 0.95F + (f_19796_.m_188501_() * 0.15F);
		if (!m_9236_().f_46443_ && viewer instanceof ServerPlayer player) {
			// Others hear it at the entity; the viewer gets it played directly
			m_9236_().m_6263_(player, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), KILL_SOUND_VOLUME, pitch);
			player.m_6330_(sound, m_5720_(), 1.0F, pitch);
			return;
		}
		playCheapTrickSound(sound, KILL_SOUND_VOLUME, pitch);
	}

	/**
	 * Only the first call has any effect. It detaches from the host, cancels any kill, and sets
	 * the vulnerable flag so the hitbox stays consistent while the death animation plays.
	 */
	private void startDeath(int animation, SoundEvent sound) {
		if (deathTicks > 0) {
			return;
		}

		playCheapTrickSound(sound, 1.0F, 0.95F + (f_19796_.m_188501_() * 0.15F));
		deathTicks = 1;
		setHost(null);
		clearKillTarget();
		f_19804_.m_135381_(VULNERABLE, true);
		f_19804_.m_135381_(ANIMATION_STATE, animation);
	}

	/**
	 * Server only; with a null player argument the sound goes to everyone nearby.
	 */
	private void playCheapTrickSound(SoundEvent sound, float volume, float pitch) {
		if (!m_9236_().f_46443_) {
			m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
		}
	}

	/**
	 * Damage handler: only one damage type reaches the normal health logic. Other hits either
	 * start the death animation or are rejected without harming the curse.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_276093_(DamageTypes.f_268724_)) {
			return super.m_6469_(source, amount);
		}
		// The client reports the hit as accepted and leaves the outcome to the server.
		if (m_9236_().f_46443_) {
			return true;
		}

		if (deathTicks <= 0 && isValidDeathHit(source)) {
			startDeath(ANIM_DEATH, JCraftAdditionsRegistry.CHEAP_TRICK_DEATH.get());
			return true;
		}

		return false;
	}

	/**
	 * Nail hits always count, provided they qualify as combat damage. Other combat hits count only
	 * while the curse is detached or time-stopped, or while an allowed stand move is active
	 * nearby.
	 */
	private boolean isValidDeathHit(DamageSource source) {
		if (!isCombatDamage(source)) {
			return false;
		}
		if (isNailShotDamage(source)) {
			return true;
		}
		return isTimeStopHitboxActive() || isAllowedCheapTrickAttackActive();
	}

	private boolean isCombatDamage(DamageSource source) {
		Entity directEntity = source.m_7640_();
		Entity attacker = source.m_7639_();
		return source.m_276093_(JDamageSources.STAND)
				|| isNailShotDamage(source)
				|| directEntity instanceof Player
				|| attacker instanceof Player
				|| directEntity instanceof StandEntity
				|| attacker instanceof StandEntity
				|| directEntity instanceof JAttackEntity
				|| attacker instanceof JAttackEntity;
	}

	/**
	 * Shared by hit validation and hitbox exposure, so both follow the same time-stop rule.
	 */
	private boolean isTimeStopHitboxActive() {
		return f_19804_.m_135370_(VULNERABLE) || JUtils.isAffectedByTimeStop(this);
	}

	/**
	 * The hitbox is also exposed while a nail entity is within 8, but a nail hit is still checked
	 * by isValidDeathHit.
	 */
	private boolean shouldExposeHitbox() {
		return deathTicks <= 0
				&& f_19804_.m_135370_(ANIMATION_STATE) != ANIM_DEATH
				&& (isTimeStopHitboxActive() || isAllowedCheapTrickAttackActive() || isNailShotNearby());
	}

	private boolean isNailShotDamage(DamageSource source) {
		return isNailShotEntity(source.m_7640_()) || isNailShotEntity(source.m_7639_());
	}

	private boolean isNailShotNearby() {
		return !m_9236_().m_6249_(
				this,
				m_20191_().m_82400_(NAIL_SHOT_HITBOX_RANGE),
				this::isNailShotEntity).isEmpty();
	}

	private boolean isNailShotEntity(@Nullable Entity entity) {
		if (entity == null) {
			return false;
		}
		if (entity instanceof NailProjectile) {
			return true;
		}
		// Also accept nail projectiles from other mods, matched by class name
		return entity.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("nail");
	}

	/**
	 * Scans stands within 24 of the curse for one whose current move unlocks the hitbox.
	 */
	private boolean isAllowedCheapTrickAttackActive() {
		List<StandEntity> stands = m_9236_().m_6443_(
				StandEntity.class,
				m_20191_().m_82400_(HITBOX_UNLOCK_RANGE),
				this::isAllowedCheapTrickAttack);
		return !stands.isEmpty();
	}

	/**
	 * Matches the stand's and the move's simple class names against a fixed table; any other
	 * stand, or a stand with no current move, is refused.
	 */
	private boolean isAllowedCheapTrickAttack(StandEntity<?, ?> stand) {
		AbstractMove<?, ?> move = stand.getCurrentMove();
		if (move == null) {
			return false;
		}
		MoveClass moveClass = move.getMoveClass();
		String standName = stand.getClass().getSimpleName();
		String moveName = move.getClass().getSimpleName();

		return switch (standName) {
			case "CreamEntity" -> moveClass == MoveClass.ULTIMATE;
			case "TheWorldOverHeavenEntity" -> moveClass == MoveClass.SPECIAL1;
			case "TheSunEntity" -> moveClass == MoveClass.HEAVY && "FireSunBeamAttack".equals(moveName);
			case "TheHandEntity" -> moveClass == MoveClass.SPECIAL1;
			case "TuskAct4Entity" -> moveClass == MoveClass.LIGHT && "TuskAct4LastShotAttack".equals(moveName);
			default -> false;
		};
	}

	/**
	 * Both of these checks report the same exposure state.
	 */
	public boolean m_6087_() {
		return shouldExposeHitbox();
	}

	public boolean m_6097_() {
		return shouldExposeHitbox();
	}

	/**
	 * Server-side finisher: once the curse is vulnerable, an interaction where the player's
	 * m_6144_ check passes with an empty hand starts its death.
	 */
	public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) {
		if (!m_9236_().f_46443_ && player.m_6144_() && player.m_21120_(hand).m_41619_()
				&& f_19804_.m_135370_(VULNERABLE)) {
			startDeath(ANIM_DEATH, JCraftAdditionsRegistry.CHEAP_TRICK_DEATH.get());
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Only re-applies the curse's own m_20145_ flag through m_6842_.
	 */
	protected void m_8034_() {
		m_6842_(m_20145_());
	}

	/**
	 * These overrides all return false, so the curse cannot be pushed, ride or be ridden, or take
	 * part in these entity checks.
	 */
	public boolean m_6094_() {
		return false;
	}

	public boolean m_6573_(Player player) {
		return false;
	}

	public boolean m_6052_() {
		return false;
	}

	public boolean m_142391_() {
		return false;
	}

	public boolean m_7998_(Entity entity, boolean force) {
		return false;
	}

	protected boolean m_7341_(Entity entity) {
		return false;
	}

	protected boolean m_7310_(Entity entity) {
		return false;
	}

	protected boolean m_269011_() {
		return false;
	}

	/**
	 * Saves both UUIDs only when present, along with every counter and the synced flags, so a
	 * reload resumes mid-summon, mid-kill or mid-death.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		f_19804_.m_135370_(HOST_UUID).ifPresent(uuid -> tag.m_128362_("Host", uuid));
		f_19804_.m_135370_(KILL_TARGET_UUID).ifPresent(uuid -> tag.m_128362_("KillTarget", uuid));
		tag.m_128405_("SummonTicks", summonTicks);
		tag.m_128405_("KillSequenceTicks", killSequenceTicks);
		tag.m_128405_("DeathTicks", deathTicks);
		tag.m_128405_("FidgetTicks", fidgetTicks);
		tag.m_128379_("HostKilledDuringKill", hostKilledDuringKill);
		tag.m_128379_("Vulnerable", f_19804_.m_135370_(VULNERABLE));
		tag.m_128405_("AnimationState", f_19804_.m_135370_(ANIMATION_STATE));
	}

	/**
	 * Restores the state written by the save method; a tag without "AnimationState" falls back to
	 * idle rather than summon.
	 */
	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_19804_.m_135381_(HOST_UUID, tag.m_128403_("Host") ? Optional.of(tag.m_128342_("Host")) : Optional.empty());
		f_19804_.m_135381_(KILL_TARGET_UUID, tag.m_128403_("KillTarget") ? Optional.of(tag.m_128342_("KillTarget")) : Optional.empty());
		summonTicks = tag.m_128451_("SummonTicks");
		// Older saves stored this counter under "KillWindup"
		killSequenceTicks = tag.m_128441_("KillSequenceTicks") ? tag.m_128451_("KillSequenceTicks") : tag.m_128451_("KillWindup");
		deathTicks = tag.m_128451_("DeathTicks");
		fidgetTicks = tag.m_128451_("FidgetTicks");
		hostKilledDuringKill = tag.m_128471_("HostKilledDuringKill");
		f_19804_.m_135381_(VULNERABLE, tag.m_128471_("Vulnerable"));
		f_19804_.m_135381_(ANIMATION_STATE, tag.m_128441_("AnimationState") ? tag.m_128451_("AnimationState") : ANIM_IDLE);
	}

	public boolean m_6072_() {
		return false;
	}

	/**
	 * Ignores the requested pose and always applies STANDING.
	 */
	@Override
	public void m_20124_(Pose pose) {
		super.m_20124_(Pose.STANDING);
	}
}
