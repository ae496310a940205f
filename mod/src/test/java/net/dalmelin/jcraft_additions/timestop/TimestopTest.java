/*
 * Tests Star Platinum's time stop progress end to end on the shared stub host H, driving server
 * and client with H.tick and JCraft's /stand commands. Per-player progress (learned flag, uses,
 * SPTW uses, keyed by UUID) lives in StarPlatinumTimestopProgressData, and its synced copy lives
 * in StarPlatinumTimestopClientState. Tests read the stops recorded in JCraft.getTimeStops, the
 * animation commands sent, rendered bones, menu text and dropped disc tags. noLearningRolls sets
 * the learning chance to 0 before each test. restore puts back the chance, the two timestop
 * options and the control state, removes joined players and spawned entities, zeroes progress and
 * ticks 100 times, so one test's state does not carry into the next.
 */
package net.dalmelin.jcraft_additions.timestop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;
import com.mrcrayfish.configured.api.IConfigEntry;
import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.ModContext;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.common.PlayerEvent;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBakedModelCache;
import mod.azure.azurelib.model.AzBone;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.client.gui.screen.MainMenuScreen;
import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft.common.entity.stand.SPTWEntity;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControlState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.forge.compat.configured.JCraftAdditionsConfiguredProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Star Platinum's learned and upgradable time stop, its progress, sync, controls, menu line and death disc. */
class TimestopTest {
    static final Host H = Host.get();
    /**
     * Key for Steve's entries in the progress data and the control state, and the UUID that disc
     * reads in the death disc tests pass as the reading player.
     */
    static final UUID ID = H.player.m_20148_();
    static final String LEARNED = "Star Platinum has learned to stop time!";

    /**
     * Players made by join; restore zeroes their progress, removes them from the player list and
     * forgets their stand component.
     */
    private final List<ServerPlayer> joined = new java.util.ArrayList<>();
    /**
     * Entities that restore discards. droppedDisc also records each item entity it returns here,
     * so a later call skips it and finds a newer drop.
     */
    private final List<Entity> spawned = new java.util.ArrayList<>();
    private final float chance = ServerConfigCompat.getFloatValue(JCraftAdditionsConfig.SP_TIMESTOP_LEARNING_CHANCES);

    static StarPlatinumTimestopProgressData data() {
        // Looked up again on every call, never cached. The save and load test relies on this,
        // because unloading gives a different instance.
        return StarPlatinumTimestopProgressData.get(H.server);
    }

    /** The player's stand, given and summoned through JCraft's /stand commands. */
    static StandEntity<?, ?> summon(StandType type) {
        H.command("/stand set " + type.getId());
        H.command("/stand summon");
        return JComponentPlatformUtils.getStandComponent(H.player).getStand();
    }

    /**
     * Writes all three progress values for Steve on the server only. The client copy changes only
     * after a sync, which the tests get from a tick or an explicit sync call.
     */
    static void progress(boolean learned, int uses, int sptwUses) {
        data().setLearned(ID, learned);
        data().setUses(ID, uses);
        data().setSptwUses(ID, sptwUses);
    }

