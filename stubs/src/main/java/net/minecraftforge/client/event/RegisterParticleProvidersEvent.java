// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private static final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> REGISTERED = new LinkedHashMap<>();

    public RegisterParticleProvidersEvent() {
    }

    /**
     * Forge passes the pair to the particle engine's register; this stub keeps it in a static map
     * instead.
     */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        REGISTERED.put(type, registration);
    }

    public static Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> registeredSpriteSets() {
        return Collections.unmodifiableMap(REGISTERED);
    }
}
