/*
 * Drives client screens and the client config through the host's Minecraft instance. Screens are
 * opened with m_91152_ and rendered into a GuiGraphics that records drawn strings; tests then
 * click and scroll by screen coordinates, and read the config file back as JSON. A setting changed
 * on the client is checked three ways: in JCraftAdditionsClientConfig's getters, in the JSON file,
 * and on the server, through the last packet sent and, after a tick, the player's timestop control
 * state. The after-each hook closes the screen and sets and syncs all five client settings back to
 * their defaults, so each test starts from the same state. The last test kills entities on the
 * server and counts plays of the retired sound on the client.
 */
package net.dalmelin.jcraft_additions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mrcrayfish.configured.api.ConfigType;
import com.mrcrayfish.configured.api.IConfigEntry;
import com.mrcrayfish.configured.api.IConfigValue;
import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.ModContext;
import com.mrcrayfish.configured.client.ClientHandler;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.serverconfig.IntOption;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.gui.ServerConfigUI;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.dalmelin.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.dalmelin.jcraft_additions.client.gui.JCraftAdditionsChangelogScreen;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControlState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.client.ConfigScreenHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import stubhost.Host;

/** Tests of the changelog, the client config file and its two screens, JCraft's server config screen, the retired sound. */
class ClientScreensTest {
    private static final Host H = Host.get();
    /**
     * The client config file in the platform config folder. Tests overwrite and delete it, and the
     * setters in restore write it again.
     */
    private static final Path FILE = Platform.getConfigFolder().resolve("jcraft_additions-client.json");
    private final Minecraft mc = H.client;

    @AfterEach
    void restore() {
        mc.m_91152_(null);
        JCraftAdditionsClientConfig.setPlayRetiredOnPlayerDeath(false);
        JCraftAdditionsClientConfig.setPlayRetiredOnStandKill(false);
        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(false);
        JCraftAdditionsClientConfig.setKingCrimsonEnglishVa(false);
        JCraftAdditionsClientConfig.setStarPlatinumTimestopControls(StarPlatinumTimestopControls.DEFAULT);
        // These send the defaults to the server as well. The tick lets the server process them
        // before the next test.
        AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(false);
        AdditionalSkinClientNetworking.syncStarPlatinumTimestopControls(StarPlatinumTimestopControls.DEFAULT);
        H.tick();
    }

