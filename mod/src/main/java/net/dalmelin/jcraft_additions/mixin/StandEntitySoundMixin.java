/*
 * Routes stand sounds through AdditionalSkinSoundResolver so a stand's skin can substitute its own
 * sounds. playAttackerSound resolves each requested sound before playing it from the stand's base
 * entity. The summon hook replaces the original summon sound only when the resolver returns a
 * different sound.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.SummonData;
import net.dalmelin.jcraft_additions.common.sound.AdditionalSkinSoundResolver;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StandEntity.class, remap = false)
public abstract class StandEntitySoundMixin {
    @Shadow protected abstract boolean shouldNotPlaySummonSound();

    /**
     * Casts itself to IAttacker, so it relies on the stand entity implementing that interface.
     * With bind set, the sound follows the base entity and its handle is returned. Otherwise the
     * sound plays once at the base entity's position and null is returned. Null is also returned
     * when baseEntity.m_20067_() is true.
     */
    public BoundSoundPlayer.EntitySoundHandle playAttackerSound(final SoundEvent sound,
                                                                final float volume,
                                                                final float pitch,
                                                                final boolean bind,
                                                                final boolean linger) {
        final IAttacker self = (IAttacker) this;
        final SoundEvent custom = AdditionalSkinSoundResolver.resolve(self, sound);

        final LivingEntity baseEntity = self.getBaseEntity();
        if (baseEntity.m_20067_()) return null;
        if (bind) {
            var handle = BoundSoundPlayer.playSoundFrom(baseEntity, custom, baseEntity.m_5720_(), volume, pitch);
            // A bound sound that should not linger is handed to the current move, if there is one,
            // through submitBoundSound.
            if (!linger && self.getCurrentMove() != null) {
                self.getCurrentMove().submitBoundSound(self.getThis(), handle);
            }
            return handle;
        } else {
            baseEntity.m_9236_().m_6263_(null,
                    baseEntity.m_20185_(), baseEntity.m_20186_(), baseEntity.m_20189_(),
                    custom, baseEntity.m_5720_(), volume, pitch
            );
            return null;
        }
    }

    /**
     * When the resolver returns the same sound, including when both are null, the original method
     * plays its own sound. Otherwise the resolved sound plays, and the generic summon sound is
     * added when the stand has no summon sound or its summon data asks for it. The original is
     * then cancelled so its stock sound does not also play.
     */
    @Inject(method = "playSummonSound", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$overrideAdditionalSkinSummonSound(CallbackInfo ci) {
        final StandEntity<?, ?> self = (StandEntity<?, ?>)(Object)this;
        if (shouldNotPlaySummonSound()) return;

        final SummonData summonData = self.getStandData().getSummonData();
        final SoundEvent summonSound = summonData.getSound();
        final SoundEvent custom = AdditionalSkinSoundResolver.resolve(self, summonSound);
        if (custom == summonSound) return;

        self.playBoundSound(custom, 1.0F, 1.0F);
        if (summonSound == null || summonData.isPlayGenericSound()) {
            self.playBoundSound(JSoundRegistry.STAND_SUMMON.get(), 1.0F, 1.0F);
        }
        ci.cancel();
    }

}
