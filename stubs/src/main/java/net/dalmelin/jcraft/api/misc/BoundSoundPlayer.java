// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public final class BoundSoundPlayer {
    private static final List<EntitySoundHandle> PLAYED = new ArrayList<>();

    private BoundSoundPlayer() {
    }

    /**
     * Unlike JCraft, this plays nothing: it only records the handle, drops source, volume and
     * pitch, and the handle's stop() does nothing.
     */
    public static EntitySoundHandle playSoundFrom(LivingEntity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        EntitySoundHandle handle = new EntitySoundHandle(entity, sound, source, volume, pitch);
        PLAYED.add(handle);
        return handle;
    }

    public static List<EntitySoundHandle> getPlayed() {
        return Collections.unmodifiableList(PLAYED);
    }

    public static final class EntitySoundHandle {
        private final LivingEntity entity;
        private final SoundEvent sound;

        public EntitySoundHandle(LivingEntity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
            this.entity = entity;
            this.sound = sound;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public SoundEvent getSound() {
            return sound;
        }

        public void stop() {
        }
    }
}
