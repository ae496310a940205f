/*
 * Wires the client side of the addon's networking. register() attaches a join listener that pushes
 * two client config values to the server. It also attaches receivers for server-to-client packets
 * that update client-held state: usage counts, the joke-skin setting, per-player King Crimson
 * voice state, Star Platinum timestop progress and animation, and the retired sound. Each receiver
 * decodes the buffer inside the handler and defers the state change with context.queue. Two of the
 * send methods are also called by the skin item click handler.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.RetiredSoundNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUsageData;
import net.dalmelin.jcraft_additions.common.sound.KingCrimsonEnglishVoiceState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public final class AdditionalSkinClientNetworking {
    private static boolean registered;

    private AdditionalSkinClientNetworking() {}

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        // Both values are sent again every time the player joins, taken from the current client
        // config.
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.register(player -> {
            syncKingCrimsonEnglishVa(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
            syncStarPlatinumTimestopControls(JCraftAdditionsClientConfig.starPlatinumTimestopControls());
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_USAGE_COUNTS, (buf, context) -> {
            // The buffer is read here, in the handler itself, and only the finished snapshot is
            // captured by the queued task.
            AdditionalSkinUsageData.Snapshot snapshot = AdditionalSkinNetworking.readUsageCounts(buf);
            context.queue(() -> AdditionalSkinUsageClient.replaceCounts(snapshot.uses(), snapshot.likes()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_SERVER_SETTINGS, (buf, context) -> {
            AdditionalSkinNetworking.ServerSettings settings = AdditionalSkinNetworking.readServerSettings(buf);
            context.queue(() -> AdditionalSkinClientSettings.setHideJokeSkins(settings.hideJokeSkins()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_KING_CRIMSON_ENGLISH_VA, (buf, context) -> {
            AdditionalSkinNetworking.KingCrimsonEnglishVaState state = AdditionalSkinNetworking.readKingCrimsonEnglishVaState(buf);
            context.queue(() -> KingCrimsonEnglishVoiceState.set(state.playerId(), state.enabled()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_STAR_PLATINUM_TIMESTOP_PROGRESS, (buf, context) -> {
            // Reads uses, learned, then a second count; this order must match the order the server
            // writes them in, or the values shift.
            int uses = buf.m_130242_();
            boolean learned = buf.readBoolean();
            int sptwUses = buf.m_130242_();
            context.queue(() -> {
                StarPlatinumTimestopClientState.setUses(uses);
                StarPlatinumTimestopClientState.setLearned(learned);
                StarPlatinumTimestopClientState.setSptwUses(sptwUses);
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_STAR_PLATINUM_TIMESTOP_ANIMATION, (buf, context) -> {
            UUID standId = buf.m_130259_();
            int hideStarFingerTicks = buf.m_130242_();
            context.queue(() -> {
                // Skipped when f_91073_ is null; otherwise the hide is stamped with that level's
                // m_46467_ value as its start and passed along with hideStarFingerTicks.
                if (Minecraft.m_91087_().f_91073_ != null) {
                    StarPlatinumTimestopClientState.markStarFingerHidden(standId, Minecraft.m_91087_().f_91073_.m_46467_(), hideStarFingerTicks);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, RetiredSoundNetworking.PLAY_RETIRED, (buf, context) -> {
            RetiredSoundNetworking.RetiredEvent retiredEvent = RetiredSoundNetworking.readPlayRetired(buf);
            context.queue(() -> playRetiredSound(retiredEvent));
        });
    }

    public static void requestUsageCounts() {
        NetworkManager.sendToServer(AdditionalSkinNetworking.REQUEST_USAGE_COUNTS, AdditionalSkinNetworking.writeUsageCountRequest());
    }

    public static void syncKingCrimsonEnglishVa(boolean enabled) {
        // The local player's own voice state is set directly, even when there is no connection to
        // send on.
        if (Minecraft.m_91087_().f_91074_ != null) {
            KingCrimsonEnglishVoiceState.set(Minecraft.m_91087_().f_91074_.m_20148_(), enabled);
        }
        // With no connection the method stops after the local update, so nothing is sent.
        if (Minecraft.m_91087_().m_91403_() == null) {
            return;
        }
        NetworkManager.sendToServer(AdditionalSkinNetworking.SET_KING_CRIMSON_ENGLISH_VA, AdditionalSkinNetworking.writeKingCrimsonEnglishVa(enabled));
    }

    public static void syncStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
        // Nothing is stored locally here; with no connection the controls are simply not sent.
        if (Minecraft.m_91087_().m_91403_() == null) {
            return;
        }
        NetworkManager.sendToServer(AdditionalSkinNetworking.SET_STAR_PLATINUM_TIMESTOP_CONTROLS, AdditionalSkinNetworking.writeStarPlatinumTimestopControls(controls));
    }

    private static void playRetiredSound(RetiredSoundNetworking.RetiredEvent retiredEvent) {
        // && binds before ||, so the sound plays when either event type is flagged and its own
        // setting is on. For example, playerDeath true with its setting off, plus standKill true
        // with its setting on, still plays.
        boolean shouldPlay = retiredEvent.playerDeath() && JCraftAdditionsClientConfig.playRetiredOnPlayerDeath()
                || retiredEvent.standKill() && JCraftAdditionsClientConfig.playRetiredOnStandKill();
        if (!shouldPlay) {
            return;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                JCraftAdditionsRegistry.RETIRED.get(),
                1.0f,
                1.0f
        ));
    }
}
