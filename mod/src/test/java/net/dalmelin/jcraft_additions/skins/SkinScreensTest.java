/*
 * Drives the skin screens as a player would: keys are pressed through H.client, labels are found
 * among the strings GuiGraphics recorded, and mouse clicks aim at those labels' positions. Covers
 * the changelog and catalogue keys, card counts and likes, catalogue sorting, filtering, merging
 * and scrolling, the per-stand menu with folding groups, hover previews and applying, the King
 * Crimson English voice toggle, and two link icons shared by three screens. Before each test,
 * setUp calls Skins.bigScreen and sets f_35937_ on the player; afterwards, tearDown calls
 * Skins.reset.
 */
package net.dalmelin.jcraft_additions.skins;

import static net.dalmelin.jcraft_additions.skins.Skins.H;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;
import java.util.List;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft_additions.client.gui.*;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.sound.KingCrimsonEnglishVoiceState;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** Tests of the catalogue and its keys, the per-stand menu, the King Crimson voice toggle, the link icons. */
class SkinScreensTest {
    @BeforeEach
    void setUp() {
        Skins.bigScreen();
        H.player.m_150110_().f_35937_ = true;
    }

    @AfterEach
    void tearDown() {
        Skins.reset();
    }

    private static GuiGraphics render() {
        return H.client.renderScreen(0, 0);
    }

