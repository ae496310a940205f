/*
 * Drives the stand-unusual feature end to end on one shared host: server-side StandUnusualData
 * unlocks and active choices, the packets between client and server, the menu screen as recorded
 * draw calls, and particles around a summoned stand. Tests start from load, which swaps the stored
 * record and resyncs the owner's client. choose stands in for the client's selection packet and
 * ticks once, so the server has handled it before any assert. setUp keeps a tag taken from the
 * data and the feet-origin setting. tearDown clears stands, copies, screen and client state, then
 * reloads that tag and resends its active pairs for the next test.
 */
package net.dalmelin.jcraft_additions.unusual;

import static net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.client.StandUnusualClientState;
import net.dalmelin.jcraft_additions.client.gui.AdditionalStandSkinMenuScreen;
import net.dalmelin.jcraft_additions.client.gui.StandUnusualMenuScreen;
import net.dalmelin.jcraft_additions.client.particle.StandUnusualParticle;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubhost.Host;

/** Tests of unlocks and active effects, the unusual menu, the sync, the particles. */
class UnusualTest {
    /**
     * One host for every test in the run, so anything a test changes carries into the next unless
     * tearDown puts it back.
     */
    private static final Host H = Host.get();
    /**
     * Key under which the record sits in the host's saved tags; load writes there and the first
     * test reads and edits the saved copy through it.
     */
    private static final String NAME = "jcraft_additions_stand_unusuals";
    private static final String SP = "jcraft:star_platinum";
    private static final String TW = "jcraft:the_world";
    /**
     * The host's single server player; its UUID string is the key in both the "Unlocked" and
     * "Active" compounds of a record.
     */
    private static final UUID STEVE = H.player.m_20148_();
    /**
     * Client-side stand entities a test added. tearDown passes each to m_146870_, the same call
     * the particle test uses to stop a stand emitting, so none keeps spawning into a later test.
     */
    private final List<StandEntity<?, ?>> copies = new ArrayList<>();
    /**
     * Tag taken from the data at setUp and handed back to load in tearDown, so the unlocks and
     * choices a test makes are undone.
     */
    private CompoundTag before;
    /**
     * Setting found at setUp, restored in tearDown; tests run with it forced to false.
     */
    private boolean feet;

    @BeforeEach
    void setUp() {
        before = data().m_7176_(new CompoundTag());
        feet = JCraftAdditionsClientConfig.unusualParticleFeetOrigin();
        // Head origin is what the particle heights (64 + 2.0 + 0.7) and the menu label "Particles:
        // Head" expect.
        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(false);
    }

    @AfterEach
    void tearDown() {
        H.command("/stand clear");
        copies.forEach(StandEntity::m_146870_);
        H.client.m_91152_(null);
        H.client.resizeDisplay(854, 480, 2);
        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(feet);
        // Emptied before the reload, so the client ends up holding only what the restored record
        // sends.
        StandUnusualClientState.clear();
        // The sync inside load is followed by a syncActive for every restored (stand, effect)
        // pair, so the client's per-player map matches the record again.
        load(before).activeForPlayer(STEVE).forEach((stand, effect) -> StandUnusualNetworking.syncActive(H.server, STEVE, stand, effect));
        // Delivers those packets before the next test begins.
        H.tick();
    }

    /**
     * Fetched anew on each call: after storage is unloaded a different instance comes back (the
     * first test checks assertNotSame), so a held reference is only good until the next unload.
     */
    private static StandUnusualData data() {
        return StandUnusualData.get(H.server);
    }

    /**
     * Storage of the server level returned by m_129783_, whose host hooks load uses to unload
     * cached data and put raw tags in place.
     */
    private static DimensionDataStorage storage() {
        return H.server.m_129783_().m_8895_();
    }

    /** The world is saved and loaded again with this record; the owner's client is synced. */
    private static StandUnusualData load(CompoundTag tag) {
        // Unloading first means the next data() call reads the tag placed below rather than a
        // cached instance.
        storage().hostUnloadAll();
        CompoundTag root = new CompoundTag();
        // The record is nested under "data", the same path the first test reads back with
        // m_128469_("data").
        root.m_128365_("data", tag);
        storage().hostSavedTags().put(NAME, root);
        // Sends the player's owned state and ticks so it has reached the client before the fresh
        // instance is returned.
        StandUnusualNetworking.syncOwned(H.player);
        H.tick();
        return data();
    }

