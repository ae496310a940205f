/*
 * Handles client-side networking for skins, voice settings, timestop progress and the retired
 * sound. Registration adds a player-join listener that pushes two client settings to the server,
 * and installs receivers for server-to-client packets. Each receiver decodes its buffer in the
 * network callback, then queues the state change through context.queue so it runs later on the
 * client thread. The helper methods send requests and settings to the server and skip sending when
 * there is no connection.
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

	private AdditionalSkinClientNetworking() {
	}

	public static void register() {
		// Prevents duplicate listeners and a second receiver for the same packet id.
		if (registered) return;
		registered = true;

		// Each join pushes the current client config, so the server learns it again after every
		// reconnect.
		ClientPlayerEvent.CLIENT_PLAYER_JOIN.register(player -> {
			syncKingCrimsonEnglishVa(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
			syncStarPlatinumTimestopControls(JCraftAdditionsClientConfig.starPlatinumTimestopControls());
		});

		NetworkManager.registerReceiver(NetworkManager.Side.S2C, AdditionalSkinNetworking.SYNC_USAGE_COUNTS, (buf, context) -> {
			// The buffer is decoded here rather than inside the queued task, which only captures
			// the values already read.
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
			// Reads an int, a boolean and another int in that order, which must match the order
			// the server writes them.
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
				// The packet can arrive while no level is loaded; in that case the hidden window
				// is dropped instead of being recorded.
				if (Minecraft.m_91087_().f_91073_ != null) {
					// The window starts at the value m_46467_ returns from the current level, so
					// hideStarFingerTicks counts from the moment the packet is handled.
					StarPlatinumTimestopClientState.markStarFingerHidden(
							standId,
							Minecraft.m_91087_().f_91073_.m_46467_(),
							hideStarFingerTicks
					);
				}
			});
		});

		NetworkManager.registerReceiver(NetworkManager.Side.S2C, RetiredSoundNetworking.PLAY_RETIRED, (buf, context) -> {
			boolean playerDeath = buf.readBoolean();
			boolean standKill = buf.readBoolean();
			context.queue(() -> playRetiredSound(playerDeath, standKill));
		});
	}

	public static void requestUsageCounts() {
		NetworkManager.sendToServer(AdditionalSkinNetworking.REQUEST_USAGE_COUNTS, AdditionalSkinNetworking.writeUsageCountRequest());
	}

	public static void syncKingCrimsonEnglishVa(boolean enabled) {
		// The local state is updated first, so the setting takes effect on this client even when
		// nothing can be sent.
		if (Minecraft.m_91087_().f_91074_ != null) {
			KingCrimsonEnglishVoiceState.set(Minecraft.m_91087_().f_91074_.m_20148_(), enabled);
		}
		// When m_91403_ returns null, the local update above still stands but no packet is sent.
		if (Minecraft.m_91087_().m_91403_() == null) return;
		NetworkManager.sendToServer(AdditionalSkinNetworking.SET_KING_CRIMSON_ENGLISH_VA, AdditionalSkinNetworking.writeKingCrimsonEnglishVa(enabled));
	}

	public static void syncStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
		if (Minecraft.m_91087_().m_91403_() == null) return;
		NetworkManager.sendToServer(
				AdditionalSkinNetworking.SET_STAR_PLATINUM_TIMESTOP_CONTROLS,
				AdditionalSkinNetworking.writeStarPlatinumTimestopControls(controls)
		);
	}

	private static void playRetiredSound(boolean playerDeath, boolean standKill) {
		// Each flag needs its own config switch. For example, a player death with
		// playRetiredOnPlayerDeath off and standKill false plays nothing, while standKill true
		// with playRetiredOnStandKill on plays the sound.
		boolean shouldPlay = (playerDeath && JCraftAdditionsClientConfig.playRetiredOnPlayerDeath())
				|| (standKill && JCraftAdditionsClientConfig.playRetiredOnStandKill());
		if (!shouldPlay) return;

		// Builds a sound instance for the registered retired sound, with both float arguments at
		// 1.0, and plays it through the client.
		Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(JCraftAdditionsRegistry.RETIRED.get(), 1.0f, 1.0f));
	}
}
