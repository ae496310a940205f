/*
 * Checks the rules for which skins a player may choose, and what happens when one is applied.
 * isSelectable and optionsFor decide availability. Skins.send delivers APPLY_SKIN, LIKE_SKIN and
 * DEBUG_GRANT_SKIN payloads, and results are read from Skins.server and Skins.client. Covered
 * here: the joke-skin hiding setting on both sides, the parlor block and mask needed to apply, use
 * counts and likes saved in AdditionalSkinUsageData, the mask item on the client, and the debug
 * grant.
 */
package net.dalmelin.jcraft_additions.skins;

import static net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking.*;
import static net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins.*;
import static net.dalmelin.jcraft_additions.skins.Skins.H;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.common.PlayerEvent;
import java.util.List;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.serverconfig.BooleanOption;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.client.*;
import net.dalmelin.jcraft_additions.client.gui.*;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUsageData;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

/** Tests of the rules, hiding jokes, applying, uses and likes, the mask, the debug grant. */
class SkinRulesAndApplyTest {
    /**
     * A short alias used by every test in this class.
     */
    private static final StandType SP = JStandTypeRegistry.STAR_PLATINUM;

    @AfterEach
    void tearDown() {
        ((BooleanOption) JCraftAdditionsConfig.HIDE_JOKE_SKINS).setValue(false);
        // Both the server option and the client copy are reset, because one test flips the server
        // side and expects the client to follow.
        AdditionalSkinClientSettings.setHideJokeSkins(false);
        // Overwrites the block at offset (3, 1, 0) from the player, where the survival test places
        // the parlor, so a leftover parlor cannot satisfy a later test's check.
        H.player.m_284548_().m_46597_(H.player.m_20183_().m_7918_(3, 1, 0), Blocks.f_50016_.m_49966_());
        Skins.reset();
    }

    private static List<String> names(List<SkinOption> options) {
        // Formats each option as its skin id, a space and its display name, such as "4 Goku", so
        // lists compare readably.
        return options.stream().map(o -> o.skin() + " " + o.displayName().getString()).toList();
    }

    @Test
    void rulesOpenBuiltInsAndPublicExtrasAndRefuseAnOrdinaryNameThePrivateOnes() {
        String steve = H.player.m_36316_().getName();
        // Id 3 and public extra id 4 pass; Roundabout is refused for an ordinary name and for
        // null, as are ids 99 and -1 and a null stand type.
        assertTrue(isSelectable(SP, 3, steve));
        assertTrue(isSelectable(SP, 4, steve));
        assertFalse(isSelectable(SP, STAR_PLATINUM_ROUNDABOUT_SKIN, steve));
        assertFalse(isSelectable(SP, STAR_PLATINUM_ROUNDABOUT_SKIN, null));
        assertFalse(isSelectable(SP, 99, steve));
        assertFalse(isSelectable(SP, -1, steve));
        assertFalse(isSelectable(null, 0, steve));

        List<String> all = names(optionsFor(SP, steve, true));
        // With jokes included, the list opens with Default and three built-ins, then extras in
        // listed order: 4 Goku is followed by 15 Goku SS1, not by 5.
        assertEquals(List.of("0 Default", "1 Star Platinum (Skin 1)", "2 Star Platinum (Skin 2)", "3 Star Platinum (Skin 3)",
                "4 Goku", "15 Goku SS1"), all.subList(0, 6));
        assertFalse(all.contains("14 Roundabout SP"));
        assertFalse(all.contains("7 Star Flatinum"));
        List<String> noJokes = names(optionsFor(SP, steve, false));
        assertFalse(noJokes.contains("4 Goku"));
        assertTrue(noJokes.contains("6 Jotaro"));
        assertFalse(noJokes.contains("5 Luffy G4"));
        // Excluding jokes removes exactly five entries, Goku and Luffy G4 among them, while Jotaro
        // stays.
        assertEquals(all.size() - 5, noJokes.size());
        assertTrue(optionsFor(null, steve, true).isEmpty());
    }