    /**
     * Builds a record in the saved layout. "Unlocked" maps a player UUID string to a list of
     * effect names. "Active" maps a player UUID string to a compound of stand id to effect name.
     * Example: record(Map.of(steve, List.of("hearts")), Map.of(steve, Map.of(SP, "hearts"))) gives
     * Unlocked{steve:["hearts"]}, Active{steve:{"jcraft:star_platinum":"hearts"}}.
     */
    private static CompoundTag record(Map<String, List<String>> unlocked, Map<String, Map<String, String>> active) {
        CompoundTag tag = new CompoundTag();
        CompoundTag u = new CompoundTag();
        unlocked.forEach((id, effects) -> {
            ListTag list = new ListTag();
            effects.forEach(e -> list.add(StringTag.m_129297_(e)));
            u.m_128365_(id, list);
        });
        CompoundTag a = new CompoundTag();
        active.forEach((id, stands) -> {
            CompoundTag s = new CompoundTag();
            // Each stand id becomes a string entry holding the effect name, which the first test
            // reads back as "hearts".
            stands.forEach(s::m_128359_);
            a.m_128365_(id, s);
        });
        tag.m_128365_("Unlocked", u);
        tag.m_128365_("Active", a);
        return tag;
    }

    /** The packet the client sends when a player picks an effect. */
    private static void choose(String standId, StandUnusualEffect effect) {
        // Goes through the real client-to-server channel. A null effect clears the stand's choice,
        // as the end of the first test shows. The tick lets the server handle it before any
        // assert.
        NetworkManager.sendToServer(StandUnusualNetworking.SET_ACTIVE_UNUSUAL, StandUnusualNetworking.writeSetActive(standId, effect));
        H.tick();
    }

    /**
     * Choosing before unlocking is ignored. A second unlock of the same effect returns false. A
     * stand id padded with spaces is stored as the bare id, and a blank id is dropped. A saved
     * record with an unknown effect name and a non-UUID key still loads the valid entries.
     */
    @Test
    void effectsActivateOnlyOnceUnlockedAndSurviveSaveLoadAndRevoke() {
        StandUnusualData data = load(new CompoundTag());
        choose(SP, HEARTS);
        assertNull(data.active(STEVE, SP));
        assertEquals(Set.of(), data.unlockedFor(H.player));

        assertTrue(data.unlock(H.player, HEARTS));
        assertFalse(data.unlock(H.player, HEARTS));
        data.unlock(H.player, BTD_BOOM);
        choose(" " + SP + " ", HEARTS);
        choose(TW, BTD_BOOM);
        choose("  ", HEARTS);
        assertEquals(Map.of(SP, HEARTS, TW, BTD_BOOM), data.activeForPlayer(STEVE));
        assertEquals(HEARTS, StandUnusualClientState.active(SP));

        storage().hostUnloadAll();
        CompoundTag saved = storage().hostSavedTags().get(NAME).m_128469_("data");
        assertEquals("hearts", saved.m_128469_("Active").m_128469_(STEVE.toString()).m_128461_(SP));
        // Plants an unknown effect name in Steve's saved list and a key that is not a UUID. The
        // reload below must skip both and still yield exactly HEARTS and BTD_BOOM.
        saved.m_128469_("Unlocked").m_128437_(STEVE.toString(), 8).add(StringTag.m_129297_("no_such_effect"));
        saved.m_128469_("Unlocked").m_128365_("not-a-uuid", new ListTag());
        StandUnusualData loaded = data();
        // A new instance shows the values were read from the edited saved tag, not a cache.
        assertNotSame(data, loaded);
        assertEquals(EnumSet.of(HEARTS, BTD_BOOM), loaded.unlockedFor(H.player));
        assertEquals(Map.of(SP, HEARTS, TW, BTD_BOOM), loaded.activeForPlayer(STEVE));

        // Revoking returns the active choices it removed, here only Star Platinum's HEARTS.
        // BTD_BOOM and its choice on The World stay.
        assertEquals(Map.of(SP, HEARTS), loaded.revokeBasicAndUncommon(H.player));
        assertEquals(EnumSet.of(BTD_BOOM), loaded.unlockedFor(H.player));
        assertEquals(Map.of(TW, BTD_BOOM), loaded.activeForPlayer(STEVE));
        // A null effect clears the last active choice, leaving an empty map.
        choose(TW, null);
        assertEquals(Map.of(), loaded.activeForPlayer(STEVE));
    }

