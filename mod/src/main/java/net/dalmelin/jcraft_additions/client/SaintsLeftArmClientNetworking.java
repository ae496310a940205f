package net.dalmelin.jcraft_additions.client;

import dev.architectury.networking.NetworkManager;

import net.dalmelin.jcraft_additions.client.gui.MissingTuskScreen;
import net.dalmelin.jcraft_additions.common.network.SaintsLeftArmNetworking;
import net.minecraft.client.Minecraft;

/**
 * Client side of the Saint's Left Arm packet: opens the missing-Tusk screen when the server asks.
 */
public final class SaintsLeftArmClientNetworking {
	private static boolean registered;

	private SaintsLeftArmClientNetworking() {
	}

	/**
	 * The guard keeps repeated calls from registering the receiver twice.
	 */
	public static void register() {
		if (registered) return;
		registered = true;

		// The payload is empty, so nothing is read from the buffer. The screen opens over the
		// current one, which becomes its parent.
		NetworkManager.registerReceiver(NetworkManager.Side.S2C, SaintsLeftArmNetworking.OPEN_MISSING_TUSK, (buf, context) ->
				context.queue(() -> Minecraft.m_91087_().m_91152_(new MissingTuskScreen(Minecraft.m_91087_().f_91080_))));
	}
}