    private static JsonObject file() throws Exception {
        // Reads the whole file, and fails unless it holds a JSON object.
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    /**
     * Clicks the first Button among the current screen's children whose label text matches
     * exactly. The click lands 5 pixels inside its top-left corner, with button 0, and the method
     * throws if nothing matches.
     */
    private void click(String label) {
        for (Object child : mc.f_91080_.m_6702_()) {
            if (child instanceof Button b && b.m_6035_().getString().equals(label)) {
                mc.clickMouse(b.m_252754_() + 5, b.m_252907_() + 5, 0);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Headers (version labels) drawn in the changelog's text column, top to bottom. */
    private List<String> headers(GuiGraphics g) {
        List<String> out = new ArrayList<>();
        for (GuiGraphics.DrawnString s : g.strings) {
            // Keeps only strings drawn in colour 0xFFFF55 at x greater than 210; text in that
            // colour further left is ignored.
            if (s.color() == 0xFFFF55 && s.x() > 210) out.add(s.text());
        }
        return out;
    }

    @Test
    void changelogListsEntriesNewestFirstWithAddonTabsScrollingAndDone() {
        mc.m_91152_(new JCraftAdditionsChangelogScreen(null));
        List<String> versions = new ArrayList<>();
        // first is the view before any scrolling; it is compared again after scrolling back up.
        List<String> first = headers(mc.renderScreen(0, 0));
        // 200 notches down are enough to pass the last entry. Each header is added the first time
        // it appears, so the list keeps on-screen order, newest first.
        for (int i = 0; i < 200; i++) {
            for (String v : headers(mc.renderScreen(0, 0))) if (!versions.contains(v)) versions.add(v);
            mc.scrollMouse(300, 100, -1);
        }
        assertEquals(List.of("1.2.2", "1.2.1", "1.2.0-hotfix-2", "1.2.0-hotfix", "1.2.0", "1.1.3", "1.1.2", "1.1.1", "1.1.0",
                "1.0.3", "1.0.2", "1.0.1"), versions);
        // After scrolling down, the newest header has left the view, which shows the scroll really
        // moved.
        assertFalse(headers(mc.renderScreen(0, 0)).contains("1.2.2"), "scrolled to the end");
        // Scrolling back 200 notches must restore exactly the first view, so the scroll stops at
        // the top.
        for (int i = 0; i < 200; i++) mc.scrollMouse(300, 100, 1);
        assertEquals(first, headers(mc.renderScreen(0, 0)));

        // Addon tabs: the fixed order puts jcraft_nr before jcraft_kqau; a broken file still gets a tab.
        List<String> texts = mc.renderScreen(0, 0).texts();
        assertTrue(texts.indexOf("Addons") < texts.indexOf("November Rain Addon")
                && texts.indexOf("November Rain Addon") < texts.indexOf("jcraft_kqau"), texts.subList(0, 8).toString());
        click("November Rain Addon");
        texts = mc.renderScreen(0, 0).texts();
        // The November Rain tab shows its own entries, hides the one marked for Fabric only, and
        // no longer shows the main mod's versions.
        assertTrue(texts.containsAll(List.of("2.0", "- Rain on Forge", "1.0", "First release")), texts.toString());
        assertFalse(texts.contains("1.9") || texts.contains("Fabric only"), "fabric-only entry shown on Forge");
        assertFalse(texts.contains("1.2.2"));
        click("jcraft_kqau");
        texts = mc.renderScreen(0, 0).texts();
        // Opening that tab shows an Error heading and the load-failure text.
        assertTrue(texts.contains("Error") && String.join(" ", texts).contains("Could not load this addon's changelog."), texts.toString());

        // Done returns to the parent given to the constructor, here null, so no screen remains
        // open.
        click(CommonComponents.f_130655_.getString());
        assertNull(mc.f_91080_);
    }

    @Test
    void clientConfigFileIsReadWithDefaultsForMissingOrMalformedAndRewrittenOnChange() throws Exception {
        // data is the static cache behind the getters. Setting it to null makes the next getter or
        // load call read the file again.
        Field data = JCraftAdditionsClientConfig.class.getDeclaredField("data");
        data.setAccessible(true);

        // Only two of the five keys are given: the missing ones take their defaults, and reading
        // rewrites the file with all five keys.
        Files.writeString(FILE, "{\"playRetiredOnStandKill\":true,\"starPlatinumTimestopControls\":\"INVERTED\"}");
        data.set(null, null);
        JCraftAdditionsClientConfig.load();
        assertTrue(JCraftAdditionsClientConfig.playRetiredOnStandKill());
        assertFalse(JCraftAdditionsClientConfig.playRetiredOnPlayerDeath());
        assertEquals(StarPlatinumTimestopControls.INVERTED, JCraftAdditionsClientConfig.starPlatinumTimestopControls());
        assertEquals(Set.of("playRetiredOnPlayerDeath", "playRetiredOnStandKill", "kingCrimsonEnglishVa", "unusualParticleFeetOrigin",
                "starPlatinumTimestopControls"), file().keySet(), "rewritten in full after reading");

        // Malformed JSON, a null enum value and an empty file each fall back to defaults and get
        // the file rewritten. No load() call is made here, so the getter itself triggers the read.
        for (String broken : new String[]{"{not json", "{\"starPlatinumTimestopControls\":null}", ""}) {
            Files.writeString(FILE, broken);
            data.set(null, null);
            assertFalse(JCraftAdditionsClientConfig.playRetiredOnStandKill(), broken);
            assertEquals(StarPlatinumTimestopControls.DEFAULT, JCraftAdditionsClientConfig.starPlatinumTimestopControls(), broken);
            assertFalse(file().get("playRetiredOnStandKill").getAsBoolean(), broken);
        }
        // With no file at all, the first getter call returns the default and creates the file.
        Files.delete(FILE);
        data.set(null, null);
        assertFalse(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
        assertTrue(Files.exists(FILE));

        // A setter writes the file at once, with no separate save step.
        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(true);
        assertTrue(file().get("unusualParticleFeetOrigin").getAsBoolean());
    }

    private static AbstractConfigListEntry entry(List<AbstractConfigListEntry> entries, String name) {
        // Matches on the displayed field name; on no match it throws, listing the entries it
        // searched.
        for (AbstractConfigListEntry e : entries) if (e.getFieldName().getString().equals(name)) return e;
        throw new AssertionError("no entry " + name + " in " + entries);
    }

    @Test
    @SuppressWarnings("unchecked")
    void modListConfigButtonOpensClothScreenWhoseSaveAppliesAndSyncs() throws Exception {
        // Only jcraft_additions registers a config screen factory; jcraft has none.
        assertTrue(ConfigScreenHandler.getScreenFactoryFor("jcraft").isEmpty());
        BiFunction<Minecraft, Screen, Screen> factory = ConfigScreenHandler.getScreenFactoryFor("jcraft_additions").orElseThrow();
        Screen modList = new Screen(Component.m_237113_("Mods")) {};
        mc.m_91152_(modList);
        // The factory gets the mod list as parent, which is where saveAndClose returns.
        mc.m_91152_(factory.apply(mc, modList));
        ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, mc.f_91080_);
        assertEquals("JCraft Additions Client Settings", screen.m_96636_().getString());
        List<AbstractConfigListEntry> entries = screen.getCategories().get(0).getEntries();
        // A single category holding the five client settings.
        assertEquals(5, entries.size());

        entry(entries, "Play \"Retired\" when a player dies").setValue(true);
        entry(entries, "King Crimson English voice").setValue(true);
        AbstractConfigListEntry controls = entry(entries, "Star Platinum timestop controls");
        controls.setValue(StarPlatinumTimestopControls.INVERTED);
        // INVERTED is shown with its own label text, not the enum name.
        assertEquals("Stand up to stop time", controls.getValueText().getString());
        // Saving applies all three edits. The getter changes, the file changes, the King Crimson
        // value is sent to the server, and after a tick the server player's timestop controls
        // change.
        screen.saveAndClose();
        assertSame(modList, mc.f_91080_);

        assertTrue(JCraftAdditionsClientConfig.playRetiredOnPlayerDeath());
        assertTrue(file().get("kingCrimsonEnglishVa").getAsBoolean());
        assertEquals("INVERTED", file().get("starPlatinumTimestopControls").getAsString());
        assertTrue(NetworkManager.lastSentToServer(AdditionalSkinNetworking.SET_KING_CRIMSON_ENGLISH_VA).readBoolean());
        H.tick();
        assertEquals(StarPlatinumTimestopControls.INVERTED, StarPlatinumTimestopControlState.get(H.player));
    }

    @Test
    void configuredGetsTheClientConfigOnlyForThisModAndEditsTheFile() throws Exception {
        // Configured gets a config map only for jcraft_additions, and that map holds just the
        // client config, tied to the same JSON file.
        assertTrue(ClientHandler.createConfigMap(new ModContext("jcraft")).isEmpty());
        Map<ConfigType, Set<IModConfig>> map = ClientHandler.createConfigMap(new ModContext("jcraft_additions"));
        assertEquals(Set.of(ConfigType.CLIENT), map.keySet());
        IModConfig config = map.get(ConfigType.CLIENT).iterator().next();
        assertEquals("jcraft_additions-client.json", config.getFileName());

        // startEditing comes before reading the root. The leaves follow the file's key order under
        // snake_case names.
        config.startEditing();
        IConfigEntry root = config.getRoot();
        List<IConfigEntry> leaves = root.getChildren();
        assertEquals(List.of("play_retired_on_player_death", "play_retired_on_stand_kill", "king_crimson_english_va",
                "unusual_particle_feet_origin", "star_platinum_timestop_controls"), leaves.stream().map(IConfigEntry::getEntryName).toList());
        set(leaves.get(2).getValue(), true);
        set(leaves.get(3).getValue(), true);
        set(leaves.get(4).getValue(), StarPlatinumTimestopControls.INVERTED);
        set(leaves.get(4).getValue(), null);
        // isChanged is false here with edits pending, true after update, and false again after
        // restoreDefaults, so it tracks stored values against defaults, not pending edits. The
        // null put on the last leaf does not replace INVERTED, as the file read after update
        // shows.
        assertFalse(config.isChanged(), "nothing stored before update");
        // update stores the pending values. That writes the file, sends the King Crimson value to
        // the server, and after a tick changes the server player's timestop controls.
        config.update(root);
        assertTrue(config.isChanged());
        assertTrue(file().get("unusualParticleFeetOrigin").getAsBoolean());
        assertEquals("INVERTED", file().get("starPlatinumTimestopControls").getAsString());
        assertTrue(NetworkManager.lastSentToServer(AdditionalSkinNetworking.SET_KING_CRIMSON_ENGLISH_VA).readBoolean());
        H.tick();
        assertEquals(StarPlatinumTimestopControls.INVERTED, StarPlatinumTimestopControlState.get(H.player));

        // restoreDefaults stores and sends the defaults at once, with no further update call.
        config.restoreDefaults();
        assertFalse(config.isChanged());
        assertFalse(file().get("unusualParticleFeetOrigin").getAsBoolean());
        assertFalse(NetworkManager.lastSentToServer(AdditionalSkinNetworking.SET_KING_CRIMSON_ENGLISH_VA).readBoolean());
        H.tick();
        assertEquals(StarPlatinumTimestopControls.DEFAULT, StarPlatinumTimestopControlState.get(H.player));
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(IConfigValue<T> value, Object v) {
        // The unchecked cast lets a test put a value of any type, null included, into a typed
        // config value.
        value.set((T) v);
    }

    @Test
    void jcraftServerConfigScreenIsReplacedByGroupedScreenSendingOnlyChangedOptions() {
        // Two addon options registered under the jcraft_nr and jcraft_kqau namespaces; the first
        // takes two more int arguments than the second. Both are removed in the finally block.
        IntOption rain = new IntOption(new ResourceLocation("jcraft_nr", "rain_damage"), new ResourceLocation("jcraft_nr", "addons"), 5, 1, 10);
        IntOption plain = new IntOption(new ResourceLocation("jcraft_kqau", "bomb_range"), new ResourceLocation("jcraft_kqau", "addons"), 3);
        // Remembered so the finally block can put the server value back.
        boolean exclusive = JServerConfig.EXCLUSIVE_STANDS.getValue();
        try {
            ServerConfigUI.show(true);
            ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, mc.f_91080_);
            List<String> categories = screen.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList();
            // Addons is the last category. Inside it, options are grouped by addon: jcraft_nr's
            // under November Rain and the other under Other, with groups shown collapsed.
            assertEquals("Addons", categories.get(categories.size() - 1));
            assertTrue(categories.containsAll(List.of("Stands", "JCraft Additions")), categories.toString());
            ConfigCategory stands = screen.getCategories().get(categories.indexOf("Stands"));
            ConfigCategory addons = screen.getCategories().get(categories.size() - 1);
            List<String> groups = addons.getEntries().stream().map(e -> e.getFieldName().getString()).toList();
            assertEquals(List.of("November Rain", "Other"), groups);
            SubCategoryListEntry nr = (SubCategoryListEntry) addons.getEntries().get(0);
            assertEquals("Rain damage", nr.getEntries().get(0).getFieldName().getString());
            assertFalse(nr.isExpanded());

            entry(stands.getEntries(), "Exclusive stands").setValue(!exclusive);
            // saveAll sends only the changed option: a count of 1, then its key, then the new
            // boolean. The tick lets the server apply it.
            screen.saveAll();
            FriendlyByteBuf sent = NetworkManager.lastSentToServer(ConfigUpdatePacket.ID);
            assertEquals(1, sent.m_130242_());
            assertEquals(new ResourceLocation("jcraft", "exclusive_stands"), sent.m_130281_());
            assertEquals(!exclusive, sent.readBoolean());
            H.tick();
            assertEquals(!exclusive, JServerConfig.EXCLUSIVE_STANDS.getValue());

            ServerConfigUI.show(false);
            screen = assertInstanceOf(ClothConfigScreen.class, mc.f_91080_);
            AbstractConfigListEntry toggle = entry(screen.getCategories().get(categories.indexOf("Stands")).getEntries(),
                    "Exclusive stands");
            // On the screen opened with show(false), setValue returns false and the edit is not
            // taken.
            assertFalse(toggle.setValue(exclusive), "read-only screen took an edit");
        } finally {
            // Puts the server option back, drops both test options and saves, so the stored server
            // config matches its starting state.
            JServerConfig.EXCLUSIVE_STANDS.set(exclusive);
            ConfigOption.remove(rain.getKey());
            ConfigOption.remove(plain.getKey());
            JServerConfig.save();
        }
    }

    private long retiredPlayed() {
        // Counts every played sound whose location is jcraft_additions:retired; kill compares this
        // count before and after.
        return mc.m_91106_().played.stream().map(SoundInstance::m_7904_)
                .filter(new ResourceLocation("jcraft_additions", "retired")::equals).count();
    }

    /** Kills a fresh victim with the given source and returns how many times the retired sound played on the client. */
    private long kill(LivingEntity victim, DamageSource source) {
        long before = retiredPlayed();
        // Float.MAX_VALUE damage makes the death certain. The tick carries the result to the
        // client, and the victim is then passed to m_146870_.
        victim.m_6469_(source, Float.MAX_VALUE);
        assertTrue(victim.m_21224_());
        H.tick();
        victim.m_146870_();
        return retiredPlayed() - before;
    }

    @Test
    void retiredSoundPlaysOnlyForFlagsTheClientTurnedOn() {
        ServerLevel level = H.server.m_129783_();
        // A Star Platinum stand with the host player as its user. It is needed as a damage source
        // below and is passed to m_146870_ in the finally block.
        StandEntity<?, ?> stand = JEntityTypeRegistry.STAR_PLATINUM.get().m_20615_(level);
        stand.setUser(H.player);
        try {
            DamageSource byStand = JDamageSources.create(level, JDamageSources.STAND, H.player);
            assertEquals(0, kill(EntityType.f_20501_.m_20615_(level), byStand), "both settings are off by default");
            JCraftAdditionsClientConfig.setPlayRetiredOnStandKill(true);
            assertEquals(1, kill(EntityType.f_20501_.m_20615_(level), byStand));
            // Stand-type damage counts as a stand kill whether its cause is the player or the
            // stand itself; a plain player attack does not count.
            assertEquals(1, kill(EntityType.f_20501_.m_20615_(level), JDamageSources.create(level, JDamageSources.STAND, stand)));
            assertEquals(0, kill(EntityType.f_20501_.m_20615_(level), H.player.m_269291_().m_269075_(H.player)), "no stand, no flag");

            // A fresh player is made for each kill, since kill leaves its victim dead.
            ServerPlayer alex = new ServerPlayer(H.server, level, new GameProfile(java.util.UUID.randomUUID(), "Alex"));
            assertEquals(0, kill(alex, H.player.m_269291_().m_269075_(H.player)), "player death is off");
            JCraftAdditionsClientConfig.setPlayRetiredOnPlayerDeath(true);
            JCraftAdditionsClientConfig.setPlayRetiredOnStandKill(false);
            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            // With only the player-death flag on, a stand kill of a zombie is silent but a stand
            // kill of a player plays once. The sound therefore follows the victim's kind when that
            // flag is set.
            assertEquals(0, kill(zombie, byStand), "stand kill is off");
            alex = new ServerPlayer(H.server, level, new GameProfile(java.util.UUID.randomUUID(), "Alex"));
            assertEquals(1, kill(alex, byStand));
        } finally {
            stand.m_146870_();
        }
    }
}