    /**
     * The record gives Steve only HEARTS unlocked but SNOW active on The World, and gives another
     * player DICE. On join Steve's SNOW is pruned on both server and client, while the other
     * player's DICE still reaches the client.
     */
    @Test
    void joinSendsOwnedAndEveryonesActiveEffectsAndPrunesLockedOnes() {
        UUID other = UUID.nameUUIDFromBytes("Alex".getBytes());
        StandUnusualData data = load(record(Map.of(STEVE.toString(), List.of("hearts")),
                Map.of(STEVE.toString(), Map.of(SP, "hearts", TW, "snow"), other.toString(), Map.of(SP, "dice"))));
        // Left over from before leaving: an effect that the server has since pruned.
        StandUnusualClientState.setActiveForPlayer(STEVE, TW, SNOW);
        // Quit runs before join, as on a reconnect; after join the stale SNOW set just above must
        // be gone.
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(H.client.f_91074_);

        PlayerEvent.PLAYER_JOIN.invoker().join(H.player);
        H.tick();
        assertEquals(Set.of(HEARTS), StandUnusualClientState.unlocked());
        assertEquals(HEARTS, StandUnusualClientState.active(SP));
        assertNull(StandUnusualClientState.active(TW));
        assertEquals(HEARTS, StandUnusualClientState.activeForPlayer(STEVE, SP));
        assertNull(StandUnusualClientState.activeForPlayer(STEVE, TW));
        assertEquals(DICE, StandUnusualClientState.activeForPlayer(other, SP));
        assertEquals(Map.of(SP, HEARTS), data.activeForPlayer(STEVE));
        assertTrue(data.m_77764_());
    }

    /**
     * Returns the draw calls recorded for one frame with the mouse at the given spot.
     */
    private static GuiGraphics render(int mouseX, int mouseY) {
        return H.client.renderScreen(mouseX, mouseY);
    }

    private static GuiGraphics.DrawnString find(String text) {
        // Renders afresh on every call and matches exact text, so a label that has changed (such
        // as "> None" to "None") is not found. A failure lists the texts drawn.
        return render(0, 0).strings.stream().filter(s -> s.text().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError(text + " not in " + render(0, 0).texts()));
    }

    private static void click(String text) {
        GuiGraphics.DrawnString s = find(text);
        // Aims at the middle of the label's width and one pixel below its top. Example: "Back"
        // drawn at x 100 and 20 wide is clicked at x 110.
        H.client.clickMouse(s.x() + H.client.f_91062_.m_92895_(text) / 2.0, s.y() + 1, 0);
        H.tick();
    }

    /**
     * Opens the menu from the skin menu, checks that unlocked effects appear under their rarity
     * headings, picks and clears an effect through clicks, and toggles the particle origin, which
     * is written to the client config file.
     */
    @Test
    void menuListsUnlockedEffectsByRarityAndSetsTheActiveOneAndTheOrigin() throws Exception {
        StandUnusualData data = load(new CompoundTag());
        H.client.resizeDisplay(1440, 1080, 3);
        Screen skinMenu = new AdditionalStandSkinMenuScreen(JStandTypeRegistry.STAR_PLATINUM, 0, "Steve", true);
        H.client.m_91152_(skinMenu);
        click("Unusuals");
        assertTrue(H.client.f_91080_ instanceof StandUnusualMenuScreen);
        // With nothing unlocked the menu shows a placeholder and "None" marked as the current
        // choice.
        assertEquals(List.of("Unusuals", "Star Platinum", "No unusuals unlocked yet", "> None", "Back", "Particles: Head"), render(0, 0).texts());

        // Unlocked on the server and synced, but the open screen is only rebuilt after leaving and
        // reopening it, which Back then Unusuals does.
        for (StandUnusualEffect effect : List.of(HEARTS, SNOW, ASH, COOKIE, DICE, BTD_BOOM)) data.unlock(H.player, effect);
        StandUnusualNetworking.syncOwned(H.player);
        click("Back");
        // Back returns the very skin-menu instance that opened the menu.
        assertSame(skinMenu, H.client.f_91080_);
        click("Unusuals");
        assertEquals(List.of("Unusuals", "Star Platinum", "Basic", "Uncommon", "Rare", "Ash", "Cookie", "Hearts", "Snow", "Dice", "BTD Boom",
                "> None", "Back", "Particles: Head"), render(0, 0).texts());
        GuiGraphics.DrawnString ash = find("Ash");
        GuiGraphics.DrawnString cookie = find("Cookie");
        // Cookie sits on Ash's row and Snow one row lower, 26 units below Ash.
        assertEquals(List.of(ash.y(), ash.y() + 26), List.of(cookie.y(), find("Snow").y()));
        // Hovering an entry draws its item texture first; with the mouse at 0, 0 nothing is
        // blitted.
        GuiGraphics hover = render(cookie.x(), cookie.y());
        assertEquals(new GuiGraphics.Blit(new ResourceLocation("jcraft_additions", "textures/item/unusual/cookie.png"), 0, 0, 30, 28), hover.blits.get(0));
        assertTrue(render(0, 0).blits.isEmpty());

        click("Cookie");
        assertEquals(COOKIE, data.active(STEVE, SP));
        assertEquals(COOKIE, StandUnusualClientState.activeForPlayer(STEVE, SP));
        // The chosen entry gets the "> " prefix and "None" loses it.
        assertTrue(render(0, 0).texts().containsAll(List.of("> Cookie", "None")));
        // MENACING was never unlocked, so the server keeps COOKIE.
        choose(SP, MENACING);
        assertEquals(COOKIE, data.active(STEVE, SP));
        click("None");
        assertNull(data.active(STEVE, SP));
        assertNull(StandUnusualClientState.activeForPlayer(STEVE, SP));

        // Clicking flips the setting, writes it to jcraft_additions-client.json and relabels the
        // button "Particles: Feet".
        click("Particles: Head");
        assertTrue(JCraftAdditionsClientConfig.unusualParticleFeetOrigin());
        assertTrue(Files.readString(Platform.getConfigFolder().resolve("jcraft_additions-client.json")).contains("\"unusualParticleFeetOrigin\": true"));
        click("Particles: Feet");
        assertFalse(JCraftAdditionsClientConfig.unusualParticleFeetOrigin());
    }

