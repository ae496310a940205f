/*
 * Takes over the shared time-stop move's perform for SPTWEntity stands used by a server player
 * when the upgradable time stop option is on; every other case falls through to the original. The
 * duration comes from a per-player use count kept in StarPlatinumTimestopProgressData. The stand's
 * timer is set, a stat and a short effect are applied and the time stop begins, and only then is
 * the count raised and synced to the player.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.Set;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.moves.AbstractTimeStopMove;
import net.dalmelin.jcraft.api.registry.JStatRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.stand.SPTWEntity;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractTimeStopMove.class, remap = false)
public abstract class SPTWTimeStopMoveMixin {
    @Inject(method = {
            "perform(Lnet/dalmelin/jcraft/api/stand/StandEntity;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/stand/StandEntity;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    }, at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$performUpgradableSptwTimeStop(StandEntity<?, ?> attacker, LivingEntity user,
                                                                 CallbackInfoReturnable<Set<LivingEntity>> cir) {
        // Injected into AbstractTimeStopMove, so the SPTWEntity check leaves other stands' time
        // stops unchanged; the ServerLevel and ServerPlayer checks are needed because the progress
        // data and the sync are server-side.
        if (!JCraftAdditionsConfig.sptwUpgradableTimestop() || !(attacker instanceof SPTWEntity sptw)
                || !(attacker.m_9236_() instanceof ServerLevel serverLevel)
                || !(user instanceof ServerPlayer player)) {
            return;
        }

        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        // Uses are read before incrementing, so a player's first time stop gets the duration for
        // zero uses.
        int duration = StarPlatinumTimestopProgressData.sptwDurationForUses(
                progress.sptwUses(player.m_20148_()));

        sptw.setTsTime(duration);
        player.m_36220_(JStatRegistry.TIME_STOPPED.get());
        // Lasts 19 ticks at amplifier 0, ambient, with no particles and no icon.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 19, 0, true, false, false));
        JCraft.beginTimestop(player, sptw.m_20182_(), serverLevel, duration);

        // Counted only after the time stop has begun, so the following sync sends the new count.
        progress.incrementSptwUses(player.m_20148_());
        AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
        // Cancels the original perform; the empty set means this path reports no affected
        // entities.
        cir.setReturnValue(Set.of());
    }
}
