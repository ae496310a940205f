// Stand-in for Minecraft 1.20.1 (host): a sound to play, plain behaviour, only the members this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    /**
     * Ignores the relative flag; Minecraft's instance also keeps a sound source, a position and an
     * attenuation.
     */
    public SimpleSoundInstance(SoundEvent sound, float volume, float pitch, boolean relative) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, volume, pitch, true);
    }

    @Override public ResourceLocation m_7904_() { return sound.m_11660_(); }

    @Override public String toString() { return "SimpleSoundInstance[" + m_7904_() + ", volume=" + volume + ", pitch=" + pitch + "]"; }
}