    @Test
    void hiddenJokeSkinsReachTheClientRebuildTheOpenScreenAndAreRefused() {
        H.player.m_150110_().f_35937_ = true;
        Skins.equip(SP, 0);
        AllAdditionalStandSkinsScreen screen = new AllAdditionalStandSkinsScreen("Steve", true);
        H.client.m_91152_(screen);
        assertTrue(H.client.renderScreen(0, 0).texts().contains("Arcade"));

        ((BooleanOption) JCraftAdditionsConfig.HIDE_JOKE_SKINS).setValue(true);
        // After the server setting flips, a usage-count request and one tick must carry the hide
        // flag to the client, which rebuilds the open catalogue without Arcade.
        AdditionalSkinClientNetworking.requestUsageCounts();
        H.tick();
        assertFalse(AdditionalSkinClientSettings.includeJokeSkins());
        assertFalse(H.client.renderScreen(0, 0).texts().contains("Arcade"));
        // Joke skin 4 is refused while hidden, so the server skin stays 0.
        Skins.send(APPLY_SKIN, writeApplySkin(4));
        assertEquals(0, Skins.server().getSkin());

        ((BooleanOption) JCraftAdditionsConfig.HIDE_JOKE_SKINS).setValue(false);
        // A PLAYER_JOIN event also resends the setting, which brings Arcade back.
        PlayerEvent.PLAYER_JOIN.invoker().join(H.player);
        H.tick();
        assertTrue(AdditionalSkinClientSettings.includeJokeSkins());
        assertTrue(H.client.renderScreen(0, 0).texts().contains("Arcade"));
    }

    @Test
    void survivalApplyNeedsTheParlorAndAKissFourMaskThenResummonsAndConsumesOne() {
        StandEntity<?, ?> before = Skins.equip(SP, 0);
        // Applying with no parlor nearby fails with the requires_parlor action-bar message.
        Skins.send(APPLY_SKIN, writeApplySkin(6));
        assertEquals(text("item.jcraft_additions.cinderella_kiss_four_mask.requires_parlor"), lastActionBar());
        // Once the parlor is placed and a Skins.mask(3) stack is in slot 0, the message becomes
        // requires_mask and the skin stays 0, so that mask does not count.
        H.player.m_284548_().m_46597_(H.player.m_20183_().m_7918_(3, 1, 0),
                ((Block) JCraftAdditionsRegistry.CINDERELLAS_PARLOR.get()).m_49966_());
        H.player.m_150109_().f_35974_.set(0, Skins.mask(3));
        Skins.send(APPLY_SKIN, writeApplySkin(6));
        assertEquals(text("jcraft_additions.gui.cinderellas_parlor.requires_mask"), lastActionBar());
        assertEquals(0, Skins.server().getSkin());

        ItemStack masks = Skins.mask(4);
        masks.m_41764_(2);
        // Two Skins.mask(4) masks in slot 5: the private Star Flatinum skin is refused first, then
        // skin 6 applies on both the server and the client.
        H.player.m_150109_().f_35974_.set(5, masks);
        Skins.send(APPLY_SKIN, writeApplySkin(STAR_PLATINUM_STAR_FLATINUM_SKIN));
        assertEquals(0, Skins.server().getSkin());
        Skins.send(APPLY_SKIN, writeApplySkin(6));
        assertEquals(6, Skins.server().getSkin());
        assertEquals(6, Skins.client().getSkin());
        StandEntity<?, ?> after = Skins.server().getStand();
        // Applying resummons the stand: a new stand replaces the old one, whose m_213877_ must be
        // true, and exactly one mask is used, leaving 1 in slot 5 while the slot 0 stack is
        // untouched.
        assertNotSame(before, after);
        assertTrue(before.m_213877_());
        assertEquals(6, skinId(after));
        assertEquals(1, masks.m_41613_());
        assertEquals(1, H.player.m_150109_().f_35974_.get(0).m_41613_());
    }

    private static String text(String key) {
        return Component.m_237115_(key).getString();
    }

    private static String lastActionBar() {
        List<Component> bar = H.player.actionBarMessages();
        // Throws if no action-bar message has been sent.
        return bar.get(bar.size() - 1).getString();
    }