    private static GuiGraphics.DrawnString find(GuiGraphics g, String text) {
        // On failure, the message lists every drawn text, so a missing label shows what was
        // actually on screen.
        return g.strings.stream().filter(s -> s.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not in " + g.texts()));
    }

    /** Clicks the middle of the first drawn label with this text, as a player clicks a button. */
    private static void click(String text) {
        // Renders first so positions match the current layout, then aims at the label's horizontal
        // middle (half its font width) and one pixel below its top.
        GuiGraphics.DrawnString s = find(render(), text);
        H.client.clickMouse(s.x() + H.client.f_91062_.m_92895_(text) / 2.0, s.y() + 1, 0);
    }

    private static String text(String key) {
        return net.minecraft.network.chat.Component.m_237115_(key).getString();
    }

    private static void press(int key) {
        H.client.pressKey(key);
        H.client.releaseKey(key);
        H.tick();
    }

    /** Card names in grid order: the label drawn right after each card's blank background. */
    private static List<String> cardNames(GuiGraphics g) {
        // A name is the text right after an empty string, provided that text is neither empty nor
        // Like and a Like still appears later. For example, in "", "Birkin", …, "", "Like", Birkin
        // is taken, while the blank before Like is skipped.
        List<String> texts = g.texts();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).isEmpty() && !texts.get(i + 1).equals("Like") && !texts.get(i + 1).isEmpty() && texts.subList(i, texts.size()).contains("Like")) {
                names.add(texts.get(i + 1));
            }
        }
        return names;
    }

    @Test
    void keysOpenTheCatalogueAndTheChangelogAndACardShowsItsCountsAndTakesALike() {
        // P opens the changelog, and semicolon opens the catalogue, which must also send
        // REQUEST_USAGE_COUNTS; only packets sent after the recorded count are searched.
        press(GLFW.GLFW_KEY_P);
        assertTrue(H.client.f_91080_ instanceof JCraftAdditionsChangelogScreen);
        H.client.m_91152_(null);
        int sent = NetworkManager.sentToServer().size();
        press(GLFW.GLFW_KEY_SEMICOLON);
        assertTrue(H.client.f_91080_ instanceof AllAdditionalStandSkinsScreen);
        assertTrue(NetworkManager.sentToServer().subList(sent, NetworkManager.sentToServer().size()).contains(AdditionalSkinNetworking.REQUEST_USAGE_COUNTS));
        assertFalse(H.client.f_91080_.m_7043_());

        GuiGraphics g = render();
        List<String> texts = g.texts();
        int birkin = texts.indexOf("Birkin");
        // Birkin's card draws these seven texts in order, so its like button's blank label sits
        // four places after the name.
        assertEquals(List.of("Birkin", "Purple Haze", "by GREY JAR", "0 uses", "", "Like", "0 likes"), texts.subList(birkin, birkin + 7));
        GuiGraphics.DrawnString like = g.strings.get(birkin + 4);
        H.client.clickMouse(like.x(), like.y() + 1, 0);
        H.tick();
        texts = render().texts();
        // After the click and a tick, the count six places after the name reads "1 like" in the
        // singular; the second click on the same spot removes the like.
        assertEquals("1 like", texts.get(texts.indexOf("Birkin") + 6));
        H.client.clickMouse(like.x(), like.y() + 1, 0);
        H.tick();

        click("Done");
        assertNull(H.client.f_91080_);
    }

    @Test
    void catalogueSortsFiltersMergesAndScrolls() {
        Skins.equip(JStandTypeRegistry.STAR_PLATINUM, 0);
        H.client.m_91152_(new AllAdditionalStandSkinsScreen("Steve", true));
        Screen screen = H.client.f_91080_;
        // Opens the per-row dropdown, whatever count it currently shows, and picks 4. Alphabetical
        // order then begins A-GO!GO!, Anime Prediction, Araki, Arcade.
        click(render().texts().stream().filter(t -> t.endsWith(" per row v")).findFirst().orElseThrow());
        click("4 per row");
        assertEquals(List.of("A-GO!GO!", "Anime Prediction", "Araki", "Arcade"), cardNames(render()).subList(0, 4));

        click("Alphabetical v");
        click("Newest");
        // Sorting by newest puts Heaven Spirit first.
        assertEquals("Heaven Spirit", cardNames(render()).get(0));
        // Scrolled above the grid's clip band, its like button takes no click.
        int sent = NetworkManager.sentToServer().size();
        GuiGraphics.DrawnString like;
        // Scrolls one notch at a time until the like label's click point is above y 36; after
        // clicking it, no LIKE_SKIN may appear in the packets sent.
        do {
            screen.m_6050_(60, 100, -1);
            GuiGraphics g = render();
            like = g.strings.get(g.texts().indexOf("Heaven Spirit") + 4);
        } while (like.y() + 1 >= 36);
        H.client.clickMouse(like.x(), like.y() + 1, 0);
        assertFalse(NetworkManager.sentToServer().subList(sent, NetworkManager.sentToServer().size()).contains(AdditionalSkinNetworking.LIKE_SKIN));
        // Five more notches scroll the card out of the grid entirely.
        for (int notch = 0; notch < 5; notch++) screen.m_6050_(60, 100, -1);
        assertFalse(cardNames(render()).contains("Heaven Spirit"));
        click("Newest v");
        click("Alphabetical");

        click("All stands v");
        click("Current stand");
        // The current-stand filter keeps Star Platinum cards such as Mustard and drops Birkin, a
        // Purple Haze skin.
        List<String> current = cardNames(render());
        assertTrue(current.contains("Mustard"));
        assertFalse(current.contains("Birkin"));
        click("Current stand v");
        while (!render().texts().contains("Star Platinum: The World")) screen.m_6050_(330, 120, -1);
        click("Star Platinum: The World");
        assertFalse(cardNames(render()).contains("Goku"));
        click("[x] Merge Star Platinum and Star Platinum: The World");
        assertTrue(cardNames(render()).contains("Goku"));
        click("Star Platinum: The World v");
        while (!render().texts().contains("All stands")) screen.m_6050_(330, 120, 1);
        click("All stands");

        click("All authors v");
        // With an author filter, only that author's cards remain, still in alphabetical order.
        click("BrushOwl");
        List<String> byBrushOwl = cardNames(render());
        assertEquals(List.of("Anime Prediction", "Araki"), byBrushOwl.subList(0, 2));
        assertFalse(byBrushOwl.contains("Birkin"));
    }

    @Test
    void perStandMenuMarksTheCurrentSkinFoldsGroupsPreviewsAndApplies() {
        Skins.equip(JStandTypeRegistry.STAR_PLATINUM, 4);
        H.client.m_91152_(new AdditionalStandSkinMenuScreen(JStandTypeRegistry.STAR_PLATINUM, 4, "Steve", true));
        List<String> texts = render().texts();
        // Skin 4 is current, so its entry and group header are marked with ">". An open group ends
        // in "-" and a folded one in "+", and Jotaro starts folded, which hides Jotaro P4.
        assertTrue(texts.containsAll(List.of("Default", "Star Platinum (Skin 3)", "HFTF", "> Goku -", "> Goku", "Goku SS1", "Jotaro +")));
        assertFalse(texts.contains("Jotaro P4"));
        click("Jotaro +");
        assertTrue(render().texts().containsAll(List.of("Jotaro -", "Jotaro P4")));
        click("> Goku -");
        assertTrue(render().texts().contains("> Goku +"));
        // Folding the Goku group hides Goku SS1.
        assertFalse(render().texts().contains("Goku SS1"));

        GuiGraphics.DrawnString hftf = find(render(), "HFTF");
        // Hovering three pixels inside the HFTF label shows its author line and use count, and the
        // first image drawn is its preview.
        GuiGraphics hover = H.client.renderScreen(hftf.x() + 3, hftf.y() + 1);
        assertTrue(hover.texts().containsAll(List.of("by BrushOwl", "0 uses")));
        assertEquals(new ResourceLocation("jcraft_additions", "additionalskins/textures/preview/hftf.png"), hover.blits.get(0).texture());

        // Unusuals switches to StandUnusualMenuScreen, Cancel closes the menu, and clicking an
        // entry closes it and applies that skin, which reaches the server as 8 after a tick.
        click("Unusuals");
        assertTrue(H.client.f_91080_ instanceof StandUnusualMenuScreen);
        H.client.m_91152_(new AdditionalStandSkinMenuScreen(JStandTypeRegistry.STAR_PLATINUM, 4, "Steve", true));
        click("Cancel");
        assertNull(H.client.f_91080_);
        H.client.m_91152_(new AdditionalStandSkinMenuScreen(JStandTypeRegistry.STAR_PLATINUM, 4, "Steve", true));
        click("HFTF");
        assertNull(H.client.f_91080_);
        H.tick();
        assertEquals(8, Skins.server().getSkin());
    }

    @Test
    void kingCrimsonEnglishToggleReachesTheServerAndSwapsTheStandsLines() {
        StandEntity<?, ?> kc = Skins.equip(JStandTypeRegistry.KING_CRIMSON, 0);
        CinderellasParlorScreens.open(CinderellasParlorScreens.Tab.CURRENT_STAND);
        // The toggle is matched by prefix, whatever follows "English" in its label.
        click(render().texts().stream().filter(t -> t.startsWith("English")).findFirst().orElseThrow());
        H.tick();
        // After a tick, both the client config and the server's per-player state are on, so
        // KC_BARRAGE plays the English barrage file instead.
        assertTrue(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
        assertTrue(KingCrimsonEnglishVoiceState.snapshot().get(H.player.m_20148_()));
        kc.playAttackerSound(JSoundRegistry.KC_BARRAGE.get(), 1F, 1F, true, false);
        List<BoundSoundPlayer.EntitySoundHandle> played = BoundSoundPlayer.getPlayed();
        assertEquals(new ResourceLocation("jcraft_additions", "king_crimson_english_barrage"), played.get(played.size() - 1).getSound().m_11660_());
        // With the server state cleared, CLIENT_PLAYER_JOIN must resend the client's setting and
        // switch it back on.
        KingCrimsonEnglishVoiceState.set(H.player.m_20148_(), false);
        dev.architectury.event.events.client.ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(H.client.f_91074_);
        H.tick();
        assertTrue(KingCrimsonEnglishVoiceState.snapshot().get(H.player.m_20148_()));

        click(render().texts().stream().filter(t -> t.startsWith("English")).findFirst().orElseThrow());
        H.tick();
        // Toggling off again restores the plain KC_BARRAGE sound.
        assertFalse(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
        kc.playAttackerSound(JSoundRegistry.KC_BARRAGE.get(), 1F, 1F, true, false);
        assertEquals(JSoundRegistry.KC_BARRAGE.get(), BoundSoundPlayer.getPlayed().get(BoundSoundPlayer.getPlayed().size() - 1).getSound());
    }

    @Test
    void linkIconsShowTheirTooltipAndOpenTheirLinkOnEachScreen() {
        Skins.equip(JStandTypeRegistry.STAR_PLATINUM, 0);
        // The icons must appear at the same place on all three screens.
        for (Screen screen : List.of(new AllAdditionalStandSkinsScreen("Steve", true),
                new AdditionalStandSkinMenuScreen(JStandTypeRegistry.STAR_PLATINUM, 0, "Steve", true),
                new CinderellasParlorScreen(CinderellasParlorScreens.Tab.MARKET))) {
            H.client.m_91152_(screen);
            // For a width of 480, this gives 480 - 8 - 25 - 5 - 25 = 417, the first icon's left
            // edge; the second icon starts 30 further right, so x + 2 and x + 32 each hover one
            // icon.
            int x = 480 - 8 - 25 - 5 - 25;
            assertEquals(List.of(text("jcraft_additions.gui.discord.tooltip")), H.client.renderScreen(x + 2, 10).tooltips.get(0).lines());
            assertEquals(List.of(text("jcraft_additions.gui.kofi.tooltip")), H.client.renderScreen(x + 32, 10).tooltips.get(0).lines());
            // Clicking the second icon must open one URI, read at the first index after those
            // already opened.
            int opened = Util.openedUris().size();
            H.client.clickMouse(x + 32, 10, 0);
            assertEquals("https://donate.example/commissions", Util.openedUris().get(opened));
        }
    }
}
