/*
 * Client-side setup for the Forge mod bus. Forge calls the three static handlers at different
 * loading phases. clientSetup queues its registrations with enqueueWork so they run on the main
 * thread and not in parallel with other mods. registerEntityRenderers first loads the client
 * config and registers networking and event handlers, then binds the nail and cheap trick entity
 * types to their renderers. registerParticleFactories gives each particle type its sprite-based
 * provider.
 */
package net.dalmelin.jcraft_additions.forge.client;

import net.dalmelin.jcraft_additions.client.AdditionalSkinClientEvents;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.client.LocacacaClientContent;
import net.dalmelin.jcraft_additions.client.StandDiscPouchClientEvents;
import net.dalmelin.jcraft_additions.client.StandUnusualClientEvents;
import net.dalmelin.jcraft_additions.client.StandUnusualClientNetworking;
import net.dalmelin.jcraft_additions.client.compat.jjbacosplay.JodioCosplayClientCompat;
import net.dalmelin.jcraft_additions.client.particle.NailTrailParticle;
import net.dalmelin.jcraft_additions.client.particle.StandUnusualParticle;
import net.dalmelin.jcraft_additions.client.renderer.CheapTrickRenderer;
import net.dalmelin.jcraft_additions.client.renderer.NailRenderer;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "jcraft_additions")
public final class JCraftAdditionsForgeClient {
    private JCraftAdditionsForgeClient() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Both calls run later on the main thread, after this handler has returned.
        event.enqueueWork(() -> {
            LocacacaClientContent.register();
            JodioCosplayClientCompat.registerRenderers();
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The config is loaded before the networking and event handlers below are registered, so
        // they are set up after it.
        JCraftAdditionsClientConfig.load();
        AdditionalSkinClientNetworking.register();
        StandUnusualClientNetworking.register();
        AdditionalSkinClientEvents.register();
        StandUnusualClientEvents.register();
        StandDiscPouchClientEvents.register();
        // Each constructor reference is called with a renderer context to build that entity type's
        // renderer.
        event.registerEntityRenderer(JCraftAdditionsRegistry.NAIL.get(), NailRenderer::new);
        event.registerEntityRenderer(JCraftAdditionsRegistry.CHEAP_TRICK.get(), CheapTrickRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(JCraftAdditionsRegistry.NAIL_TRAIL.get(), NailTrailParticle.Provider::new);
        // There is one provider per UNUSUAL_PARTICLES entry, and each lambda keeps its own map
        // key, so every particle type's provider is told which effect it draws.
        JCraftAdditionsRegistry.UNUSUAL_PARTICLES.forEach((effect, particle) ->
                event.registerSpriteSet(particle.get(), spriteSet -> new StandUnusualParticle.Provider(spriteSet, effect)));
    }
}
