// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class SummonData {
    private final Supplier<? extends SoundEvent> sound;
    private final boolean playGenericSound;

    public SummonData(Supplier<? extends SoundEvent> sound, boolean playGenericSound, int animationDuration) {
        this.sound = sound;
        this.playGenericSound = playGenericSound;
    }

    public SoundEvent getSound() {
        return sound == null ? null : sound.get();
    }

    public boolean isPlayGenericSound() {
        return playGenericSound;
    }
}
