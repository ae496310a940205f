/*
 * Configures the shared SPTWEntity.TIME_STOP move each time an SPTWEntity initializes its
 * ultimate, and afterwards starts the matching animation. Before initMove runs, windup and
 * duration are set either to fixed defaults or, when the upgradable option is on and the user is a
 * server player, to values derived from that player's current time-stop duration. After initMove
 * returns true, the same duration drives a local animation and a sync to clients in the level.
 * Both hooks compute the duration the same way, so they agree unless the use count changes in
 * between.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.common.entity.stand.SPTWEntity;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopMoveState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SPTWEntity.class, remap = false)
public abstract class SPTWTimestopMoveSetupMixin {
    /**
     * Put back whenever the upgradable path doesn't apply, since TIME_STOP is static and would
     * otherwise keep the last player's settings.
     */
    private static final int DEFAULT_SPTW_WINDUP_TICKS = 5;
    private static final int DEFAULT_SPTW_MOVE_DURATION_TICKS = 10;

    @Inject(method = "initMove", at = @At("HEAD"), require = 0)
    private void jcraft_additions$configureUpgradableTimestopMove(MoveClass moveClass, CallbackInfoReturnable<Boolean> cir) {
        if (moveClass != MoveClass.ULTIMATE) {
            return;
        }

        ((AbstractMoveAccessor)SPTWEntity.TIME_STOP).jcraft_additions$setCopyOnUse(true);

        SPTWEntity sptw = (SPTWEntity)(Object)this;
        // A disabled option and a non-player user both restore the defaults: 5 ticks of windup and
        // 10 ticks of duration.
        if (!JCraftAdditionsConfig.sptwUpgradableTimestop() || !(sptw.getUser() instanceof ServerPlayer player)) {
            SPTWEntity.TIME_STOP.withWindup(DEFAULT_SPTW_WINDUP_TICKS);
            SPTWEntity.TIME_STOP.withDuration(DEFAULT_SPTW_MOVE_DURATION_TICKS);
            return;
        }

        // Windup and stun are both derived from this one duration, so they change together as the
        // player's use count grows.
        int duration = currentDuration(player);
        SPTWEntity.TIME_STOP.withWindup(StarPlatinumTimestopMoveState.startDelayForDuration(duration));
        SPTWEntity.TIME_STOP.withDuration(StarPlatinumTimestopMoveState.moveStunForDuration(duration));
    }

    @Inject(method = "initMove", at = @At("RETURN"), require = 0)
    private void jcraft_additions$playUpgradableTimestopAnimation(MoveClass moveClass, CallbackInfoReturnable<Boolean> cir) {
        // Runs only when initMove reported success, so no animation is sent for a move that did
        // not start.
        if (moveClass != MoveClass.ULTIMATE || !Boolean.TRUE.equals(cir.getReturnValue())
                || !JCraftAdditionsConfig.sptwUpgradableTimestop()) {
            return;
        }

        SPTWEntity sptw = (SPTWEntity)(Object)this;
        if (!(sptw.getUser() instanceof ServerPlayer player)) {
            return;
        }

        int duration = currentDuration(player);
        StarPlatinumTimestopMoveState.sendTimestopAnimation(sptw, duration);
        // The client sync needs a ServerLevel; the animation above is sent either way.
        if (sptw.m_9236_() instanceof ServerLevel serverLevel) {
            AdditionalSkinNetworking.syncStarPlatinumTimestopAnimation(serverLevel, sptw.m_20148_(),
                    StarPlatinumTimestopMoveState.moveStunForDuration(duration));
        }
    }

    /**
     * Only reads the progress, so calls before and after initMove return the same value unless a
     * use is counted in between.
     */
    private static int currentDuration(ServerPlayer player) {
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        return StarPlatinumTimestopProgressData.sptwDurationForUses(progress.sptwUses(player.m_20148_()));
    }
}
