/*
 * Boots the mod through the Host and checks what each start phase left behind: console commands,
 * content in the registries and creative tabs, common setup of fire odds, fuel and block-entity
 * validity, client setup of renderers, particle providers and key mappings, and the server's
 * command tree. Every test only reads state that exists once Host.get() returns, so the tests rely
 * on no order among themselves. The counts and indices below are exact, so adding or removing
 * content changes them.
 */
package net.dalmelin.jcraft_additions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.client.rendering.RenderTypeRegistry;
import dev.architectury.registry.fuel.FuelRegistry;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import net.dalmelin.jcraft_additions.client.JCraftAdditionsKeybinds;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** The start's jobs: boot, content registration, common and client setup, command registration. */
class StartTest {
    /**
     * The test relies on the mod having been fully booted by the time Host.get() returns, so every
     * registration below is already visible.
     */
    private final Host host = Host.get();

    /**
     * Only ids whose namespace matches are counted, so jcraft's and vanilla's entries in the same
     * registry don't change the totals; three ids under jcraft_additions give 3 however many
     * others there are.
     */
    private static long count(Registry<?> registry, String namespace) {
        return registry.m_6566_().stream().filter(id -> id.m_135827_().equals(namespace)).count();
    }

    @Test
    void consoleRunsCommandsAndReportsUnknownOnes() {
        // host.command returns the printed lines of one command; they are joined into one string
        // so each duration can be searched for anywhere in it.
        String about = String.join("\n", host.command("/jca spts about"));
        assertTrue(about.startsWith("Star Platinum's timestop upgrades every 10 timestops:"), about);
        // Each duration must appear somewhere in the output, in any order.
        for (String line : List.of("0.25 Seconds", "0.5 Seconds", "1 Second", "1.5 Seconds", "2 Seconds")) {
            assertTrue(about.contains(line), about);
        }
        // flatMap over lines() splits a message that contains a line break, so the error and its
        // marker line compare as two separate entries.
        assertEquals(List.of("Unknown or incomplete command, see below for error", "nosuchcommand<--[HERE]"),
                host.command("/nosuchcommand").stream().flatMap(s -> s.lines()).collect(Collectors.toList()));
        assertEquals(List.of("Unknown entity: minecraft:nosuchentity"), host.command("/summon nosuchentity"));
    }

