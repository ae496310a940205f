/*
 * Runs the addon's common setup in a fixed order: config, registry content with its attributes and
 * creative tab entries, server-side packet receivers, the skin use tracker, gameplay event
 * listeners, and then biome modifications.
 */
package net.dalmelin.jcraft_additions;

import net.dalmelin.jcraft_additions.common.event.CheapTrickEvents;
import net.dalmelin.jcraft_additions.common.event.MusicDiscLootEvents;
import net.dalmelin.jcraft_additions.common.event.RetiredSoundEvents;
import net.dalmelin.jcraft_additions.common.event.StandUnusualLootEvents;
import net.dalmelin.jcraft_additions.common.event.StarPlatinumTimestopLearningEvents;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.StandDiscPouchNetworking;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUseTracker;
import net.dalmelin.jcraft_additions.common.worldgen.JCraftAdditionsWorldgen;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;

public final class JCraftAdditions {
    public static final String MOD_ID = "jcraft_additions";

    private JCraftAdditions() {}

    public static void init() {
        // As the first reference to JCraftAdditionsConfig, this call also runs its static
        // initializer, which creates every option before anything below can read them.
        JCraftAdditionsConfig.register();
        JCraftAdditionsRegistry.register();
        JCraftAdditionsRegistry.registerAttributes();
        JCraftAdditionsRegistry.registerCreativeTabEntries();
        // Only server receivers are registered on this path; client receivers are attached by
        // AdditionalSkinClientNetworking.register.
        AdditionalSkinNetworking.registerServerReceiver();
        StandUnusualNetworking.registerServerReceiver();
        AdditionalSkinUseTracker.register();
        StandDiscPouchNetworking.registerServerReceiver();
        CheapTrickEvents.register();
        RetiredSoundEvents.register();
        StarPlatinumTimestopLearningEvents.register();
        MusicDiscLootEvents.register();
        StandUnusualLootEvents.register();
        JCraftAdditionsWorldgen.registerBiomeModifications();
    }
}
