/*
 * Checks that cosplay armour is registered only when the host lists jjbacosplay among its loaded
 * mods. The Host boots once per JVM, so the case without the mod runs in the test JVM, and the
 * case with it forks a JVM that runs Loaded.main with -Dhost.mods=jjbacosplay and a fresh
 * temporary config directory. In the forked JVM the items are checked for registration, creative
 * tab placement, tooltip and renderer, and its exit code reports the outcome to the parent, with
 * its output as the failure message.
 */
package net.dalmelin.jcraft_additions.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.RegistrySupplier;
import mod.azure.azurelib.animation.cache.AzIdentityRegistry;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;
import net.dalmelin.jcraft_additions.client.compat.jjbacosplay.JodioArmorBoneProvider;
import net.dalmelin.jcraft_additions.client.compat.jjbacosplay.JodioArmorRenderer;
import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Cosplay armour: registered only when the host lists jjbacosplay among the loaded mods. */
class CosplayArmourTest {
    /**
     * Flattens the items of every Piece, resolving each supplier; with the mod absent no item is
     * registered, so the list is empty.
     */
    private static List<Item> cosplayItems() {
        return Arrays.stream(JodioCosplayCompat.Piece.values()).flatMap(p -> JodioCosplayCompat.itemsFor(p).stream())
                .map(RegistrySupplier::get).map(Item.class::cast).toList();
    }

    @Test
    void withoutTheCosplayModNoArmourIsRegistered() {
        Host.get();
        assertTrue(cosplayItems().isEmpty());
        // The item registry must not contain the hood id at all.
        assertTrue(!BuiltInRegistries.f_257033_.m_7804_(new ResourceLocation("jcraft_additions", "jodio_hood")));
    }

    /** The Host boots once per JVM, so the loaded-mod branch runs in a JVM of its own (same class path and agent). */
    @Test
    void withTheCosplayModTheArmourIsRegisteredTabbedAndRendered() throws Exception {
        // Uses the java binary of the running JDK, so the child gets the same runtime.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java"));
        // Passes on only the -javaagent arguments of this JVM; other JVM options are not copied.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent:")).forEach(command::add);
        // A fresh config directory so the child's host does not share config files with this one.
        File config = Files.createTempDirectory("cosplay-config").toFile();
        command.addAll(List.of("-Dhost.mods=jjbacosplay", "-Dhost.config=" + config, "-cp", System.getProperty("java.class.path"), Loaded.class.getName()));
        // Merged stderr goes into the same stream, so readAllBytes collects everything until the
        // child closes it.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        // Fails if the child has not finished within 120 seconds.
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        // A nonzero exit code shows the child's output as the failure message.
        assertEquals(0, process.exitValue(), new String(output, StandardCharsets.UTF_8));
    }

    /** Runs in the forked JVM. */
    public static final class Loaded {
        public static void main(String[] args) {
            try {
                Host.get();
                List<Item> items = cosplayItems();
                // All Piece values together yield 171 items.
                assertEquals(171, items.size());
                // The last Piece registers no items.
                assertTrue(JodioCosplayCompat.itemsFor(JodioCosplayCompat.Piece.values()[JodioCosplayCompat.Piece.values().length - 1]).isEmpty());
                Item hood = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("jcraft_additions", "jodio_hood"));
                assertTrue(items.contains(hood));

                CreativeModeTab main = JCraftAdditionsRegistry.MAIN_TAB.get();
                // Builds the main tab's contents before they are read.
                main.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
                assertTrue(main.m_260957_().stream().map(ItemStack::m_41720_).toList().containsAll(items));
                // Only the items appended to the jjbacosplay:cosplay tab are counted, 28 of them,
                // the hood among them.
                List<Item> cosplayTab = CreativeTabRegistry.getAppended(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("jjbacosplay", "cosplay")))
                        .stream().map(ItemStack::m_41720_).toList();
                assertEquals(28, cosplayTab.size());
                assertTrue(cosplayTab.contains(hood));

                List<Component> tooltip = new ArrayList<>();
                // The tooltip is filled with a null level and compared as plain strings against
                // the translated "created by" line.
                hood.m_7373_(new ItemStack(hood), null, tooltip, TooltipFlag.f_256752_);
                assertEquals(List.of(Component.m_237110_("jcraft_additions.cosplay.created_by", "ModelerA").getString()), tooltip.stream().map(Component::getString).toList());

                // Every cosplay item needs an AzureLib identity and a JodioArmorRenderer whose
                // bone provider is a JodioArmorBoneProvider.
                for (Item item : items) {
                    assertTrue(AzIdentityRegistry.hasIdentity(item), item.toString());
                    JodioArmorRenderer renderer = assertInstanceOf(JodioArmorRenderer.class, AzArmorRendererRegistry.getOrNull(item), item.toString());
                    assertInstanceOf(JodioArmorBoneProvider.class, renderer.config().boneProvider());
                }
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
            // Exits explicitly with 0 so the parent sees success once every check has passed.
            System.exit(0);
        }
    }
}
