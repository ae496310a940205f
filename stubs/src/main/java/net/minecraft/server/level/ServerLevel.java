// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server.level;

import dev.architectury.event.events.common.EntityEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public ServerLevel m_6018_() { return this; }
    public DimensionDataStorage m_8895_() { return server.dataStorage(); }

    @Override public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        for (Entity e : hostEntities()) if (e == entity || e.m_20148_().equals(entity.m_20148_())) return false;
        if (EntityEvent.ADD.invoker().add(entity, this).isFalse()) return false;
        entity.setLevel(this);
        if (entity instanceof ServerPlayer player && !players.contains(player)) players.add(player);
        return super.m_7967_(entity);
    }

    public void addPlayer(ServerPlayer player) { m_7967_(player); }

    public void tickLevel() {
        tickTime();
        tickEntities();
        players.removeIf(p -> p.m_213877_() && !hostEntities().contains(p));
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(hostEntities()); }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : hostEntities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    @Override public List<ServerPlayer> m_6907_() { return players; }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        return players.size();
    }

    public List<SentParticles> sentParticles() { return sentParticles; }

    @Override public String toString() { return "ServerLevel[" + m_46472_().m_135782_() + "]"; }
}
