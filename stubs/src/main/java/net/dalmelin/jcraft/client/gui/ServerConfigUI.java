// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Opens JCraft's server config screen.
public final class ServerConfigUI {
    private ServerConfigUI() {
    }

    public static void show(boolean showFields) {
        Minecraft.m_91087_().m_91152_(new ConfigScreen(showFields));
    }

    public static class ConfigScreen extends Screen {
        public ConfigScreen(boolean showFields) {
            super(Component.m_237115_("jcraft.config.server.title"));
        }
    }
}