    /** A second player standing dx blocks from Steve. */
    ServerPlayer join(String name, double dx) {
        // The name-based UUID is the same for the same name in every test, so "Alex" or "Dio"
        // always has one UUID whose progress restore can clear. Only the first coordinate is
        // offset by dx; the other two are copied from Steve.
        ServerPlayer other = new ServerPlayer(H.server, H.server.m_129783_(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        other.m_6034_(H.player.m_20185_() + dx, H.player.m_20186_(), H.player.m_20189_());
        H.server.m_6846_().placeNewPlayer(other);
        joined.add(other);
        return other;
    }

    /**
     * Ticks first and checks afterwards, so the result is the 1-based count of ticks after which
     * done first held, or -1 if it never held within max. A condition that turns true on the third
     * tick returns 3, and a condition that is already true returns 1, never 0.
     */
    static int ticksUntil(BooleanSupplier done, int max) {
        for (int i = 1; i <= max; i++) {
            H.tick();
            if (done.getAsBoolean()) return i;
        }
        return -1;
    }

    static JCraft.TimeStop lastStopBy(Entity user) {
        List<JCraft.TimeStop> stops = JCraft.getTimeStops();
        // Walks from the end so the most recent stop is returned. The user is matched by identity,
        // and the result is null when that entity made no stop.
        for (int i = stops.size() - 1; i >= 0; i--) if (stops.get(i).user() == user) return stops.get(i);
        return null;
    }

    static long messages(String text) {
        // Counts exact text matches over all messages Steve has received. Tests compare a before
        // and after count because earlier tests may have left the same message.
        return H.player.receivedMessages().stream().filter(c -> c.getString().equals(text)).count();
    }

    static String lastAnimation(Entity stand) {
        List<AzCommand> sent = AzCommand.sentFor(stand.m_20148_());
        // The last command sent for the stand's UUID wins; null means no animation was sent for
        // it.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).animationName();
    }

    /** No chance learning where a test does not ask for it. */
    @BeforeEach
    void noLearningRolls() {
        ServerConfigCompat.setFloatValue(JCraftAdditionsConfig.SP_TIMESTOP_LEARNING_CHANCES, 0F);
    }

    @AfterEach
    void restore() {
        // The two booleans are set to fixed values rather than to values read at the start:
        // timestop on, upgradable SPTW timestop off.
        ServerConfigCompat.setFloatValue(JCraftAdditionsConfig.SP_TIMESTOP_LEARNING_CHANCES, chance);
        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.STAR_PLATINUM_TIMESTOP, true);
        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.SPTW_UPGRADABLE_TIMESTOP, false);
        StarPlatinumTimestopControlState.set(ID, StarPlatinumTimestopControls.DEFAULT);
        H.player.m_20260_(false);
        H.command("/stand clear");
        for (ServerPlayer other : joined) {
            data().setLearned(other.m_20148_(), false);
            data().setUses(other.m_20148_(), 0);
            data().setSptwUses(other.m_20148_(), 0);
            // Each joined player's progress is zeroed before the player is taken off the player
            // list and the stand component is forgotten.
            H.server.m_6846_().m_11286_(other);
            JComponentPlatformUtils.forget(other);
        }
        spawned.forEach(Entity::m_146870_);
        H.client.m_91152_(null);
        progress(false, 0, 0);
        // One hundred ticks for the cleared state to settle; the longest stop these tests assert
        // lasts 80 ticks.
        H.tick(100);
    }