    @Test
    void keptSkinCountsOneUseAfter300TicksAndLikesToggleBothSavedAndBroadcast() {
        H.player.m_150110_().f_35937_ = true;
        Skins.equip(SP, 0);
        // Usage keys take the form "starplatinum:" followed by the skin id.
        String key = "starplatinum:" + STAR_PLATINUM_MUSTARD_SKIN;
        int uses = AdditionalSkinUsageClient.uses(key);
        // A kept skin counts one use only after 300 ticks: the count is unchanged after 290 ticks
        // and rises by one after 10 more.
        Skins.send(APPLY_SKIN, writeApplySkin(STAR_PLATINUM_MUSTARD_SKIN));
        H.tick(290);
        assertEquals(uses, AdditionalSkinUsageClient.uses(key));
        H.tick(10);
        assertEquals(uses + 1, AdditionalSkinUsageClient.uses(key));

        // Switching from red to built-in 2 before 300 ticks pass records no use for red.
        Skins.send(APPLY_SKIN, writeApplySkin(STAR_PLATINUM_RED_SKIN));
        Skins.send(APPLY_SKIN, writeApplySkin(2));
        H.tick(300);
        assertEquals(0, AdditionalSkinUsageClient.uses("starplatinum:" + STAR_PLATINUM_RED_SKIN));

        // A like is shown as 1 on the client and saved under LikesByPlayerV1 as a list of strings
        // (tag type 8) holding the player's UUID. Liking again removes it, and a like for unknown
        // id 99 is never stored.
        Skins.send(LIKE_SKIN, writeLikeSkin(key));
        assertEquals(1, AdditionalSkinUsageClient.likes(key));
        CompoundTag saved = AdditionalSkinUsageData.get(H.server).m_7176_(new CompoundTag());
        assertEquals(uses + 1, saved.m_128469_("Uses").m_128451_(key));
        assertEquals(H.player.m_20148_().toString(), saved.m_128469_("LikesByPlayerV1").m_128437_(key, 8).m_128778_(0));
        Skins.send(LIKE_SKIN, writeLikeSkin(key));
        Skins.send(LIKE_SKIN, writeLikeSkin("starplatinum:99"));
        assertEquals(0, AdditionalSkinUsageClient.likes(key));
        assertFalse(AdditionalSkinUsageData.get(H.server).snapshot().likes().containsKey("starplatinum:99"));
    }

    @Test
    void maskOnTheClientAsksSurvivalForTheParlorAndOpensTheMenusInCreative() {
        Skins.equip(SP, 4);
        var local = H.client.f_91074_;
        // In survival, using the mask only shows the requires_parlor message and opens no screen.
        local.m_21008_(InteractionHand.MAIN_HAND, Skins.mask(4));
        H.client.f_91072_.m_233721_(local, InteractionHand.MAIN_HAND);
        assertEquals(text("item.jcraft_additions.cinderella_kiss_four_mask.requires_parlor"),
                local.shownMessages.get(local.shownMessages.size() - 1).getString());
        assertEquals(null, H.client.f_91080_);

        local.m_150110_().f_35937_ = true;
        // With f_35937_ set, using the mask opens the per-stand menu with Goku marked current;
        // using it while crouched opens the full catalogue instead.
        H.client.f_91072_.m_233721_(local, InteractionHand.MAIN_HAND);
        assertTrue(H.client.f_91080_ instanceof AdditionalStandSkinMenuScreen);
        Skins.bigScreen();
        assertTrue(H.client.renderScreen(0, 0).texts().contains("> Goku"));
        local.m_20260_(true);
        H.client.f_91072_.m_233721_(local, InteractionHand.MAIN_HAND);
        assertTrue(H.client.f_91080_ instanceof AllAdditionalStandSkinsScreen);
        local.m_20260_(false);
        // With the stand type cleared to null, using the mask opens the catalogue.
        Skins.server().setTypeAndSkin(null, 0, false);
        H.tick();
        H.client.m_91152_(null);
        H.client.f_91072_.m_233721_(local, InteractionHand.MAIN_HAND);
        assertTrue(H.client.f_91080_ instanceof AllAdditionalStandSkinsScreen);
    }

    @Test
    void debugGrantPacketFromAnOrdinaryNameIsRefused() {
        Skins.equip(SP, 0);
        // A debug grant sent from an ordinary name changes neither the stand type nor the skin.
        Skins.send(DEBUG_GRANT_SKIN, writeDebugGrantSkin("the_world", 8));
        assertEquals(SP, Skins.server().getType());
        assertEquals(0, Skins.server().getSkin());
    }
}
