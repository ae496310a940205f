/*
 * Holds the server's joke-skin setting on the client. It starts false, so joke skins are included
 * until the server says otherwise.
 */
package net.dalmelin.jcraft_additions.client;

import net.dalmelin.jcraft_additions.client.gui.ServerSettingsAwareScreen;
import net.minecraft.client.Minecraft;

public final class AdditionalSkinClientSettings {
    private static boolean hideJokeSkins;

    private AdditionalSkinClientSettings() {}

    public static boolean includeJokeSkins() {
        return !hideJokeSkins;
    }

    public static void setHideJokeSkins(boolean hideJokeSkins) {
        // Unchanged values return early, so the open screen is refreshed only on a real change.
        if (AdditionalSkinClientSettings.hideJokeSkins == hideJokeSkins) {
            return;
        }
        AdditionalSkinClientSettings.hideJokeSkins = hideJokeSkins;
        if (Minecraft.m_91087_().f_91080_ instanceof ServerSettingsAwareScreen screen) {
            screen.jcraftAdditions$refreshServerSettings();
        }
    }
}
