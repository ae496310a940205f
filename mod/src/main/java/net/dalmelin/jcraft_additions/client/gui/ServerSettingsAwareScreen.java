/*
 * Screens that can reload settings sent by the server implement this.
 */
package net.dalmelin.jcraft_additions.client.gui;

public interface ServerSettingsAwareScreen {
    void jcraftAdditions$refreshServerSettings();
}
