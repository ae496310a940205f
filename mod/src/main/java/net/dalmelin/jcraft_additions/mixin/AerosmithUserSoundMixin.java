/*
 * Redirects the user-bound sound calls in Aerosmith's setMove and desummon through
 * AdditionalSkinSoundResolver. The resolver may swap the sound event based on the stand entity.
 * Entity, category, volume and pitch are forwarded unchanged, so only which sound plays can
 * differ. With require = 0, a method whose call doesn't match is left as is and plays its original
 * sound.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.common.entity.stand.AerosmithEntity;
import net.dalmelin.jcraft_additions.common.sound.AdditionalSkinSoundResolver;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = AerosmithEntity.class, remap = false)
public abstract class AerosmithUserSoundMixin {
    @Redirect(
            method = "setMove",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/api/misc/BoundSoundPlayer;playSoundFrom(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)Lnet/dalmelin/jcraft/api/misc/BoundSoundPlayer$EntitySoundHandle;"
            ),
            require = 0
    )
    private BoundSoundPlayer.EntitySoundHandle jcraft_additions$useCursedAeroPlatinumUserSound(
            LivingEntity entity,
            SoundEvent sound,
            SoundSource category,
            float volume,
            float pitch
    ) {
        // Casting through Object is needed because the mixin class is not an AerosmithEntity at
        // compile time; at runtime this is the stand instance.
        AerosmithEntity aerosmith = (AerosmithEntity) (Object) this;
        // The resolver gets the stand and the original sound, so any skin-specific replacement is
        // decided per stand.
        return BoundSoundPlayer.playSoundFrom(entity, AdditionalSkinSoundResolver.resolve(aerosmith, sound), category, volume, pitch);
    }

    @Redirect(
            method = "desummon",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/api/misc/BoundSoundPlayer;playSoundFrom(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)Lnet/dalmelin/jcraft/api/misc/BoundSoundPlayer$EntitySoundHandle;"
            ),
            require = 0
    )
    private BoundSoundPlayer.EntitySoundHandle jcraft_additions$useCursedAeroPlatinumDesummonUserSound(
            LivingEntity entity,
            SoundEvent sound,
            SoundSource category,
            float volume,
            float pitch
    ) {
        // Same substitution as in setMove, applied to the sound played when the stand is
        // desummoned.
        AerosmithEntity aerosmith = (AerosmithEntity) (Object) this;
        return BoundSoundPlayer.playSoundFrom(entity, AdditionalSkinSoundResolver.resolve(aerosmith, sound), category, volume, pitch);
    }
}
