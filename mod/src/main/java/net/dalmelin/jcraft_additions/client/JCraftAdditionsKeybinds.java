/*
 * Defines two key mappings in one category, semicolon for the custom skins screen and P for the
 * changelog screen, and is meant to be polled once per client tick through tick. Each open method
 * exits early when f_91074_ is null or f_91080_ is not null.
 */
package net.dalmelin.jcraft_additions.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.dalmelin.jcraft_additions.client.gui.AllAdditionalStandSkinsScreen;
import net.dalmelin.jcraft_additions.client.gui.JCraftAdditionsChangelogScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public final class JCraftAdditionsKeybinds {
    private static final String CATEGORY = "key.categories.jcraft_additions";

    public static final KeyMapping VIEW_CUSTOM_SKINS = new KeyMapping(
        "key.jcraft_additions.view_custom_skins",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_SEMICOLON,
        CATEGORY
    );
    public static final KeyMapping VIEW_CHANGELOG = new KeyMapping(
        "key.jcraft_additions.view_changelog",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_P,
        CATEGORY
    );

    private JCraftAdditionsKeybinds() {}

    public static void tick(Minecraft client) {
        // The loop keeps calling the open method until m_90859_ returns false, handling every
        // queued press within this tick.
        while (VIEW_CUSTOM_SKINS.m_90859_()) {
            openCustomSkins(client);
        }
        while (VIEW_CHANGELOG.m_90859_()) {
            openChangelog(client);
        }
    }

    private static void openCustomSkins(Minecraft client) {
        if (client.f_91074_ == null || client.f_91080_ != null) {
            return;
        }
        // Usage counts are requested before the screen is built; the screen receives the player's
        // name and the current joke-skin setting once, when it is constructed.
        AdditionalSkinClientNetworking.requestUsageCounts();
        client.m_91152_(new AllAdditionalStandSkinsScreen(
            client.f_91074_.m_36316_().getName(),
            AdditionalSkinClientSettings.includeJokeSkins()
        ));
    }

    private static void openChangelog(Minecraft client) {
        if (client.f_91074_ == null || client.f_91080_ != null) {
            return;
        }
        // The changelog screen is constructed with null as its only argument.
        client.m_91152_(new JCraftAdditionsChangelogScreen(null));
    }
}
