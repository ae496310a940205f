package net.dalmelin.jcraft_additions.client;

import dev.architectury.networking.NetworkManager;

import net.dalmelin.jcraft_additions.client.gui.SpinAddonRequiredScreen;
import net.dalmelin.jcraft_additions.common.network.SpinAddonNetworking;
import net.minecraft.client.Minecraft;

/**
 * Client side of the spin addon packet: opens the spin-required screen when the server asks.
 */
public final class SpinAddonClientNetworking {
	private static boolean registered;

	private SpinAddonClientNetworking() {
	}

	/**
	 * The guard keeps repeated calls from registering the receiver twice.
	 */
	public static void register() {
		if (registered) return;
		registered = true;

		// The payload is empty, so nothing is read from the buffer. The screen opens over the
		// current one, which becomes its parent.
		NetworkManager.registerReceiver(NetworkManager.Side.S2C, SpinAddonNetworking.OPEN_MISSING_SPIN, (buf, context) ->
				context.queue(() -> Minecraft.m_91087_().m_91152_(new SpinAddonRequiredScreen(Minecraft.m_91087_().f_91080_))));
	}
}