    @Test
    void learningAloneStopsTimeForEightyTicksThenTellsIt() {
        ServerConfigCompat.setFloatValue(JCraftAdditionsConfig.SP_TIMESTOP_LEARNING_CHANCES, 100F);
        // With a 100 % chance but the timestop option off, 60 ticks teach nothing, so the option
        // gates learning by chance.
        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.STAR_PLATINUM_TIMESTOP, false);
        progress(false, 0, 0);
        StandEntity<?, ?> stand = summon(JStandTypeRegistry.STAR_PLATINUM);
        assertEquals(-1, ticksUntil(() -> data().hasLearned(ID), 60));

        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.STAR_PLATINUM_TIMESTOP, true);
        long before = messages(LEARNED);
        // Turning the option on, learning follows within 20 ticks, and the client copy already
        // reports it learned.
        assertTrue(ticksUntil(() -> data().hasLearned(ID), 20) > 0);
        assertTrue(StarPlatinumTimestopClientState.learned());
        JCraft.TimeStop stop = lastStopBy(H.player);
        assertNotNull(stop);
        // Learning starts an 80-tick stop by Steve, mirrored in the stand's getTsTime.
        assertEquals(80, stop.duration());
        assertEquals(80, stand.getTsTime());
        // The message comes only when the stop ends: 79 ticks later the count is unchanged, and on
        // the 80th tick it rises by exactly one.
        H.tick(79);
        assertEquals(before, messages(LEARNED));
        H.tick();
        assertEquals(before + 1, messages(LEARNED));
    }

    @Test
    void learningBesideATimeStoppingStandUsesFivePercentAndTellsAtOnce() {
        progress(false, 0, 0);
        ServerPlayer dio = join("Dio", 10);
        JComponentPlatformUtils.getStandComponent(dio).setTypeAndSkin(JStandTypeRegistry.THE_WORLD, 0, false);
        summon(JStandTypeRegistry.STAR_PLATINUM);
        // Too far away (10 blocks) and a 0 % chance: nothing is learned.
        assertEquals(-1, ticksUntil(() -> data().hasLearned(ID), 200));

        // Moving Dio to 2 blocks is the only change, so proximity to The World is what enables
        // learning here. Up to 20 * 400 = 8000 ticks are allowed because each roll has only a 5 %
        // chance.
        dio.m_6034_(H.player.m_20185_() + 2, H.player.m_20186_(), H.player.m_20189_());
        long before = messages(LEARNED);
        assertTrue(ticksUntil(() -> data().hasLearned(ID), 20 * 400) > 0, "5 % per roll beside The World");
        assertEquals(before + 1, messages(LEARNED));
        // Unlike learning alone, this path tells Steve at once and starts no stop of his own.
        assertNull(lastStopBy(H.player));
    }

    @Test
    void learnedUltimateStopsTimeForTheUpgradeDurationInsteadOfInhaling() {
        progress(true, 25, 0);
        StarPlatinumEntity stand = (StarPlatinumEntity) summon(JStandTypeRegistry.STAR_PLATINUM);
        ServerPlayer target = join("Alex", 3);
        H.player.m_20260_(true);
        // Learned with 25 uses and m_20260_(true), the ultimate plays the one second timestop
        // animation rather than its usual move.
        assertTrue(stand.initMove(MoveClass.ULTIMATE));
        assertEquals("animation.star_platinum.one_second_timestop", lastAnimation(stand));
        // The stop is absent after 8 ticks and present on the 9th, lasting 20 ticks for 25 uses (0
        // uses gives 5 in the controls test).
        H.tick(8);
        assertNull(lastStopBy(H.player));
        H.tick();
        JCraft.TimeStop stop = lastStopBy(H.player);
        assertNotNull(stop);
        assertEquals(20, stop.duration());
        // Each upgraded stop counts as a use, on the server and on the synced client copy: 25
        // becomes 26.
        assertEquals(26, data().uses(ID));
        assertEquals(26, StarPlatinumTimestopClientState.uses());
        H.tick();
        assertEquals(0, target.m_20184_().m_82553_(), 1e-9, "inhale suppressed");
    }

    @Test
    void ultimateKeepsTheInhaleUnlessLearnedAndCrouchingAsTheControlsAsk() {
        StarPlatinumEntity stand = (StarPlatinumEntity) summon(JStandTypeRegistry.STAR_PLATINUM);
        ServerPlayer target = join("Alex", 3);
        // Two passes: not learned with m_20260_(true), then learned with m_20260_(false). Neither
        // pass matches the default controls' condition, so both keep the inhale, start no stop and
        // leave uses at 25.
        for (boolean learned : new boolean[] {false, true}) {
            progress(learned, 25, 0);
            H.player.m_20260_(!learned);
            target.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
            assertTrue(stand.initMove(MoveClass.ULTIMATE));
            H.tick(10);
            assertNull(lastStopBy(H.player));
            assertEquals(25, data().uses(ID));
            assertTrue(target.m_20184_().m_82553_() > 0, "inhale pulls");
            // Sixty more ticks before the next pass, whose initMove must succeed again.
            H.tick(60);
        }
    }

    @Test
    void controlsSettingIsSentOnJoinAndOnChangeAndTheServerUsesIt() {
        // Goes through the Configured provider, as the in-game config screen would. It takes the
        // first config, sets the star_platinum_timestop_controls entry to INVERTED and commits it
        // with update, and one tick later the server holds INVERTED for Steve.
        IModConfig config = new JCraftAdditionsConfiguredProvider().getConfigurationsForMod(new ModContext("jcraft_additions")).iterator().next();
        try {
            IConfigEntry root = config.getRoot();
            for (IConfigEntry entry : root.getChildren()) {
                if (entry.getEntryName().equals("star_platinum_timestop_controls")) {
                    @SuppressWarnings("unchecked")
                    var value = (com.mrcrayfish.configured.api.IConfigValue<StarPlatinumTimestopControls>) entry.getValue();
                    value.set(StarPlatinumTimestopControls.INVERTED);
                }
            }
            config.update(root);
            H.tick();
            assertEquals(StarPlatinumTimestopControls.INVERTED, StarPlatinumTimestopControlState.get(H.player));

            progress(true, 0, 0);
            // m_20260_ was set false in the previous restore and is not changed here, yet with
            // INVERTED controls the ultimate stops time: 5 ticks at 0 uses, present after 7 ticks.
            StarPlatinumEntity stand = (StarPlatinumEntity) summon(JStandTypeRegistry.STAR_PLATINUM);
            assertTrue(stand.initMove(MoveClass.ULTIMATE));
            H.tick(7);
            assertEquals(5, lastStopBy(H.player).duration());

            // The server state is forced back to DEFAULT, and the client join event alone sends
            // INVERTED again.
            StarPlatinumTimestopControlState.set(ID, StarPlatinumTimestopControls.DEFAULT);
            ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(H.client.f_91074_);
            H.tick();
            assertEquals(StarPlatinumTimestopControls.INVERTED, StarPlatinumTimestopControlState.get(H.player));
        } finally {
            // Runs even if an assertion fails, because restore resets only the server side. The
            // client config is set to DEFAULT and sent, so later tests do not inherit INVERTED.
            JCraftAdditionsClientConfig.setStarPlatinumTimestopControls(StarPlatinumTimestopControls.DEFAULT);
            AdditionalSkinClientNetworking.syncStarPlatinumTimestopControls(StarPlatinumTimestopControls.DEFAULT);
            H.tick();
        }
        assertEquals(StarPlatinumTimestopControls.DEFAULT, StarPlatinumTimestopControlState.get(H.player));
    }

    @Test
    void upgradableSptwTimestopLastsTheUpgradeDurationAndOffKeepsJCrafts() {
        // With the upgradable option on and 10 SPTW uses, the move stun is 9 + 12. The stop
        // appears 9 ticks in and lasts 40 ticks, and SPTW uses go from 10 to 11 on the server and
        // the client.
        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.SPTW_UPGRADABLE_TIMESTOP, true);
        progress(false, 0, 10);
        SPTWEntity stand = (SPTWEntity) summon(JStandTypeRegistry.STAR_PLATINUM_THE_WORLD);
        assertTrue(stand.initMove(MoveClass.ULTIMATE));
        assertEquals(9 + 12, stand.getMoveStun());
        assertEquals("animation.star_platinum.one_second_timestop", lastAnimation(stand));
        H.tick(9);
        assertEquals(40, lastStopBy(H.player).duration());
        assertEquals(11, data().sptwUses(ID));
        assertEquals(11, StarPlatinumTimestopClientState.sptwUses());

        H.tick(60);
        // With the option off, the same stand gets JCraft's own numbers: stun 5 + 10, and after 5
        // ticks a 35-tick stop. SPTW uses stay at 11, so uses are only counted while the option is
        // on.
        ServerConfigCompat.setBooleanValue(JCraftAdditionsConfig.SPTW_UPGRADABLE_TIMESTOP, false);
        assertTrue(stand.initMove(MoveClass.ULTIMATE));
        assertEquals(5 + 10, stand.getMoveStun());
        H.tick(5);
        assertEquals(35, lastStopBy(H.player).duration());
        assertEquals(11, data().sptwUses(ID));
    }

    @Test
    void windupHidesTheStarFingerAndTheAnimatorUsesTheTimestopAnimations() {
        progress(true, 40, 0);
        StarPlatinumEntity stand = (StarPlatinumEntity) summon(JStandTypeRegistry.STAR_PLATINUM);
        // The client's copy of the stand, as the spawn packet makes it.
        StarPlatinumEntity copy = (StarPlatinumEntity) stand.m_6095_().m_20615_(H.client.f_91073_);
        copy.m_20084_(stand.m_20148_());
        H.client.f_91073_.m_7967_(copy);
        spawned.add(copy);
        // A minimal bone tree body > right_arm > star_finger > star_finger_tip, cached under the
        // stand's model location so the renderer draws these bones and drawn can list them.
        AzBone root = new AzBone(null, "body");
        AzBone finger = new AzBone(new AzBone(root, "right_arm"), "star_finger");
        new AzBone(finger, "star_finger_tip");
        AzBakedModelCache.put(StandEntityRenderer.getModelLocation(stand), new AzBakedModel(List.of(root)));
        StandEntityRenderer<StarPlatinumEntity> renderer = new StandEntityRenderer<>(new EntityRendererProvider.Context(H.client));

        H.player.m_20260_(true);
        assertTrue(stand.initMove(MoveClass.ULTIMATE));
        H.tick();
        // One tick into the windup, only body and right_arm are drawn; after 11 more ticks the
        // finger is still hidden, and on the next tick all four bones are drawn.
        assertEquals(List.of("body", "right_arm"), drawn(renderer, copy));
        AzEntityAnimator<StarPlatinumEntity> animator = (AzEntityAnimator<StarPlatinumEntity>) renderer.animatorFor(copy);
        assertEquals(new ResourceLocation("jcraft_additions", "animations/star_platinum_timestop.animation.json"), animator.currentAnimationLocation());
        assertEquals("animation.star_platinum.one_second_timestop",
                animator.getAnimationControllerContainer().getOrNull("base_controller").currentAnimation());
        H.tick(11);
        assertEquals(List.of("body", "right_arm"), drawn(renderer, copy));
        H.tick();
        assertEquals(List.of("body", "right_arm", "star_finger", "star_finger_tip"), drawn(renderer, copy));
        // Clears the cached tree so no later render uses it.
        AzBakedModelCache.put(StandEntityRenderer.getModelLocation(stand), null);

        // A fresh SPTW entity rendered once must pick its own timestop animation file.
        SPTWEntity sptw = (SPTWEntity) JStandTypeRegistry.STAR_PLATINUM_THE_WORLD.createEntity(H.client.f_91073_);
        StandEntityRenderer<SPTWEntity> sptwRenderer = new StandEntityRenderer<>(new EntityRendererProvider.Context(H.client));
        sptwRenderer.m_7392_(sptw, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), new net.minecraft.client.renderer.MultiBufferSource.BufferSource(), 0);
        assertEquals(new ResourceLocation("jcraft_additions", "animations/star_platinum_the_world_timestop.animation.json"),
                ((AzEntityAnimator<SPTWEntity>) sptwRenderer.animatorFor(sptw)).currentAnimationLocation());
    }

    private static List<String> drawn(StandEntityRenderer<StarPlatinumEntity> renderer, StarPlatinumEntity entity) {
        // Renders one frame and returns the names of the bones the pipeline context recorded for
        // it.
        renderer.m_7392_(entity, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), new net.minecraft.client.renderer.MultiBufferSource.BufferSource(), 0);
        return renderer.rendererPipeline().context().renderedBones().stream().map(AzBone::getName).toList();
    }

    @Test
    void standMenuShowsTheTimestopLineForLearnedSpAndForSptw() {
        for (StandType type : List.of(JStandTypeRegistry.STAR_PLATINUM, JStandTypeRegistry.STAR_PLATINUM_THE_WORLD)) {
            StandEntity<?, ?> stand = type.createEntity(H.client.f_91073_);
            // A bare menu is enough for MainMenuScreen; both overrides return constants.
            AbstractContainerMenu menu = new AbstractContainerMenu(null, 0) {
                @Override public boolean m_6875_(Player player) { return true; }
                @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
            };
            // Not learned with 20 uses: the 1.75 second line appears only for SPTW, and the 1
            // second line for neither. After learning, the 1 second line appears only for Star
            // Platinum. The explicit sync and tick come before each render because the screen
            // reads the client copy.
            progress(false, 20, 0);
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(H.player);
            H.tick();
            H.client.m_91152_(new MainMenuScreen(menu, H.client.f_91074_.m_150109_(), Component.m_237113_("Stand"), stand));
            List<String> texts = H.client.renderScreen(0, 0).texts();
            assertEquals(type == JStandTypeRegistry.STAR_PLATINUM_THE_WORLD, texts.contains("1.75 Second Timestop"), texts.toString());
            assertFalse(texts.contains("1 Second Timestop"), texts.toString());
            progress(true, 20, 0);
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(H.player);
            H.tick();
            texts = H.client.renderScreen(0, 0).texts();
            assertEquals(type == JStandTypeRegistry.STAR_PLATINUM, texts.contains("1 Second Timestop"), texts.toString());
        }
    }

    @Test
    void progressSurvivesSaveAndLoadAndIsSyncedOnJoin() {
        progress(true, 33, 7);
        // The client copy is zeroed first, so the values checked later can only come from the join
        // sync.
        StarPlatinumTimestopClientState.setUses(0);
        StarPlatinumTimestopClientState.setLearned(false);
        StarPlatinumTimestopClientState.setSptwUses(0);
        StarPlatinumTimestopProgressData before = data();
        // Unloading makes data return a different instance, yet learned, 33 and 7 survive.
        H.server.m_129783_().m_8895_().hostUnloadAll();
        assertNotEquals(System.identityHashCode(before), System.identityHashCode(data()));
        assertTrue(data().hasLearned(ID));
        assertEquals(33, data().uses(ID));
        assertEquals(7, data().sptwUses(ID));

        // The player join event plus one tick sends all three values to the client.
        PlayerEvent.PLAYER_JOIN.invoker().join(H.player);
        H.tick();
        assertTrue(StarPlatinumTimestopClientState.learned());
        assertEquals(33, StarPlatinumTimestopClientState.uses());
        assertEquals(7, StarPlatinumTimestopClientState.sptwUses());
    }

    @Test
    void deathDiscKeepsTheExtraSkinAndCarriesTimestopProgress() {
        ServerPlayer alex = join("Alex", 3);
        UUID alexId = alex.m_20148_();
        data().setLearned(alexId, true);
        data().setUses(alexId, 12);
        int goku = AdditionalStandSkins.STAR_PLATINUM_GOKU_SKIN;
        // The extra Goku skin from AdditionalStandSkins must reach the disc's Skin tag unchanged.
        JComponentPlatformUtils.getStandComponent(alex).setTypeAndSkin(JStandTypeRegistry.STAR_PLATINUM, goku, true);
        alex.m_6074_();
        ItemStack disc = droppedDisc(alex);
        CompoundTag tag = disc.m_41783_();
        assertEquals("jcraft:star_platinum", tag.m_128461_("StandID"));
        assertEquals(goku, tag.m_128451_("Skin"));
        // Uses are written twice: as a plain value and inside a compound keyed by Alex's UUID
        // string.
        assertEquals(12, tag.m_128451_(StarPlatinumTimestopProgressData.DISC_USES_TAG));
        assertEquals(12, tag.m_128469_(StarPlatinumTimestopProgressData.DISC_USES_BY_PLAYER_TAG).m_128451_(alexId.toString()));
        assertTrue(tag.m_128471_(StarPlatinumTimestopProgressData.DISC_LEARNED_TAG));
        // Another player reading the disc gets the carried progress.
        assertEquals(12, StarPlatinumTimestopProgressData.readDiscUses(disc, JStandTypeRegistry.STAR_PLATINUM, ID));
        assertTrue(StarPlatinumTimestopProgressData.readDiscLearned(disc, JStandTypeRegistry.STAR_PLATINUM, ID));
    }

    @Test
    void deathDiscOfSptwCarriesItsUsesAndBuiltInSkinsStayClamped() {
        ServerPlayer alex = join("Alex", 3);
        // Alex has SPTW uses and built-in skin 2 but no learned flag. The disc keeps skin 2 and
        // the 21 uses and writes no learned key.
        data().setSptwUses(alex.m_20148_(), 21);
        JComponentPlatformUtils.getStandComponent(alex).setTypeAndSkin(JStandTypeRegistry.STAR_PLATINUM_THE_WORLD, 2, true);
        alex.m_6074_();
        CompoundTag tag = droppedDisc(alex).m_41783_();
        assertEquals(2, tag.m_128451_("Skin"));
        assertEquals(21, tag.m_128451_(StarPlatinumTimestopProgressData.SPTW_DISC_USES_TAG));
        assertFalse(tag.m_128441_(StarPlatinumTimestopProgressData.DISC_LEARNED_TAG));

        // A mob's death after it gives a disc without any player's progress.
        net.minecraft.world.entity.monster.Zombie zombie = net.minecraft.world.entity.EntityType.f_20501_.m_20615_(H.server.m_129783_());
        H.server.m_129783_().m_7967_(zombie);
        spawned.add(zombie);
        JComponentPlatformUtils.getStandComponent(zombie).setTypeAndSkin(JStandTypeRegistry.STAR_PLATINUM_THE_WORLD, 0, false);
        zombie.m_6074_();
        tag = droppedDisc(zombie).m_41783_();
        assertEquals("jcraft:star_platinum_the_world", tag.m_128461_("StandID"));
        assertFalse(tag.m_128441_(StarPlatinumTimestopProgressData.SPTW_DISC_USES_TAG));
    }

    private ItemStack droppedDisc(Entity dead) {
        // Returns the first item entity not already in spawned and records it there. This expects
        // the only new item in the world to be the disc; dead is used only in the failure message.
        for (Entity e : H.server.m_129783_().hostEntities()) {
            if (e instanceof ItemEntity item && !spawned.contains(item)) {
                spawned.add(item);
                return item.m_32055_();
            }
        }
        throw new AssertionError("no disc dropped by " + dead);
    }
}
