// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft.JCraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public final class JParticleTypeRegistry {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(JCraft.MOD_ID, Registries.f_256890_);

    public static final RegistrySupplier<SimpleParticleType> SPEED_PARTICLE = PARTICLE_TYPES.register("speed_particle", () -> new SimpleParticleType(true));
    public static final RegistrySupplier<SimpleParticleType> HITSPARK_1 = PARTICLE_TYPES.register("hitspark_1", () -> new SimpleParticleType(true));
    public static final RegistrySupplier<SimpleParticleType> STUN_PIERCE = PARTICLE_TYPES.register("stun_pierce", () -> new SimpleParticleType(true));

    private JParticleTypeRegistry() {
    }

    public static void register() {
        PARTICLE_TYPES.register();
    }
}
