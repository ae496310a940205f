/*
 * Forge entry point for the mod. The constructor registers the mod event bus with Architectury
 * under the mod id, adds the common setup listener and then runs the shared init. commonSetup
 * queues registerVanillaBehavior and the armor identity registration with enqueueWork, so they run
 * on the main thread during common setup.
 */
package net.dalmelin.jcraft_additions.forge;

import dev.architectury.platform.forge.EventBuses;

import net.dalmelin.jcraft_additions.JCraftAdditions;
import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("jcraft_additions")
public final class JCraftAdditionsForge {
    public JCraftAdditionsForge() {
        // This happens before JCraftAdditions.init so that Architectury registrations made during
        // init can find this mod's bus.
        EventBuses.registerModEventBus("jcraft_additions", FMLJavaModLoadingContext.get().getModEventBus());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
        JCraftAdditions.init();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            JCraftAdditionsRegistry.registerVanillaBehavior();
            JodioCosplayCompat.registerArmorIdentities();
        });
    }
}
