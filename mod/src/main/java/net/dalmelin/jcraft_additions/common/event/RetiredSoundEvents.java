/*
 * On the server, each living entity's death sends a "retired" packet to the players concerned:
 * every online player when the victim is a player, and the player behind a stand kill. register
 * hooks onLivingDeath into the death event, and onLivingDeath builds one pair of flags per
 * recipient. A player who qualifies both ways therefore gets a single packet with both flags set.
 * standKiller works out the responsible player from the damage source.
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
     * Guards register so that repeated calls add the listener only once.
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
     * Returns pass on every path, so the death and any other listeners go ahead unchanged.
     */
    private static EventResult onLivingDeath(LivingEntity victim, DamageSource source) {
        Level level = victim.m_9236_();
        // Packets are only sent from the server copy of the level.
        if (level.f_46443_) {
            return EventResult.pass();
        }

        MinecraftServer server = level.m_7654_();
        if (server == null) {
            return EventResult.pass();
        }

        ServerPlayer standKiller = standKiller(source);
        // Merging by player means one packet each, sent in insertion order: online players first,
        // then the killer. For example, a player killed by an online stand user gives that user
        // one packet with playerDeath and standKill both true.
        Map<ServerPlayer, RetiredFlags> recipients = new LinkedHashMap<>();

        // A player death is announced to everyone online
        if (victim instanceof Player) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                recipients.computeIfAbsent(player, ignored -> new RetiredFlags()).playerDeath = true;
            }
        }

        if (standKiller != null) {
            recipients.computeIfAbsent(standKiller, ignored -> new RetiredFlags()).standKill = true;
        }

        recipients.forEach((recipient, flags) ->
                NetworkManager.sendToPlayer(recipient, RetiredSoundNetworking.PLAY_RETIRED,
                        RetiredSoundNetworking.writePlayRetired(flags.playerDeath, flags.standKill)));

        return EventResult.pass();
    }

    /**
     * Tries three cases in order: the direct entity is a stand used by a player, the attacker is a
     * stand used by a player, or the attacker is a player and the source matches
     * JDamageSources.STAND. Any other source gives null, so no stand-kill flag is set.
     */
    private static ServerPlayer standKiller(DamageSource source) {
        Entity direct = source.m_7640_();
        if (direct instanceof StandEntity<?, ?> stand
                && stand.getUser() instanceof ServerPlayer directUser) {
            return directUser;
        }

        Entity attacker = source.m_7639_();
        if (attacker instanceof StandEntity<?, ?> attackerStand
                && attackerStand.getUser() instanceof ServerPlayer attackerUser) {
            return attackerUser;
        }

        if (attacker instanceof ServerPlayer attackerPlayer
                && source.m_276093_(JDamageSources.STAND)) {
            return attackerPlayer;
        }

        return null;
    }

    /**
     * One recipient's packet payload, filled in by onLivingDeath before sending.
     */
    private static final class RetiredFlags {
        private boolean playerDeath;
        private boolean standKill;
    }
}