    /** The client's copy of an entity, as its spawn packet makes it; the owner's stand data is then synced again. */
    private StandEntity<?, ?> copyOnClient(StandEntity<?, ?> stand, double x, double y, double z) {
        // The copy gets the server stand's two identifiers (from m_19879_ and m_20148_) and a
        // chosen position, so particle positions can be checked against x, y, z. It is kept in
        // copies for tearDown.
        StandEntity<?, ?> copy = (StandEntity<?, ?>) stand.m_6095_().m_20615_(H.client.f_91073_);
        copy.m_20234_(stand.m_19879_());
        copy.m_20084_(stand.m_20148_());
        copy.m_6034_(x, y, z);
        H.client.f_91073_.m_7967_(copy);
        copies.add(copy);
        return copy;
    }

    private static List<Particle> spawnedOver(int ticks) {
        // Measures by list size before and after, and copies the sublist because the particle list
        // keeps growing.
        int from = H.client.f_91061_.added.size();
        H.tick(ticks);
        return List.copyOf(H.client.f_91061_.added.subList(from, H.client.f_91061_.added.size()));
    }

    /** Ticks until the next particle is spawned and returns it before its first tick. */
    private static Particle next() {
        // Gives up after 12 ticks; if nothing was added, the get at the end throws and the test
        // fails there.
        int from = H.client.f_91061_.added.size();
        for (int i = 0; i < 12 && H.client.f_91061_.added.size() == from; i++) H.tick();
        return H.client.f_91061_.added.get(from);
    }

    private static String sprite(Particle p) {
        // Only valid for StandUnusualParticle; any other particle fails the cast.
        return ((StandUnusualParticle) p).hostSprite().name().toString();
    }

