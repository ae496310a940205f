/*
 * Spawns unusual-effect particles around players' stands on the client. After each client level
 * tick it checks the level's tick-spaced value, then for each player with a stand type looks up
 * that player's active effect in StandUnusualClientState by UUID and stand id string, and spawns
 * particles in a disc around the stand entity. Spacing, count and placement depend on the effect
 * and on the client config.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.events.client.ClientTickEvent;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public final class StandUnusualClientEvents {
    /**
     * Particles spawn only when level.m_46467_() is a multiple of this, e.g. at 0, 6, 12, 18.
     */
    private static final int SPAWN_INTERVAL = 6;

    /**
     * Guards register so a second call doesn't add a second tick listener, which would double
     * every particle.
     */
    private static boolean registered;

    private StandUnusualClientEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        ClientTickEvent.CLIENT_LEVEL_POST.register(StandUnusualClientEvents::tickLevel);
    }

    private static void tickLevel(ClientLevel level) {
        if (level.m_46467_() % SPAWN_INTERVAL != 0) {
            return;
        }

        for (Player player : level.m_6907_()) {
            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
            if (standData.getType() == null) {
                continue;
            }
            StandUnusualEffect effect = StandUnusualClientState.activeForPlayer(
                    player.m_20148_(),
                    standData.getType().getId().toString()
            );
            if (effect == null) {
                continue;
            }

            // BTD_BOOM spawns at half the usual rate
            if (effect == StandUnusualEffect.BTD_BOOM && level.m_46467_() % 12 != 0) {
                continue;
            }

            StandEntity<?, ?> stand = standData.getStand();
            if (stand == null || stand.m_213877_()) {
                continue;
            }

            // ASH spawns two particles per pass; every other effect spawns one.
            int count = effect == StandUnusualEffect.ASH ? 2 : 1;
            for (int i = 0; i < count; i++) {
                spawn(level, stand, effect);
            }
        }
    }

    private static void spawn(ClientLevel level, StandEntity<?, ?> stand, StandUnusualEffect effect) {
        // Effects with no registered particle are skipped without error.
        var particle = JCraftAdditionsRegistry.UNUSUAL_PARTICLES.get(effect);
        if (particle == null) {
            return;
        }

        RandomSource random = level.m_213780_();
        // Radius of the spawn disc; e.g. m_20205_() of 0.6 gives max(0.55, 0.39) + 0.25 = 0.80,
        // while 2.0 gives 1.30 + 0.25 = 1.55.
        double spread = Math.max(0.55, stand.m_20205_() * 0.65) + 0.25;
        double angle = random.m_188500_() * Math.PI * 2.0;
        // The square root of the random value spreads points evenly over the disc's area instead
        // of bunching them at the centre.
        double distance = Math.sqrt(random.m_188500_()) * spread;
        double x = stand.m_20185_() + Math.cos(angle) * distance;
        // The config chooses a start 0.15 above m_20186_() or 0.7 above m_20186_() plus
        // m_20206_().
        double y = JCraftAdditionsClientConfig.unusualParticleFeetOrigin()
                ? stand.m_20186_() + 0.15
                : stand.m_20186_() + stand.m_20206_() + 0.7;
        double z = stand.m_20189_() + Math.sin(angle) * distance;
        // Horizontal drift falls within about ±0.009 on each axis; vertical speed is a fixed
        // 0.048.
        double xSpeed = (random.m_188500_() - 0.5) * 0.018;
        double zSpeed = (random.m_188500_() - 0.5) * 0.018;

        level.m_7106_(particle.get(), x, y, z, xSpeed, 0.048, zSpeed);
    }
}
