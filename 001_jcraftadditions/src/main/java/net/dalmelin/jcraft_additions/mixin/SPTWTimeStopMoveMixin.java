/*
 * Takes over the start of an SPTW time stop for server players when the upgradable-timestop config
 * flag is on, and otherwise leaves JCraft's perform untouched. The player's stored use count is
 * read from StarPlatinumTimestopProgressData and turned into a duration, which is set on the stand
 * and passed to JCraft.beginTimestop. The count is then incremented and AdditionalSkinNetworking
 * is called with the player. Setting a return value on the cancellable HEAD injection stops the
 * original perform body from running.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** When enabled in the config, SPTW's timestop duration grows with the player's number of uses. */
@Mixin(value = AbstractTimeStopMove.class, remap = false)
public abstract class SPTWTimeStopMoveMixin {
    /**
     * The two descriptors differ only in the second parameter's class name, so the target can
     * match in either form; require = 0 lets loading continue with the move unchanged if neither
     * matches.
     */
    @Inject(method = {"perform(Lnet/dalmelin/jcraft/api/stand/StandEntity;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/stand/StandEntity;Lnet/minecraft/class_1309;)Ljava/util/Set;"},
            at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$performUpgradableSptwTimeStop(StandEntity<?, ?> stand, LivingEntity user, CallbackInfoReturnable<Set<LivingEntity>> cir) {
        if (!JCraftAdditionsConfig.sptwUpgradableTimestop()) {
            return;
        }
        // Any non-SPTW stand, non-server level or non-player user falls through to the original
        // perform; the pattern variables bound here are used below.
        if (!(((Object) stand) instanceof SPTWEntity sptw)
                || !(((Object) stand.m_9236_()) instanceof ServerLevel world)
                || !(user instanceof ServerPlayer player)) {
            return;
        }

        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        // The count is read before this use is recorded, so each activation is sized by the uses
        // that came before it.
        int duration = StarPlatinumTimestopProgressData.sptwDurationForUses(progress.sptwUses(player.m_20148_()));
        sptw.setTsTime(duration);

        // Award the stat, briefly apply the visual effect, then start the timestop.
        player.m_36220_((ResourceLocation) JStatRegistry.TIME_STOPPED.get());
        // 19 ticks at amplifier 0, flagged ambient, with no particles and no icon.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 19, 0, true, false, false));
        JCraft.beginTimestop(player, sptw.m_20182_(), world, duration);
        // The count is incremented only after the timestop has begun, so the next activation sees
        // one more use.
        progress.incrementSptwUses(player.m_20148_());
        AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
        // Returning an empty set cancels perform, so callers get no affected entities from this
        // path.
        cir.setReturnValue(Set.of());
    }
}
