// Stand-in for Minecraft 1.20.1 (host): render types are names only, nothing is drawn.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107431_ = new Named("PARTICLE_SHEET_TRANSLUCENT");

    record Named(String name) implements ParticleRenderType {
        @Override public String toString() { return name; }
    }
}