    /**
     * Summons Star Platinum with a client copy at (10, 64, -5). Each active effect then spawns
     * particles at its own rate, size, lifetime and sprite. Another player's stand emits once the
     * server syncs that player's choice. Removing the copy stops all emission.
     */
    @Test
    void summonedStandsWithAnActiveEffectGiveOffItsParticles() {
        StandUnusualData data = load(new CompoundTag());
        for (StandUnusualEffect effect : List.of(HEARTS, ASH, KQ_BOOM, BTD_BOOM)) data.unlock(H.player, effect);
        H.command("/stand set " + SP);
        H.command("/stand summon");
        CommonStandComponent server = JComponentPlatformUtils.getStandComponent(H.player);
        StandEntity<?, ?> copy = copyOnClient(server.getStand(), 10, 64, -5);
        // Sets the same stand again and ticks, the owner's stand data being synced again before
        // any emission is measured.
        server.setStand(server.getStand());
        H.tick();
        // No active effect, so twelve ticks spawn nothing.
        assertEquals(0, spawnedOver(12).size());

        choose(SP, HEARTS);
        // HEARTS gives two particles per twelve ticks.
        assertEquals(2, spawnedOver(12).size());
        Particle heart = next();
        assertEquals("jcraft_additions:unusual/hearts", sprite(heart));
        // Head origin: stand y 64 plus 2.0 plus 0.7, with x and z within 0.8 of the stand at (10,
        // -5).
        assertEquals(64 + 2.0 + 0.7, heart.hostPosition().f_82480_, 1e-9);
        assertTrue(Math.hypot(heart.hostPosition().f_82479_ - 10, heart.hostPosition().f_82481_ + 5) <= 0.8);
        float size = ((StandUnusualParticle) heart).m_5902_(0);
        // Size within the 0.22 to 0.28 range scaled by 1.5, that is 0.33 to 0.42.
        assertTrue(size >= 0.22F * 1.5F && size <= 0.28F * 1.5F, "size " + size);
        assertTrue(heart.m_107273_() >= 42 && heart.m_107273_() <= 51);
        H.tick(10);
        assertEquals(0.0F, heart.hostRoll());
        // After ten ticks alpha is 1 - 10 / lifetime; a lifetime of 50 gives 0.8. Roll stays 0 for
        // hearts.
        assertEquals(1.0F - 10.0F / heart.m_107273_(), heart.hostColor()[3], 1e-6);
        // The heart has risen more than 0.4 above its 66.7 start.
        assertTrue(heart.hostPosition().f_82480_ > 64 + 2.7 + 0.4);

        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(true);
        choose(SP, KQ_BOOM);
        Particle boom = next();
        // With the feet origin set, the boom starts 0.15 above the stand's y of 64.
        assertEquals(64 + 0.15, boom.hostPosition().f_82480_, 1e-9);
        // Lifetime is a fixed 60 ticks, written as 5 * 6 + 30.
        assertEquals(5 * 6 + 30, boom.m_107273_());
        List<String> frames = new ArrayList<>();
        for (int age = 0; age < 40; age++) {
            if (!frames.contains(sprite(boom))) frames.add(sprite(boom));
            H.tick();
        }
        // Over its first 40 ticks the sprite steps through kq_boom1 to kq_boom6 in order, each
        // name recorded the first time it appears.
        assertEquals(List.of(1, 2, 3, 4, 5, 6).stream().map(i -> "jcraft_additions:unusual/kq_boom" + i).toList(), frames);

        choose(SP, ASH);
        List<Particle> ash = spawnedOver(12);
        // ASH gives four per twelve ticks, and its roll changes from one tick to the next.
        assertEquals(4, ash.size());
        float roll = ash.get(0).hostRoll();
        H.tick();
        assertTrue(ash.get(0).hostRoll() != roll);
        choose(SP, BTD_BOOM);
        // BTD_BOOM gives two per 24 ticks.
        assertEquals(2, spawnedOver(24).size());

        // Another player in the level, with his own stand and effect, sent by the server.
        LocalPlayer alex = new LocalPlayer(H.client.f_91073_, new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes()), "Alex"));
        try {
            StandEntity<?, ?> alexStand = JStandTypeRegistry.STAR_PLATINUM.createEntity(H.client.f_91073_);
            alexStand.m_6034_(-20, 70, 3);
            H.client.f_91073_.m_7967_(alexStand);
            copies.add(alexStand);
            JComponentPlatformUtils.getStandComponent(alex).setTypeAndSkin(JStandTypeRegistry.STAR_PLATINUM, 0, false);
            JComponentPlatformUtils.getStandComponent(alex).setStand(alexStand);
            // Clearing Steve's own choice leaves the other player's stand as the only source.
            choose(SP, null);
            StandUnusualNetworking.syncActive(H.server, alex.m_20148_(), SP, HEARTS);
            assertEquals(2, spawnedOver(12).size());
            Particle near = next();
            // The feet origin is still on, so Alex's stand at y 70 emits from 70.15, within 0.8
            // horizontally of (-20, 3).
            assertEquals(70 + 0.15, near.hostPosition().f_82480_, 1e-9);
            assertTrue(Math.hypot(near.hostPosition().f_82479_ + 20, near.hostPosition().f_82481_ - 3) <= 0.8);
            StandUnusualNetworking.syncActive(H.server, alex.m_20148_(), SP, null);
            assertEquals(0, spawnedOver(12).size());
        } finally {
            // Removed even when an assert fails, so this client player does not outlive the test.
            alex.m_146870_();
        }

        choose(SP, HEARTS);
        // HEARTS is active again, but with the client copy removed nothing spawns: emission
        // follows the client entity.
        copy.m_146870_();
        assertEquals(0, spawnedOver(12).size());
    }
}
