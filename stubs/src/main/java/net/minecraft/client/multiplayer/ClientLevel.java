// Stand-in for Minecraft 1.20.1 (host): the client's level, plain behaviour, only the members this mod calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(Level.f_46428_, true);
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : hostEntities()) {
            if (entity instanceof AbstractClientPlayer player && !player.m_213877_()) players.add(player);
        }
        return players;
    }

    public void addPlayer(AbstractClientPlayer player) {
        m_7967_(player);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super.m_7106_(options, x, y, z, xSpeed, ySpeed, zSpeed);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null) {
            // Creates the particle directly, without the distance and particle-setting checks that
            // the real level renderer applies first.
            minecraft.f_91061_.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }

    public void tickClient() {
        tickTime();
        tickEntities();
    }
}
