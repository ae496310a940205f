/*
 * Checks the mod's twelve server options as they sit in JCraft's server config: keys,
 * subcategories, defaults and bounds, how an operator's update packet reaches the mod's getters
 * and gets saved, and how those getters clamp values. It also checks the legacy shims in
 * ExtrasOptions, which create JCraft options under the caller's namespace and forward values and
 * serialisation to them. Options are held as Object and set through ServerConfigCompat or raw
 * casts to ConfigOption. Each test resets what it changed in a finally block.
 */
package net.dalmelin.jcraft_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import io.netty.buffer.Unpooled;
import dev.architectury.networking.NetworkManager;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.serverconfig.FloatOption;
import net.dalmelin.jcraft.api.serverconfig.IntOption;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.dalmelin.jcraft_extras.ExtrasOptions;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** The mod's server options in JCraft's server config, their update path and getters, and the legacy option shims. */
class ServerOptionsTest {
    private final Host host = Host.get();

    /**
     * Yields "key|subcategory|default" plus "|min|max" for int and float options, with "-" when
     * there is no subcategory. For example
     * "sp_timestop_upgrade_counter|sp_tw_timestop_changes|10|1|100"; an option without an upper
     * bound prints "null" as its max.
     */
    private static String describe(ConfigOption<?> o) {
        String bounds = o instanceof IntOption i ? "|" + i.getMin() + "|" + i.getMax()
                : o instanceof FloatOption f ? "|" + f.getMin() + "|" + f.getMax() : "";
        return o.getKey().m_135815_() + "|" + (o.getSubcategory() == null ? "-" : o.getSubcategory().m_135815_()) + "|" + o.getDefaultValue() + bounds;
    }

