/*
 * Builds a Cloth Config screen with one client category holding four boolean toggles and one enum
 * selector. Each entry starts from the value JCraftAdditionsClientConfig holds when create runs,
 * and it is written back through its save consumer when the user saves. The King Crimson and Star
 * Platinum entries save through the local wrappers below, which also send the new value to the
 * server through AdditionalSkinClientNetworking. Values are read once at build time, so create has
 * to be called again each time the screen opens to show current settings.
 */
package net.dalmelin.jcraft_additions.client.gui;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class JCraftAdditionsClientConfigScreen {
    private JCraftAdditionsClientConfigScreen() {
    }

    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237115_("jcraft_additions.clientconfig.title"));
        ConfigCategory category = builder.getOrCreateCategory(Component.m_237115_("jcraft_additions.clientconfig.category.client"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        category.addEntry(entryBuilder.startBooleanToggle(
                        Component.m_237115_("jcraft_additions.clientconfig.option.play_retired_on_player_death"),
                        JCraftAdditionsClientConfig.playRetiredOnPlayerDeath())
                .setDefaultValue(false)
                .setSaveConsumer(JCraftAdditionsClientConfig::setPlayRetiredOnPlayerDeath)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(
                        Component.m_237115_("jcraft_additions.clientconfig.option.play_retired_on_stand_kill"),
                        JCraftAdditionsClientConfig.playRetiredOnStandKill())
                .setDefaultValue(false)
                .setSaveConsumer(JCraftAdditionsClientConfig::setPlayRetiredOnStandKill)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(
                        Component.m_237115_("jcraft_additions.clientconfig.option.king_crimson_english_va"),
                        JCraftAdditionsClientConfig.kingCrimsonEnglishVa())
                .setDefaultValue(false)
                .setSaveConsumer(JCraftAdditionsClientConfigScreen::setKingCrimsonEnglishVa)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(
                        Component.m_237115_("jcraft_additions.clientconfig.option.unusual_particle_feet_origin"),
                        JCraftAdditionsClientConfig.unusualParticleFeetOrigin())
                .setDefaultValue(false)
                .setSaveConsumer(JCraftAdditionsClientConfig::setUnusualParticleFeetOrigin)
                .build());
        category.addEntry(entryBuilder.startEnumSelector(
                        Component.m_237115_("jcraft_additions.clientconfig.option.star_platinum_timestop_controls"),
                        StarPlatinumTimestopControls.class,
                        JCraftAdditionsClientConfig.starPlatinumTimestopControls())
                .setDefaultValue(StarPlatinumTimestopControls.DEFAULT)
                .setEnumNameProvider(value -> ((StarPlatinumTimestopControls) value).displayName())
                .setSaveConsumer(JCraftAdditionsClientConfigScreen::setStarPlatinumTimestopControls)
                .build());

        // The built screen returns to the given parent when it closes.
        return builder.build();
    }

    /**
     * Stores the value locally first, then sends the same value to the server.
     */
    private static void setKingCrimsonEnglishVa(boolean enabled) {
        JCraftAdditionsClientConfig.setKingCrimsonEnglishVa(enabled);
        AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(enabled);
    }

    private static void setStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
        JCraftAdditionsClientConfig.setStarPlatinumTimestopControls(controls);
        // Sends the value read back from the config after the setter ran, not the argument itself,
        // so the server gets whatever the config actually holds.
        AdditionalSkinClientNetworking.syncStarPlatinumTimestopControls(
                JCraftAdditionsClientConfig.starPlatinumTimestopControls());
    }
}
