/*
 * On each living death, works out which players should receive the retired-sound packet and with
 * which two flags, then sends one packet per recipient. When the victim is a Player, every
 * ServerPlayer from m_6846_().m_11314_() gets the player-death flag. When the killing damage
 * traces back to a ServerPlayer through a stand, that player also gets the stand-kill flag. Both
 * roles merge into one map entry, so nobody gets two packets for one death. register() adds the
 * listener on its first call only.
 */
package net.dalmelin.jcraft_additions.common.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.networking.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.dalmelin.jcraft_additions.common.network.RetiredSoundNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class RetiredSoundEvents {
    /**
     * Set by the first register() call so the listener is added once; without it, repeated calls
     * would send each packet several times.
     */
    private static boolean registered;

    private RetiredSoundEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        EntityEvent.LIVING_DEATH.register(RetiredSoundEvents::onLivingDeath);
    }

    /**
     * Always returns pass, so it only observes the death and never interrupts it.
     */
    private static EventResult onLivingDeath(LivingEntity victim, DamageSource source) {
        Level level = victim.m_9236_();
        if (level.f_46443_) {
            return EventResult.pass();
        }

        MinecraftServer server = level.m_7654_();
        if (server == null) {
            return EventResult.pass();
        }

        ServerPlayer standKiller = standKiller(source);

        // Example: player P dies to a stand whose user is Q while both are online. The map becomes
        // P→{death} and Q→{death, standKill}, so Q gets a single packet with both flags.
        Map<ServerPlayer, RetiredFlags> recipients = new LinkedHashMap<>();
        if (victim instanceof Player) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                recipients.computeIfAbsent(player, ignored -> new RetiredFlags()).playerDeath = true;
            }
        }
        if (standKiller != null) {
            recipients.computeIfAbsent(standKiller, ignored -> new RetiredFlags()).standKill = true;
        }

        recipients.forEach((recipient, flags) -> NetworkManager.sendToPlayer(
                recipient,
                RetiredSoundNetworking.PLAY_RETIRED,
                RetiredSoundNetworking.writePlayRetired(flags.playerDeath, flags.standKill)
        ));

        return EventResult.pass();
    }

    /**
     * Tries three sources in order: a stand as the direct entity, a stand as the attacker, then a
     * ServerPlayer attacker whose damage carries the STAND tag. The first match wins, and null
     * means no stand kill.
     */
    private static ServerPlayer standKiller(DamageSource source) {
        Entity direct = source.m_7640_();
        if (direct instanceof StandEntity<?, ?> directStand && directStand.getUser() instanceof ServerPlayer directPlayer) {
            return directPlayer;
        }

        Entity attacker = source.m_7639_();
        if (attacker instanceof StandEntity<?, ?> attackerStand && attackerStand.getUser() instanceof ServerPlayer attackerStandUser) {
            return attackerStandUser;
        }
        if (attacker instanceof ServerPlayer attackerPlayer && source.m_276093_(JDamageSources.STAND)) {
            return attackerPlayer;
        }

        return null;
    }

    private static final class RetiredFlags {
        private boolean playerDeath;
        private boolean standKill;
    }
}