    /**
     * Raw types let one map mix int and float options with values of any type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendUpdate(Map<Object, Object> values) {
        // JCraft's wire form of a config update: count, then key and value per option.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The option count comes first, as the JCraft wire form needs, and the key and value pairs
        // follow in the map's iteration order.
        buf.m_130130_(values.size());
        values.forEach((option, value) -> {
            buf.m_130085_(((ConfigOption) option).getKey());
            ((ConfigOption) option).writeValue(buf, value);
        });
        NetworkManager.sendToServer(ConfigUpdatePacket.ID, buf);
        // The tick lets the server handle the packet before the getters are read.
        host.tick();
    }

    @Test
    void theTwelveOptionsSitInJCraftsServerConfigWithKeysDefaultsAndBounds() {
        // Keeps only options in the jcraft_additions:jcraft_additions category; the list
        // comparison relies on the order in which getOptions returns them.
        List<String> ours = ConfigOption.getOptions().values().stream()
                .filter(o -> o.getCategory().equals(new ResourceLocation("jcraft_additions", "jcraft_additions")))
                .map(ServerOptionsTest::describe).collect(Collectors.toList());
        assertEquals(List.of(
                "jcraft_additions_stand_block_damage_multiplier|-|1.0|0.1|10.0",
                "allow_stand_disc_swap_in_combat|-|false",
                "cheap_trick_spawn_chance|-|0.5|0.0|10.0",
                "hide_joke_skins|-|false",
                "star_platinum_timestop|sp_tw_timestop_changes|true",
                "sp_timestop_upgrade_counter|sp_tw_timestop_changes|10|1|100",
                "sp_timestop_max_ticks|sp_tw_timestop_changes|40|1|null",
                "sp_timestop_learning_chances|sp_tw_timestop_changes|0.5|0.0|100.0",
                "sptw_upgradable_timestop|sp_tw_timestop_changes|false",
                "sptw_timestop_upgrade_counter|sp_tw_timestop_changes|10|1|100",
                "zombie_villager_stand_users|qol|true",
                "metallica_infinite_iron|qol|false"), ours);
        // Looking the key up must give back the very same option instance the mod holds.
        assertSame(JCraftAdditionsConfig.SP_TIMESTOP_MAX_TICKS, ConfigOption.getOption(new ResourceLocation("jcraft_additions", "sp_timestop_max_ticks")));
        assertTrue(ServerConfigCompat.getOptions().containsAll(List.of(JCraftAdditionsConfig.HIDE_JOKE_SKINS, JCraftAdditionsConfig.METALLICA_INFINITE_IRON)));
    }

    @Test
    void anOperatorsConfigUpdateReachesTheGettersWhichClampAsWritten() {
        Object counter = JCraftAdditionsConfig.SP_TIMESTOP_UPGRADE_COUNTER;
        Object maxTicks = JCraftAdditionsConfig.SP_TIMESTOP_MAX_TICKS;
        Object chances = JCraftAdditionsConfig.SP_TIMESTOP_LEARNING_CHANCES;
        Object sptwCounter = JCraftAdditionsConfig.SPTW_TIMESTOP_UPGRADE_COUNTER;
        Object hide = JCraftAdditionsConfig.HIDE_JOKE_SKINS;
        Object multiplier = JCraftAdditionsConfig.STAND_BLOCK_DAMAGE_MULTIPLIER;
        try {
            // What the grouped config screen sends: values set on the options, then JCraft's writeOptions.
            ServerConfigCompat.setIntValue(counter, 25);
            ServerConfigCompat.setBooleanValue(hide, true);
            ServerConfigCompat.setFloatValue(multiplier, 2.5F);
            FriendlyByteBuf buf = ServerConfigCompat.writeOptions(new FriendlyByteBuf(Unpooled.buffer()), List.of(counter, hide, multiplier));
            ((ConfigOption<?>) counter).reset();
            ((ConfigOption<?>) hide).reset();
            ((ConfigOption<?>) multiplier).reset();
            NetworkManager.sendToServer(ConfigUpdatePacket.ID, buf);
            host.tick();
            assertEquals(25, JCraftAdditionsConfig.spTimestopUpgradeCounter());
            assertTrue(JCraftAdditionsConfig.hideJokeSkins());
            assertEquals(2.5F, JCraftAdditionsConfig.getStandBlockDamageMultiplier());
            // The update was saved: the next start, whose JCraft loads before these options exist, reads it back.
            ((ConfigOption<?>) counter).reset();
            JCraftAdditionsConfig.register();
            assertEquals(25, JCraftAdditionsConfig.spTimestopUpgradeCounter());

            // Each value lies outside its bounds: 150 falls to the max of 100, 0 rises to the min
            // of 1, and -3.0 rises to 0.0. Max ticks has no upper bound, so only its min of 1
            // applies.
            sendUpdate(Map.of(counter, 150, maxTicks, 0, chances, -3.0F, sptwCounter, 0));
            assertEquals(100, JCraftAdditionsConfig.spTimestopUpgradeCounter());
            assertEquals(1, JCraftAdditionsConfig.spTimestopMaxTicks());
            assertEquals(0.0F, JCraftAdditionsConfig.spTimestopLearningChances());
            assertEquals(1, JCraftAdditionsConfig.sptwTimestopUpgradeCounter());
            // A second update clamps the other way: 0 rises to 1 and 150.0 falls to 100.0.
            sendUpdate(Map.of(counter, 0, chances, 150.0F));
            assertEquals(1, JCraftAdditionsConfig.spTimestopUpgradeCounter());
            assertEquals(100.0F, JCraftAdditionsConfig.spTimestopLearningChances());
        } finally {
            // Resetting and then saving puts the stored config back to the defaults for later
            // runs.
            for (Object o : List.of(counter, maxTicks, chances, sptwCounter, hide, multiplier)) ((ConfigOption<?>) o).reset();
            JServerConfig.save();
        }
    }

    @Test
    void legacyShimsCreateJCraftOptionsUnderTheCallersNamespaceAndForward() {
        ExtrasOptions options = new ExtrasOptions();
        var intOption = options.maxHealth;
        var floatOption = options.dropRate;
        var boolOption = options.enabled;
        var enumOption = options.mode;
        // The ids the shims should have created, in the caller's jcraft_extras namespace.
        List<ResourceLocation> ids = List.of("max_health", "drop_rate", "enabled", "mode").stream().map(p -> new ResourceLocation("jcraft_extras", p)).toList();
        try {
            ConfigOption<?> intDelegate = ConfigOption.getOption(ids.get(0));
            // The delegate lands in the caller's own "addons" category, with the shim's minimum of
            // 1 carried over.
            assertEquals(new ResourceLocation("jcraft_extras", "addons"), intDelegate.getCategory());
            assertEquals(1, ((IntOption) intDelegate).getMin());
            // Setting 20 through the shim leaves 10 on the delegate and on the shim alike.
            intOption.setValue(20);
            assertEquals(10, intDelegate.getValue());
            assertEquals(10, intOption.getValue());
            floatOption.setValue(0.25F);
            assertEquals(0.25F, ConfigOption.getOption(ids.get(1)).getValue());
            boolOption.setValue(false);
            assertEquals(false, ConfigOption.getOption(ids.get(2)).getValue());
            enumOption.setValue(ExtrasOptions.Mode.HIGH);
            assertEquals(ExtrasOptions.Mode.HIGH, ConfigOption.getOption(ids.get(3)).getValue());

            // Each option is captured in JSON form and in buffer form before being overwritten, so
            // the reads below must restore the captured values.
            JsonElement intJson = intOption.write(), floatJson = floatOption.write(), boolJson = boolOption.write(), enumJson = enumOption.write();
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            intOption.write(buf);
            floatOption.write(buf);
            boolOption.write(buf);
            enumOption.write(buf);
            intOption.setValue(2);
            floatOption.setValue(0.75F);
            boolOption.setValue(true);
            // An int sets the enum option too; 0 gives OFF here.
            enumOption.setValue(0);
            assertEquals(ExtrasOptions.Mode.OFF, enumOption.getValue());
            // The reads follow the same order as the writes, since the buffer holds the values one
            // after another.
            intOption.read(buf);
            floatOption.read(buf);
            boolOption.read(buf);
            enumOption.read(buf);
            assertEquals(List.of(10, 0.25F, false, ExtrasOptions.Mode.HIGH), List.of(intOption.getValue(), floatOption.getValue(), boolOption.getValue(), enumOption.getValue()));
            intOption.setValue(2);
            enumOption.setValue(ExtrasOptions.Mode.OFF);
            boolOption.setValue(true);
            intOption.read(intJson);
            floatOption.read(floatJson);
            boolOption.read(boolJson);
            enumOption.read(enumJson);
            assertEquals(List.of(10, 0.25F, false, ExtrasOptions.Mode.HIGH), List.of(intOption.getValue(), floatOption.getValue(), boolOption.getValue(), enumOption.getValue()));
        } finally {
            // Removes all four delegates so the global option map holds none of them afterwards.
            ids.forEach(ConfigOption::remove);
        }
    }
}