    @Test
    void registriesHoldTheModsContent() {
        // Exactly 22 ids in this registry belong to the mod.
        assertEquals(22, count(BuiltInRegistries.f_256975_, "jcraft_additions"));
        // A granter item exists exactly for the effects that are not rare: for each effect, the
        // presence of its id must equal !rare().
        for (StandUnusualEffect effect : StandUnusualEffect.values()) {
            assertEquals(!effect.rare(), BuiltInRegistries.f_257033_.m_7804_(new ResourceLocation("jcraft_additions", effect.granterItemId())));
        }
        assertNotNull(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("jcraft_additions", "cheap_trick")));
        // The nail's id lives under the jcraft namespace rather than the mod's own, so both
        // namespaces are checked.
        assertNotNull(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("jcraft", "nail")));
        assertNotNull(EntityAttributeRegistry.get(JCraftAdditionsRegistry.CHEAP_TRICK.get()));
        assertEquals(3, count(BuiltInRegistries.f_256810_, "jcraft_additions"));
        assertEquals(41, count(BuiltInRegistries.f_257034_, "jcraft_additions"));
        // One id under each namespace must be present in this registry as well.
        assertTrue(BuiltInRegistries.f_256894_.m_7804_(new ResourceLocation("jcraft_additions", "funiculi_funicula")));
        assertTrue(BuiltInRegistries.f_256894_.m_7804_(new ResourceLocation("jcraft", "tuskshot")));

        CreativeModeTab main = JCraftAdditionsRegistry.MAIN_TAB.get();
        // A tab's entries are only filled once its display items are built, so this call must come
        // before reading them.
        main.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
        List<ItemStack> entries = List.copyOf(main.m_260957_());
        // Order matters here: the pouch is first and the fruit is at index 10.
        assertEquals(JCraftAdditionsRegistry.STAND_DISC_POUCH.get(), entries.get(0).m_41720_());
        assertEquals(JCraftAdditionsRegistry.LOCACACA_FRUIT.get(), entries.get(10).m_41720_());
        // 62 entries in all, written as two groups of 31.
        assertEquals(31 + 31, entries.size());

        // jcraft's own stand disc tab must be built the same way before the Cheap Trick disc can
        // be found in it.
        CreativeModeTab discs = BuiltInRegistries.f_279662_.m_7745_(new ResourceLocation("jcraft", "stand_discs"));
        discs.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
        assertTrue(discs.m_260957_().stream().anyMatch(s -> s.m_41720_() == JCraftAdditionsRegistry.CHEAP_TRICK_STAND_DISC.get()));
    }

    @Test
    void commonSetupMakesLocacacaFlammableFuelAndValidForBlockEntities() {
        // The odds are read back from the fire block itself, so they show what common setup
        // registered on it.
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        // Logs ignite at 5; burn odds rise from planks at 20 to leaves at 60 to the plant at 100.
        assertEquals(5, fire.getIgniteOdds(JCraftAdditionsRegistry.LOCACACA_LOG.get()));
        assertEquals(20, fire.getBurnOdds(JCraftAdditionsRegistry.LOCACACA_PLANKS.get()));
        assertEquals(60, fire.getBurnOdds(JCraftAdditionsRegistry.LOCACACA_LEAVES.get()));
        assertEquals(100, fire.getBurnOdds(JCraftAdditionsRegistry.LOCACACA_PLANT.get()));
        // Fuel values are burn times in ticks: log 300, sign 200, slab 150, sapling 100.
        assertEquals(300, FuelRegistry.get(new ItemStack(JCraftAdditionsRegistry.LOCACACA_LOG.get())));
        assertEquals(150, FuelRegistry.get(new ItemStack(JCraftAdditionsRegistry.LOCACACA_SLAB.get())));
        assertEquals(200, FuelRegistry.get(new ItemStack(JCraftAdditionsRegistry.LOCACACA_SIGN_ITEM.get())));
        assertEquals(100, FuelRegistry.get(new ItemStack(JCraftAdditionsRegistry.LOCACACA_SAPLING.get())));
        // Each block is checked through its default state against the block entity type it must be
        // valid for.
        assertTrue(BlockEntityType.f_58924_.m_155262_(JCraftAdditionsRegistry.LOCACACA_WALL_SIGN.get().m_49966_()));
        assertTrue(BlockEntityType.f_244529_.m_155262_(JCraftAdditionsRegistry.LOCACACA_HANGING_SIGN.get().m_49966_()));
        assertTrue(BlockEntityType.f_271323_.m_155262_(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND.get().m_49966_()));
    }

    @Test
    void clientSetupRegistersRenderingKeysAndParticles() {
        // The wood type must be present in both sheet maps.
        assertNotNull(Sheets.f_110743_.get(JCraftAdditionsRegistry.LOCACACA_WOOD_TYPE));
        assertNotNull(Sheets.f_244291_.get(JCraftAdditionsRegistry.LOCACACA_WOOD_TYPE));
        // The leaves and the plant must share this one render type.
        assertEquals(RenderType.m_110463_(), RenderTypeRegistry.get(JCraftAdditionsRegistry.LOCACACA_LEAVES.get()));
        assertEquals(RenderType.m_110463_(), RenderTypeRegistry.get(JCraftAdditionsRegistry.LOCACACA_PLANT.get()));
        assertTrue(EntityRenderersEvent.registeredRenderers().containsKey(JCraftAdditionsRegistry.NAIL.get()));
        assertTrue(EntityRenderersEvent.registeredRenderers().containsKey(JCraftAdditionsRegistry.CHEAP_TRICK.get()));
        // Providers are looked up on host.client, so this checks what client setup registered
        // there.
        assertNotNull(host.client.f_91061_.provider(JCraftAdditionsRegistry.NAIL_TRAIL.get()));
        // Every unusual particle needs a provider, not just the nail trail.
        JCraftAdditionsRegistry.UNUSUAL_PARTICLES.values().forEach(p -> assertNotNull(host.client.f_91061_.provider(p.get())));
        assertTrue(RegisterKeyMappingsEvent.registeredMappings().containsAll(List.of(JCraftAdditionsKeybinds.VIEW_CUSTOM_SKINS, JCraftAdditionsKeybinds.VIEW_CHANGELOG)));
    }

    @Test
    void commandsAreInTheServersDispatcher() {
        // Commands are found in the running server's dispatcher by their root literal.
        var root = host.server.m_129892_().m_82094_().getRoot();
        assertNotNull(root.getChild("jca"));
        assertNotNull(root.getChild("standcurse"));
    }
}
