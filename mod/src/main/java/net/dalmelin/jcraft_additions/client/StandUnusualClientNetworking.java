/*
 * Connects StandUnusualClientState to the server. Two server-to-client receivers decode packets
 * and queue state updates, a quit listener clears the state, and setActive changes the client's
 * own stand effect locally before telling the server.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.networking.NetworkManager;

import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.client.Minecraft;

import org.jetbrains.annotations.Nullable;

public final class StandUnusualClientNetworking {
    /**
     * Guards register so the receivers and quit listener are added only once.
     */
    private static boolean registered;

    private StandUnusualClientNetworking() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, StandUnusualNetworking.SYNC_OWNED_UNUSUALS, (buf, context) -> {
            // The buffer is decoded inside the handler; only the state change is deferred through
            // context.queue.
            var data = StandUnusualNetworking.readOwned(buf);
            context.queue(() -> StandUnusualClientState.replaceOwned(data.unlocked(), data.activeByStand()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, StandUnusualNetworking.SYNC_ACTIVE_UNUSUAL, (buf, context) -> {
            var data = StandUnusualNetworking.readActive(buf);
            context.queue(() -> {
                StandUnusualClientState.setActiveForPlayer(data.playerId(), data.standId(), data.effect());

                Minecraft minecraft = Minecraft.m_91087_();
                // The per-player map is updated for everyone, the own-stand map too when the
                // packet names the local player; a null effect clears the entry in both.
                if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(data.playerId())) {
                    StandUnusualClientState.setOwnActive(data.standId(), data.effect());
                }
            });
        });

        // What the last server sent is dropped on leaving it; the next join syncs afresh.
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> StandUnusualClientState.clear());
    }

    public static void setActive(String standId, @Nullable StandUnusualEffect effect) {
        // The local state changes first, so the choice takes effect even when nothing is sent.
        StandUnusualClientState.setOwnActive(standId, effect);

        // When m_91403_() returns null, only the local update happens.
        if (Minecraft.m_91087_().m_91403_() == null) {
            return;
        }

        NetworkManager.sendToServer(StandUnusualNetworking.SET_ACTIVE_UNUSUAL, StandUnusualNetworking.writeSetActive(standId, effect));
    }
}
