/*
 * Wires the mod's client-only content into Forge's mod event bus. Client setup registers the
 * config screen factory and queues locacaca content and cosplay renderer registration. The
 * renderer registration event is also where the client config is loaded and the networking, event
 * and keybind tick handlers are hooked up, before the two entity renderers are bound. Separate
 * handlers register particle sprite sets, extra disc models and the two key mappings.
 */
package net.dalmelin.jcraft_additions.forge.client;

import dev.architectury.event.events.client.ClientTickEvent;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientEvents;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.client.JCraftAdditionsKeybinds;
import net.dalmelin.jcraft_additions.client.LocacacaClientContent;
import net.dalmelin.jcraft_additions.client.SaintsLeftArmClientNetworking;
import net.dalmelin.jcraft_additions.client.SpinAddonClientNetworking;
import net.dalmelin.jcraft_additions.client.StandDiscPouchClientEvents;
import net.dalmelin.jcraft_additions.client.StandUnusualClientEvents;
import net.dalmelin.jcraft_additions.client.StandUnusualClientNetworking;
import net.dalmelin.jcraft_additions.client.compat.jjbacosplay.JodioCosplayClientCompat;
import net.dalmelin.jcraft_additions.client.gui.JCraftAdditionsClientConfigScreen;
import net.dalmelin.jcraft_additions.client.particle.NailTrailParticle;
import net.dalmelin.jcraft_additions.client.particle.StandUnusualParticle;
import net.dalmelin.jcraft_additions.client.renderer.CheapTrickRenderer;
import net.dalmelin.jcraft_additions.client.renderer.NailRenderer;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "jcraft_additions")
public final class JCraftAdditionsForgeClient {
    /**
     * Only static handlers are used, so instances are never needed.
     */
    private JCraftAdditionsForgeClient() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Lets the mod list open the mod's own config screen; the minecraft argument is ignored
        // and only the parent screen is passed on.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> JCraftAdditionsClientConfigScreen.create(parent)));
        // enqueueWork defers these calls to the main thread after the parallel setup phase, so
        // they do not run concurrently with other mods' setup.
        event.enqueueWork(() -> {
            LocacacaClientContent.register();
            JodioCosplayClientCompat.registerRenderers();
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The config is loaded before the networking and event handlers that follow are
        // registered, so it is read first. All of these registrations happen each time this event
        // fires.
        JCraftAdditionsClientConfig.load();
        AdditionalSkinClientNetworking.register();
        SaintsLeftArmClientNetworking.register();
        SpinAddonClientNetworking.register();
        StandUnusualClientNetworking.register();
        AdditionalSkinClientEvents.register();
        StandUnusualClientEvents.register();
        StandDiscPouchClientEvents.register();
        // The keybind handler is polled after every client tick instead of reacting to key events.
        ClientTickEvent.CLIENT_POST.register(JCraftAdditionsKeybinds::tick);
        // Renderers are supplied as constructor references, so each is built with the context
        // Forge passes in.
        event.registerEntityRenderer(JCraftAdditionsRegistry.NAIL.get(), NailRenderer::new);
        event.registerEntityRenderer(JCraftAdditionsRegistry.CHEAP_TRICK.get(), CheapTrickRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(JCraftAdditionsRegistry.NAIL_TRAIL.get(), NailTrailParticle.Provider::new);
        // One sprite-set provider per entry in UNUSUAL_PARTICLES. Each provider is bound to its
        // map key, so particles of that type know which effect they render.
        JCraftAdditionsRegistry.UNUSUAL_PARTICLES.forEach((effect, particle) -> event.registerSpriteSet(
                particle.get(),
                spriteSet -> new StandUnusualParticle.Provider(spriteSet, effect)
        ));
    }

    @SubscribeEvent
    public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        // The disc renderer draws these by their "inventory" location, which only a registered model has.
        event.register(new ModelResourceLocation(CheapTrickStandDisc.model(), "inventory"));
        // Extra models for every registered stand type. A null from goldenDiscModelFor means that
        // type has no golden disc, and nothing is registered for it.
        for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
            ResourceLocation goldenDisc = AdditionalStandSkins.goldenDiscModelFor(type);
            if (goldenDisc != null) {
                event.register(new ModelResourceLocation(goldenDisc, "inventory"));
            }
        }
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Both key mappings must be registered here for Forge to list them in the controls screen
        // and for them to be usable.
        event.register(JCraftAdditionsKeybinds.VIEW_CUSTOM_SKINS);
        event.register(JCraftAdditionsKeybinds.VIEW_CHANGELOG);
    }
}
