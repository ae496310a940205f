/*
 * Lets Star Platinum users randomly learn timestop, checked on every server post-tick. tickServer
 * loads the shared progress data, runs tickPlayer for each online player, then flushes due chat
 * messages. A player whose stand type passes isStarPlatinumStand, who has a stand entity and who
 * has not yet learned rolls whenever the server's m_129921_() counter is a multiple of 20. A
 * nearby user of a listed stand switches that roll to a fixed 5%. unlock() records and syncs the
 * result and plays a sound; outside the same-type case it also starts an 80-count timestop. The
 * chat message then waits in PENDING_MESSAGES for its target count.
 */
package net.dalmelin.jcraft_additions.common.event;

import dev.architectury.event.events.common.TickEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JStatRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class StarPlatinumTimestopLearningEvents {
    private static final int ROLL_INTERVAL_TICKS = 20;
    private static final int UNLOCK_TIMESTOP_TICKS = 80;
    private static final double SAME_TYPE_RADIUS_SQ = 9.0D;
    private static final float SAME_TYPE_LEARNING_CHANCE = 0.05f;
    /**
     * Compared against the full namespaced id string, so only these exact ids count as same-type.
     */
    private static final Set<String> SAME_TYPE_STAND_IDS = Set.of(
            "jcraft:the_world",
            "jcraft:the_world_over_heaven",
            "jcraft:shadow_the_world",
            "jcraft_twhv:the_world_high_voltage",
            "jcraft:star_platinum_the_world"
    );
    /**
     * Keyed by player UUID, so each player has at most one pending message and a later unlock
     * replaces an earlier one.
     */
    private static final Map<UUID, PendingUnlockMessage> PENDING_MESSAGES = new HashMap<>();

    private static boolean registered;

    private StarPlatinumTimestopLearningEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        TickEvent.SERVER_POST.register(StarPlatinumTimestopLearningEvents::tickServer);
    }

    private static void tickServer(MinecraftServer server) {
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(server);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            tickPlayer(player, progress);
        }
        // Runs after the player loop, so a message queued with zero delay during this tick is
        // delivered in the same tick.
        deliverPendingMessages(server);
    }

    private static void tickPlayer(ServerPlayer player, StarPlatinumTimestopProgressData progress) {
        // With the feature off, returns before touching progress, so stored progress stays as it
        // is.
        if (!JCraftAdditionsConfig.starPlatinumTimestop()) {
            return;
        }

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType type = standData.getType();
        if (!StarPlatinumTimestopProgressData.isStarPlatinumStand(type)) {
            // Any type that isStarPlatinumStand rejects clears held ticks, while a Star Platinum
            // user with no stand entity below keeps them.
            progress.setHeldTicks(player.m_20148_(), 0);
            return;
        }
        StandEntity<?, ?> stand = standData.getStand();
        if (stand == null) {
            return;
        }

        // If they already learned it, do nothing
        if (progress.hasLearned(player.m_20148_())) {
            return;
        }
        // Only roll at intervals
        if (player.m_20194_().m_129921_() % ROLL_INTERVAL_TICKS != 0) {
            return;
        }

        // The same-type branch returns whether or not its roll succeeds, so the 5% chance replaces
        // the configured one rather than adding to it.
        if (hasSameTypeUserNearby(player)) {
            if (player.m_217043_().m_188501_() < SAME_TYPE_LEARNING_CHANCE) {
                unlock(player, progress, true);
            }

            return;
        }

        // The config value is a percentage with no clamp here: 2 gives 0.02 per roll, and only one
        // roll happens every 20 counts.
        if (player.m_217043_().m_188501_() < JCraftAdditionsConfig.spTimestopLearningChances() / 100F) {
            unlock(player, progress, false);
        }
    }

    private static boolean hasSameTypeUserNearby(ServerPlayer player) {
        for (ServerPlayer other : player.m_284548_().m_6907_()) {
            // The player itself, and anyone whose m_20280_ to the player exceeds
            // SAME_TYPE_RADIUS_SQ, is skipped; the first match ends the search.
            if (other == player || other.m_20280_(player) > SAME_TYPE_RADIUS_SQ) {
                continue;
            }

            StandType otherType = JComponentPlatformUtils.getStandComponent(other).getType();
            if (otherType != null && SAME_TYPE_STAND_IDS.contains(otherType.getId().toString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Progress is written and synced first. The sound and timestop need a stand entity, but the
     * message is queued even without one.
     */
    private static void unlock(ServerPlayer player, StarPlatinumTimestopProgressData progress, boolean sameType) {
        progress.setLearned(player.m_20148_(), true);
        progress.setUses(player.m_20148_(), 0);
        progress.recordLastStarPlatinumProgress(player.m_20148_(), 0, true);
        progress.setHeldTicks(player.m_20148_(), 0);
        AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> stand = standData.getStand();
        if (stand != null) {
            if (sameType) {
                stand.playBoundSound(JCraftAdditionsRegistry.SAME_TYPE_OF_STAND.get(), 1.0f, 1.0f);
            } else if (stand.m_9236_() instanceof ServerLevel level) {
                stand.playBoundSound(JCraftAdditionsRegistry.SP_YELL.get(), 1.0f, 1.0f);
                stand.setTsTime(UNLOCK_TIMESTOP_TICKS);

                player.m_36220_(JStatRegistry.TIME_STOPPED.get());
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 19, 0, true, false, false));
                JCraft.beginTimestop(player, stand.m_20182_(), level, UNLOCK_TIMESTOP_TICKS);
            }
        }

        // Without a same-type user, the message waits until the timestop ends
        int messageDelay = sameType ? 0 : UNLOCK_TIMESTOP_TICKS;
        // Example: a solo unlock at counter value 1000 gives target 1080, so the message goes out
        // on the first post-tick at or after 1080.
        PENDING_MESSAGES.put(player.m_20148_(), new PendingUnlockMessage(player.m_20194_().m_129921_() + messageDelay));
    }

    private static void deliverPendingMessages(MinecraftServer server) {
        int tick = server.m_129921_();
        var iterator = PENDING_MESSAGES.entrySet().iterator();

        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (entry.getValue().targetTick() > tick) {
                continue;
            }

            // Due entries are removed through the iterator before the player lookup, so a message
            // for a player who has left is dropped rather than retried.
            iterator.remove();
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            if (player == null) {
                continue;
            }

            player.m_213846_(Component.m_237115_("jcraft_additions.message.star_platinum_timestop_learned")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }

    private record PendingUnlockMessage(int targetTick) {
    }
}
