/*
 * Drives the add-on's items through one shared stub host that holds both a server player and a
 * client, so each test acts the way the game would: by a server-side use through the use helper,
 * by client input, or by pouch network actions. After each action the tests advance host ticks.
 * They then check stack counts, stand component state, saved data, action-bar and chat messages,
 * sent packets and the open screen. Helpers turn translation keys into rendered strings so that
 * assertions compare visible text. Because the host outlives each test, restore resets both
 * players after every test, and tests that change configs, saved data or blocks undo those changes
 * in finally blocks.
 */
package net.dalmelin.jcraft_additions.items;

import static net.dalmelin.jcraft.api.registry.JStandTypeRegistry.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import dev.architectury.networking.NetworkManager;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JSpecTypeRegistry;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.enchantments.CinderellasKissEnchantment;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.client.StandUnusualClientState;
import net.dalmelin.jcraft_additions.client.gui.AllAdditionalStandSkinsScreen;
import net.dalmelin.jcraft_additions.client.gui.CinderellasParlorScreen;
import net.dalmelin.jcraft_additions.client.gui.MissingTuskScreen;
import net.dalmelin.jcraft_additions.client.gui.SpinAddonRequiredScreen;
import net.dalmelin.jcraft_additions.client.gui.StandDiscPouchScreen;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.StandDiscPouchNetworking;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Tests of the mod's items, used in a hand as the player and the host do. */
class ItemsTest {
    /**
     * The host comes from Host.get. player is the server-side player that the item helpers act on,
     * while host.client.f_91074_ is the client-side player used where a test goes through client
     * input.
     */
    private final Host host = Host.get();
    private final ServerPlayer player = host.player;

    /**
     * Runs after every test and resets both the server and the client player to one baseline. It
     * clears what m_150109_ returns, sets health to the value of m_21233_ and food to 20, clears
     * the f_35937_ flag that several tests set, sets the spec type to NONE and drops the stand.
     */
    @AfterEach
    void restore() {
        for (Player p : List.of(host.player, host.client.f_91074_)) {
            p.m_150109_().m_6211_();
            p.m_21153_(p.m_21233_());
            p.m_36324_().m_38705_(20);
            p.m_150110_().f_35937_ = false;
            JComponentPlatformUtils.getSpecData(p).setType(JSpecTypeRegistry.NONE.get());
            var stand = JComponentPlatformUtils.getStandComponent(p);
            // The stand entity is removed before the component is told setStand(null), because
            // afterwards getStand can no longer reach it and it would stay in the world.
            if (stand.getStand() != null) stand.getStand().m_146870_();
            stand.setStand(null);
            stand.setTypeAndSkin(null, 0, false);
        }
        // Closes any screen a test left open, then ticks 25 times with no screen so that work the
        // test queued is processed before the next test.
        host.client.m_91152_(null);
        host.tick(25);
    }

    /** Server use of the stack in the main hand, as on the client's use-item packet. */
    private InteractionResult use(ItemStack stack) {
        // The stack is put in the main hand first because the server call reads the hand as well
        // as its argument. Tests then read the result back from m_21205_, because a use may
        // replace the hand's contents, as the Cheap Trick disc does when it becomes an empty disc.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player.f_8941_.m_6261_(player, player.m_9236_(), stack, InteractionHand.MAIN_HAND);
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Collects tooltip lines with a null world and the f_256752_ flag, so the tooltip code
        // under test must work without a level; the lines become plain strings for comparison.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    private String lastActionBar() {
        List<Component> bar = player.actionBarMessages();
        // Gives null when no action-bar message was ever sent, otherwise the most recent one,
        // which is the message from the action just taken.
        return bar.isEmpty() ? null : bar.get(bar.size() - 1).getString();
    }

    /**
     * Resolves a key through the same component path the screens and items use, so expectations
     * follow the loaded translations instead of hard-coded text.
     */
    private static String tr(String key) {
        return Component.m_237115_(key).getString();
    }

    private AbstractWidget button(Screen screen, String key) {
        // Picks the first widget whose message text equals the translated key. If none matches it
        // throws an AssertionError naming the key, so a missing button fails with a readable
        // message.
        return screen.m_6702_().stream().filter(w -> w instanceof AbstractWidget b && b.m_6035_().getString().equals(tr(key)))
                .map(w -> (AbstractWidget) w).findFirst().orElseThrow(() -> new AssertionError("no button " + key));
    }

    private void click(AbstractWidget button) {
        // Adds one to each widget coordinate so that the click lands inside the widget rather than
        // on its boundary.
        host.client.clickMouse(button.m_252754_() + 1, button.m_252907_() + 1, 0);
    }

    /**
     * Uses a stack of two fruits, so the remaining count of 1 proves that exactly one was eaten.
     * The 32 ticks give the use time to finish before health (truncated to int) and food are read
     * back as a pair.
     */
    private List<Integer> eat(float health, int food) {
        player.m_21153_(health);
        player.m_36324_().m_38705_(food);
        ItemStack fruit = new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get(), 2);
        assertEquals(InteractionResult.CONSUME, use(fruit));
        host.tick(32);
        assertEquals(1, player.m_21205_().m_41613_());
        return List.of((int) player.m_21223_(), player.m_36324_().m_38702_());
    }

    @Test
    void locacacaFruitTradesHealthAndHungerTowardTheLowerOne() {
        // Traced cases: health 6 and food 18 end as 11 and 13, and 15 and 4 end as 10 and 9, so
        // each side moves by 5. Equal values of 12 stay unchanged. Health 3 and food 0 end as 1
        // and 2, a move of 2 on each side.
        assertEquals(List.of(11, 13), eat(6, 18));
        assertEquals(List.of(10, 9), eat(15, 4));
        assertEquals(List.of(12, 12), eat(12, 12));
        assertEquals(List.of(1, 2), eat(3, 0));
        // The fruit's tooltip is exactly one line.
        assertEquals(1, tooltip(new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get())).size());

        // With the vampire spec the fruit is refused: the result is FAIL with its own action-bar
        // message, health stays 6 even after the use time passes, and the single fruit is not
        // consumed.
        JComponentPlatformUtils.getSpecData(player).setType(JSpecTypeRegistry.VAMPIRE.get());
        player.m_21153_(6);
        assertEquals(InteractionResult.FAIL, use(new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get())));
        assertEquals(tr("item.jcraft_additions.locacaca_fruit.vampire"), lastActionBar());
        host.tick(32);
        assertEquals(6, (int) player.m_21223_());
        assertEquals(1, player.m_21205_().m_41613_());
    }

    private static List<String> saintTooltip(String item) {
        // The expected saint tooltip is one line, made by joining the name and suffix translations
        // for the given item id.
        return List.of(tr("item.jcraft_additions." + item + ".tooltip.name") + tr("item.jcraft_additions." + item + ".tooltip.suffix"));
    }

    @Test
    void saintsLeftArmWithoutTuskOpensTheMissingTuskScreenOverTheCurrentOne() {
        // A named parent screen is opened first, so the test can show that Done on the
        // missing-Tusk screen returns to it instead of closing everything.
        Screen parent = new Screen(Component.m_237113_("parent")) {
        };
        host.client.m_91152_(parent);
        ItemStack arm = new ItemStack(JCraftAdditionsRegistry.LEFT_ARM.get());
        // Using the arm succeeds on the server, but the screen is only seen on the client after a
        // tick. The arm is not consumed, so the hand still holds one.
        assertTrue(use(arm).m_19077_());
        host.tick();
        MissingTuskScreen screen = assertInstanceOf(MissingTuskScreen.class, host.client.f_91080_);
        assertEquals(1, player.m_21205_().m_41613_());
        click(button(screen, "gui.done"));
        assertSame(parent, host.client.f_91080_);
        assertEquals(saintTooltip("saints_left_arm"), tooltip(arm));
    }

    @Test
    void saintsRightEyeWithoutSpinOpensTheSpinScreenWhichDrawsItsImageOnlyIfPresent() throws Exception {
        ItemStack eye = new ItemStack(JCraftAdditionsRegistry.SAINTS_RIGHT_EYE.get());
        assertTrue(use(eye).m_19077_());
        host.tick();
        SpinAddonRequiredScreen screen = assertInstanceOf(SpinAddonRequiredScreen.class, host.client.f_91080_);
        assertEquals(1, player.m_21205_().m_41613_());
        ResourceLocation image = new ResourceLocation("jcraft_additions", "textures/spin_mod.png");
        // Before any image resource exists, rendering the screen blits nothing with the spin_mod
        // texture.
        assertTrue(host.client.renderScreen(0, 0).blits.stream().noneMatch(b -> b.texture().equals(image)));

        // Writes a blank 256 by 128 PNG to a temp file and wraps the client's resource manager so
        // that only the image id resolves to that file, while every other lookup and namespace
        // query goes to the original manager.
        java.nio.file.Path png = java.nio.file.Files.createTempFile("spin_mod", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(256, 128, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png.toFile());
        ResourceManager original = host.client.m_91098_();
        java.net.URL url = png.toUri().toURL();
        host.client.setResourceManager(new ResourceManager() {
            @Override public java.util.Set<String> m_7187_() { return original.m_7187_(); }
            @Override public java.util.Optional<Resource> m_213713_(ResourceLocation id) {
                return id.equals(image) ? java.util.Optional.of(new Resource("test", url)) : original.m_213713_(id);
            }
        });
        try {
            var window = host.client.m_91268_();
            // Re-applies the current width, height and scale so the screen lays itself out again
            // and finds the image. The blit is expected at 128 by 64, half the file's size on each
            // axis.
            host.client.resizeDisplay(window.m_85441_(), window.m_85442_(), window.m_85449_());
            assertTrue(host.client.renderScreen(0, 0).blits.stream().anyMatch(b -> b.texture().equals(image) && b.width() == 128 && b.height() == 64));
        } finally {
            // The original manager is restored even if the assertion fails, since the client is
            // shared with every later test.
            host.client.setResourceManager(original);
        }
        click(button(screen, "gui.done"));
        // This screen was opened with no parent, so Done leaves the client with no screen at all.
        assertNull(host.client.f_91080_);
    }

    @Test
    void saintsHeartAndCrownOfThornsGrantTheirStandAfterAWarning() {
        // From a stack of two, the heart grants and summons D4C and leaves one in hand, and
        // afterwards the m_36335_ check on the heart item reports true.
        var stand = JComponentPlatformUtils.getStandComponent(player);
        ItemStack heart = new ItemStack(JCraftAdditionsRegistry.SAINTS_HEART.get(), 2);
        assertEquals(InteractionResult.CONSUME, use(heart));
        assertSame(D4C, stand.getType());
        assertTrue(stand.isSummoned());
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(player.m_36335_().m_41519_(heart.m_41720_()));

        ItemStack crown = new ItemStack(JCraftAdditionsRegistry.CROWN_OF_THORNS.get(), 2);
        // With a stand already set, the first crown use fails. It sends exactly one chat message,
        // the stand-change warning, and leaves both the stand type and the stack of two unchanged.
        int before = player.receivedMessages().size();
        assertEquals(InteractionResult.FAIL, use(crown));
        assertEquals(List.of(tr("warning.jcraft.stand.change")), player.receivedMessages().subList(before, player.receivedMessages().size()).stream().map(Component::getString).toList());
        assertSame(D4C, stand.getType());
        assertEquals(2, player.m_21205_().m_41613_());

        // With the f_35937_ flag set, the crown replaces the stand with White Snake, the old stand
        // entity reports m_213877_, and the stack stays at two.
        var oldStand = stand.getStand();
        player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.CONSUME, use(crown));
        assertSame(WHITE_SNAKE, stand.getType());
        assertTrue(oldStand.m_213877_());
        assertTrue(stand.isSummoned());
        assertEquals(2, player.m_21205_().m_41613_());

        assertEquals(saintTooltip("saints_heart"), tooltip(heart));
        assertEquals(saintTooltip("crown_of_thorns"), tooltip(crown));
        // Takes the existing entry for jcraft_ta4:left_arm, or else puts a plain Item under that
        // id. This way the check runs whether or not the registry already has it, as on a repeated
        // run in the same host, and the check expects that item's tooltip to be the Saint's left
        // arm tooltip.
        Item otherArm = BuiltInRegistries.f_257033_.m_7804_(new ResourceLocation("jcraft_ta4", "left_arm"))
                ? BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("jcraft_ta4", "left_arm"))
                : Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("jcraft_ta4", "left_arm"), new Item(new Item.Properties()));
        assertEquals(saintTooltip("saints_left_arm"), tooltip(new ItemStack(otherArm)));
    }

    private static ItemStack disc(StandType type, int skin) {
        return StandDiscItem.createDiscStack(type, skin);
    }

    /**
     * Builds the pouch's contents by hand as an "Items" list of saved disc tags, which is the
     * layout that getStoredContents reads back for pouchStands.
     */
    private static ItemStack pouchWith(ItemStack... discs) {
        ItemStack pouch = new ItemStack(JCraftAdditionsRegistry.STAND_DISC_POUCH.get());
        ListTag items = new ListTag();
        for (ItemStack d : discs) items.add(d.m_41739_(new CompoundTag()));
        pouch.m_41784_().m_128365_("Items", items);
        return pouch;
    }

    private static List<StandType> pouchStands(ItemStack pouch) {
        return StandDiscPouchItem.getStoredContents(pouch).stream().map(StandDiscItem::getStandType).toList();
    }

    /** The held pouch on both sides, as the server's inventory sync leaves it. */
    private void hold(ItemStack pouch) {
        player.m_21008_(InteractionHand.MAIN_HAND, pouch);
        host.client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, pouch.m_41777_());
    }

    private void setStand(StandType type, int skin) {
        JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(type, skin, false);
    }

    /**
     * Sends a swap action for the given pouch index on the main hand and ticks once. It returns
     * null when no new action-bar message appeared, which is how a silent success shows, and
     * otherwise returns the newest message.
     */
    private String swap(int index) {
        int before = player.actionBarMessages().size();
        NetworkManager.sendToServer(StandDiscPouchNetworking.POUCH_ACTION, StandDiscPouchNetworking.writeAction(InteractionHand.MAIN_HAND, index, StandDiscPouchNetworking.ACTION_SWAP));
        host.tick();
        return player.actionBarMessages().size() == before ? null : lastActionBar();
    }

    @Test
    void standDiscPouchScreenInsertsTakesAndSwapsDiscs() {
        hold(pouchWith(disc(STAR_PLATINUM, 0)));
        for (Player p : List.of(player, host.client.f_91074_)) {
            // Both sides get the same slots: slot 9 holds two The World discs and slot 10 holds
            // one fruit, so the screen's slot clicks map to the same stacks on each side.
            p.m_150109_().m_6836_(9, disc(THE_WORLD, 0).m_255036_(2));
            p.m_150109_().m_6836_(10, new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get()));
        }
        setStand(STAR_PLATINUM, 1);
        assertEquals(InteractionResult.SUCCESS, host.client.f_91072_.m_233721_(host.client.f_91074_, InteractionHand.MAIN_HAND));
        Screen screen = assertInstanceOf(StandDiscPouchScreen.class, host.client.f_91080_);
        host.tick();
        // The pouch panel is 176 by 132 and centred, so a screen 400 wide and 300 tall gives left
        // 112 and top 84; the click offsets below are relative to that corner.
        int left = (screen.f_96543_ - 176) / 2;
        int top = (screen.f_96544_ - 132) / 2;

        // A click at (8, 51) inserts from slot 9: The World joins the pouch and slot 9 drops from
        // two to one. The next cell, 18 to the right, is slot 10 with the fruit, and clicking it
        // sends no packet at all.
        host.client.clickMouse(left + 8, top + 51, 0);
        host.tick();
        assertEquals(List.of(STAR_PLATINUM, THE_WORLD), pouchStands(player.m_21205_()));
        assertEquals(1, player.m_150109_().m_8020_(9).m_41613_());
        int sent = NetworkManager.sentToServer().size();
        host.client.clickMouse(left + 26, top + 51, 0);
        assertEquals(sent, NetworkManager.sentToServer().size());

        hold(player.m_21205_());
        // A left click on the first stored cell at (44, 20) takes Star Platinum out into the
        // inventory, leaving only The World in the pouch.
        host.client.clickMouse(left + 44, top + 20, 0);
        host.tick();
        assertEquals(List.of(THE_WORLD), pouchStands(player.m_21205_()));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(st -> StandDiscItem.getStandType(st) == STAR_PLATINUM));

        hold(player.m_21205_());
        // A right click on the same cell swaps: the screen closes at once, the server sets and
        // summons The World, and the previous stand returns to the pouch as Star Platinum carrying
        // its skin 1.
        host.client.clickMouse(left + 44, top + 20, 1);
        assertNull(host.client.f_91080_);
        host.tick();
        var stand = JComponentPlatformUtils.getStandComponent(player);
        assertSame(THE_WORLD, stand.getType());
        assertTrue(stand.isSummoned());
        ItemStack pouch = player.m_21205_();
        assertEquals(List.of(STAR_PLATINUM), pouchStands(pouch));
        assertEquals(1, StandDiscItem.getSkin(StandDiscPouchItem.getStoredContents(pouch).get(0)));

        // The pouch reports true for m_150947_ and 3 for m_150948_, and its first tooltip line is
        // the stored count over a capacity of five, here "1/5".
        assertTrue(pouch.m_150947_());
        assertEquals(3, pouch.m_150948_());
        assertEquals("1/5", tooltip(pouch).get(0));
        ItemEntity dropped = new ItemEntity(player.m_9236_(), 0, 80, 0, pouch);
        player.m_9236_().m_7967_(dropped);
        var before = List.copyOf(player.m_9236_().hostEntities());
        // Damaging the dropped pouch entity spills its discs as new item entities. These are found
        // by comparing against the entities that existed before, and they are removed so they
        // cannot leak into later tests.
        dropped.m_6469_(player.m_269291_().m_269425_(), 10);
        List<ItemEntity> spilled = player.m_9236_().hostEntities().stream().filter(e -> e instanceof ItemEntity && !before.contains(e)).map(e -> (ItemEntity) e).toList();
        spilled.forEach(e -> e.m_146870_());
        assertEquals(List.of(STAR_PLATINUM), spilled.stream().map(e -> StandDiscItem.getStandType(e.m_32055_())).toList());
    }

    @Test
    void pouchSwapRefusalsAndInsertLimits() {
        @SuppressWarnings("unchecked")
        ConfigOption<Boolean> inCombat = (ConfigOption<Boolean>) JCraftAdditionsConfig.ALLOW_STAND_DISC_SWAP_IN_COMBAT;
        setStand(STAR_PLATINUM, 0);
        // The current stand is Star Platinum with skin 0. Index 0 is refused as the same stand,
        // and index 1, Magician's Red with skin 4, is refused for lack of skin permission.
        hold(pouchWith(disc(STAR_PLATINUM, 0), disc(MAGICIANS_RED, 4), disc(CREAM, 0), disc(THE_SUN, 0)));
        assertEquals(tr("jcraft.disc.same_stand"), swap(0));
        assertEquals(tr("jcraft_additions.message.no_skin_permission"), swap(1));

        // A second player, Alex, holds Cream. With exclusive stands on, swapping to Cream is
        // refused as in use. The finally block switches the option off and removes Alex even when
        // the check fails.
        ServerPlayer alex = new ServerPlayer(host.server, player.m_284548_(), new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes()), "Alex"));
        host.server.m_6846_().placeNewPlayer(alex);
        JComponentPlatformUtils.getStandComponent(alex).setTypeAndSkin(CREAM, 0, false);
        JServerConfig.EXCLUSIVE_STANDS.setValue(true);
        try {
            assertEquals(tr("jcraft.disc.stand_in_use"), swap(2));
        } finally {
            JServerConfig.EXCLUSIVE_STANDS.setValue(false);
            host.server.m_6846_().m_11286_(alex);
        }

        // One point of damage makes the swap refusal a combat refusal, leaving the stand
        // unchanged. With the in-combat option on, index 3 swaps silently to The Sun. The finally
        // block undoes both the option and, by moving f_19797_ ahead by 200, the effect of the
        // damage.
        player.m_6469_(player.m_269291_().m_269425_(), 1);
        try {
            assertEquals(tr("jcraft.disc.combat"), swap(3));
            assertSame(STAR_PLATINUM, JComponentPlatformUtils.getStandComponent(player).getType());
            inCombat.set(true);
            assertNull(swap(3));
            assertSame(THE_SUN, JComponentPlatformUtils.getStandComponent(player).getType());
        } finally {
            inCombat.reset();
            player.f_19797_ += 200;
        }
        // Each successful swap puts the previous stand into the slot it took from, so index 3 now
        // holds Star Platinum.
        assertEquals(List.of(STAR_PLATINUM, MAGICIANS_RED, CREAM, STAR_PLATINUM), pouchStands(player.m_21205_()));

        player.m_150109_().m_6836_(9, new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get()));
        player.m_150109_().m_6836_(10, disc(CREAM, 0).m_255036_(3));
        // The pouch starts with four discs. The fruit in slot 9 is refused and stays at one. The
        // first insert from slot 10 fills the pouch to five, and the second is refused, so slot 10
        // keeps two of its three Cream discs.
        for (int slot : new int[] {9, 10, 10}) {
            NetworkManager.sendToServer(StandDiscPouchNetworking.POUCH_ACTION, StandDiscPouchNetworking.writeAction(InteractionHand.MAIN_HAND, slot, StandDiscPouchNetworking.ACTION_INSERT_PLAYER_SLOT));
            host.tick();
        }
        assertEquals(5, StandDiscPouchItem.getStoredContents(player.m_21205_()).size());
        assertEquals(2, player.m_150109_().m_8020_(10).m_41613_());
        assertEquals(1, player.m_150109_().m_8020_(9).m_41613_());
    }

    @Test
    void progressionBookOpensAWrittenBookOfTheSavedProgressAndStaysInHand() {
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(host.server);
        // The saved progress is set before the use and cleared in finally right after it. The
        // written book travels inside the captured packet, so its pages can still be read after
        // the reset.
        progress.recordLastStarPlatinumProgress(player.m_20148_(), 23, true);
        progress.recordLastSptwProgress(player.m_20148_(), 7);
        List<Packet<?>> sent = player.f_8906_.sentPackets();
        int before = sent.size();
        ItemStack book = new ItemStack(JCraftAdditionsRegistry.STAND_PROGRESSION_BOOK.get());
        try {
            assertEquals(InteractionResult.CONSUME, use(book));
        } finally {
            progress.recordLastStarPlatinumProgress(player.m_20148_(), 0, false);
            progress.recordLastSptwProgress(player.m_20148_(), 0);
        }
        List<Packet<?>> packets = sent.subList(before, sent.size());
        // One use sends exactly three packets in this order: a slot update carrying a written
        // book, an open-book packet for the main hand, and a slot update for the f_35977_ slot
        // that puts the progression book item back. The server hand keeps the very same stack
        // object.
        assertEquals(3, packets.size());
        ItemStack written = ((ClientboundContainerSetSlotPacket) packets.get(0)).item();
        assertSame(Items.f_42615_, written.m_41720_());
        assertEquals(InteractionHand.MAIN_HAND, ((ClientboundOpenBookPacket) packets.get(1)).hand());
        ClientboundContainerSetSlotPacket restored = (ClientboundContainerSetSlotPacket) packets.get(2);
        assertEquals(player.m_150109_().f_35977_, restored.slot());
        assertSame(book.m_41720_(), restored.item().m_41720_());
        assertSame(book, player.m_21205_());

        // Pages are read as a list of string tags (tag type 8). Pages 1 and 2 hold Star Platinum
        // and Star Platinum The World; each starts with the stand name and ends with the uses
        // line, 23 and 7 here.
        ListTag pages = written.m_41783_().m_128437_("pages", 8);
        String sp = Component.Serializer.m_130701_(pages.m_128778_(1)).getString();
        String sptw = Component.Serializer.m_130701_(pages.m_128778_(2)).getString();
        assertTrue(sp.startsWith(tr("jcraft_additions.stand.star_platinum")) && sp.endsWith(Component.m_237110_("item.jcraft_additions.stand_progression_book.page.uses", 23).getString()), sp);
        assertTrue(sptw.startsWith(tr("jcraft_additions.stand.star_platinum_the_world")) && sptw.endsWith(Component.m_237110_("item.jcraft_additions.stand_progression_book.page.uses", 7).getString()), sptw);
        // With Star Platinum reset to unlearned, a second use sends the same three packets, so the
        // third from last is the written book. Its page 1 then ends with the not-learned text.
        progress.recordLastStarPlatinumProgress(player.m_20148_(), 0, false);
        use(book);
        ItemStack unlearned = ((ClientboundContainerSetSlotPacket) sent.get(sent.size() - 3)).item();
        assertTrue(Component.Serializer.m_130701_(unlearned.m_41783_().m_128437_("pages", 8).m_128778_(1)).getString()
                .endsWith(tr("item.jcraft_additions.stand_progression_book.page.not_learned")));
    }

    @Test
    void unusualGranterUnlocksActivatesSyncsAndIsConsumed() {
        // The granter item is looked up from the first effect's granter id. With King Crimson as
        // the stand, one use from a stack of two unlocks the effect and makes it active for the
        // king_crimson key; after a tick the client state mirrors both, the unlocked message is
        // shown and one item remains.
        StandUnusualEffect effect = StandUnusualEffect.values()[0];
        StandUnusualData data = StandUnusualData.get(host.server);
        setStand(KING_CRIMSON, 0);
        Item granter = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("jcraft_additions", effect.granterItemId()));
        try {
            assertEquals(InteractionResult.CONSUME, use(new ItemStack(granter, 2)));
            host.tick();
            assertTrue(data.hasUnlocked(player, effect));
            assertSame(effect, data.active(player.m_20148_(), "jcraft:king_crimson"));
            assertTrue(StandUnusualClientState.isUnlocked(effect));
            assertSame(effect, StandUnusualClientState.activeForPlayer(player.m_20148_(), "jcraft:king_crimson"));
            assertEquals(Component.m_237110_("jcraft_additions.unusual.unlocked", effect.displayNameComponent()).getString(), lastActionBar());
            assertEquals(1, player.m_21205_().m_41613_());
            // With the f_35937_ flag set, a further use leaves the count at one.
            player.m_150110_().f_35937_ = true;
            use(player.m_21205_());
            assertEquals(1, player.m_21205_().m_41613_());
        } finally {
            // The active effect is cleared and unlocks revoked, then synced and ticked, so later
            // tests see neither the server data nor the client state from this test.
            data.setActive(player, "jcraft:king_crimson", null);
            data.revokeBasicAndUncommon(player);
            StandUnusualNetworking.syncOwned(player);
            host.tick();
        }
    }

    @Test
    void cheapTrickDiscAttachesTheCurseOnceAndLeavesAnEmptyDisc() {
        ItemStack disc = new ItemStack(JCraftAdditionsRegistry.CHEAP_TRICK_STAND_DISC.get());
        ItemStack tagged = new ItemStack(JItemRegistry.STAND_DISC.get());
        // A plain Stand Disc tagged with the Cheap Trick curse id must show the same two tooltip
        // lines as the dedicated disc.
        tagged.m_41784_().m_128359_("JCraftAdditionsCurse", "jcraft_additions:cheap_trick");
        List<String> lines = List.of(tr("itemGroup.jcraft_additions.main"), tr("entity.jcraft_additions.cheap_trick"));
        assertEquals(lines, tooltip(disc));
        assertEquals(lines, tooltip(tagged));
        try {
            // Using the dedicated disc attaches the curse and leaves an empty Stand Disc in hand.
            // Once the curse is attached, using the tagged disc fails with the same-stand message
            // and leaves that exact stack in hand.
            assertEquals(InteractionResult.CONSUME, use(disc));
            assertTrue(CheapTrickEntity.hasCurse(player));
            assertTrue(StandDiscItem.isEmptyDisc(player.m_21205_()) && player.m_21205_().m_41720_() == JItemRegistry.STAND_DISC.get());
            assertTrue(player.m_36335_().m_41519_(disc.m_41720_()));
            assertEquals(InteractionResult.FAIL, use(tagged));
            assertEquals(tr("jcraft.disc.same_stand"), lastActionBar());
            assertSame(tagged, player.m_21205_());
        } finally {
            // The curse and the item's state under m_36335_ are cleared in finally, so a failed
            // assertion cannot leave either on the shared player.
            CheapTrickEntity.removeFrom(player);
            player.m_36335_().m_41527_(disc.m_41720_());
        }
    }

    @Test
    void jcraftDiscRefusesPrivateSkinsAndHonoursTheCombatSetting() {
        @SuppressWarnings("unchecked")
        ConfigOption<Boolean> inCombat = (ConfigOption<Boolean>) JCraftAdditionsConfig.ALLOW_STAND_DISC_SWAP_IN_COMBAT;
        setStand(CREAM, 0);
        // Used directly rather than from the pouch, the disc follows the same refusal rules:
        // Magician's Red with skin 4 is refused for skin permission and Cream stays.
        assertEquals(InteractionResult.FAIL, use(disc(MAGICIANS_RED, 4)));
        assertEquals(tr("jcraft_additions.message.no_skin_permission"), lastActionBar());
        assertSame(CREAM, JComponentPlatformUtils.getStandComponent(player).getType());

        // In combat the disc is refused until the in-combat option is set, and then The Sun is
        // granted and the disc is consumed. The finally block resets the option and moves f_19797_
        // ahead, as in the pouch test.
        player.m_6469_(player.m_269291_().m_269425_(), 1);
        try {
            assertEquals(InteractionResult.FAIL, use(disc(THE_SUN, 0)));
            assertEquals(tr("jcraft.disc.combat"), lastActionBar());
            inCombat.set(true);
            assertEquals(InteractionResult.CONSUME, use(disc(THE_SUN, 0)));
            assertSame(THE_SUN, JComponentPlatformUtils.getStandComponent(player).getType());
        } finally {
            inCombat.reset();
            player.f_19797_ += 200;
        }
    }

    @Test
    void jcraftDiscSwapCarriesStarPlatinumProgressAndShowsItInTheTooltip() {
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(host.server);
        StandType sp = STAR_PLATINUM;
        setStand(sp, 0);
        // Star Platinum progress of 23 uses and learned is stored for this player before swapping
        // to The Sun.
        progress.setUses(player.m_20148_(), sp, 23);
        progress.setLearned(player.m_20148_(), sp, true);
        try {
            assertEquals(InteractionResult.CONSUME, use(disc(THE_SUN, 0)));
            ItemStack returned = player.m_21205_();
            // The returned disc carries the progress keyed by the player's UUID, while the saved
            // data drops to 0 and unlearned. After a tick the client state also reads 0.
            assertSame(sp, StandDiscItem.getStandType(returned));
            assertEquals(23, StarPlatinumTimestopProgressData.readDiscUses(returned, sp, player.m_20148_()));
            assertTrue(StarPlatinumTimestopProgressData.readDiscLearned(returned, sp, player.m_20148_()));
            assertEquals(0, progress.uses(player.m_20148_(), sp));
            assertTrue(!progress.hasLearned(player.m_20148_(), sp));
            host.tick();
            assertEquals(0, StarPlatinumTimestopClientState.uses());
            List<String> lines = tooltip(returned);
            // The disc tooltip ends with the description for 23 uses, whose text ends in "Second
            // Timestop".
            assertEquals(StarPlatinumTimestopProgressData.descriptionForUses(sp, 23).getString(), lines.get(lines.size() - 1));
            assertTrue(lines.get(lines.size() - 1).endsWith("Second Timestop"));

            // Using the returned disc writes 23 and learned back into saved data, syncs them to
            // the client on the next tick, and leaves The Sun's disc in hand.
            assertEquals(InteractionResult.CONSUME, use(returned));
            assertEquals(23, progress.uses(player.m_20148_(), sp));
            assertTrue(progress.hasLearned(player.m_20148_(), sp));
            host.tick();
            assertEquals(23, StarPlatinumTimestopClientState.uses());
            assertTrue(StarPlatinumTimestopClientState.learned());
            assertSame(THE_SUN, StandDiscItem.getStandType(player.m_21205_()));
        } finally {
            progress.setUses(player.m_20148_(), sp, 0);
            progress.setLearned(player.m_20148_(), sp, false);
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
        }

        // Finds the first skin from 4 up to 39 that is an extra skin with a credit; orElseThrow
        // fails the test if there is none. The tooltip of that disc must read group, stand name,
        // skin name and then the credit line.
        int skin = java.util.stream.IntStream.range(4, 40).filter(k -> AdditionalStandSkins.isExtraSkin(sp, k)
                && AdditionalStandSkins.creditFor(sp, k).isPresent()).findFirst().orElseThrow();
        assertEquals(List.of(tr("itemGroup.jcraft_additions.main"), tr("entity.jcraft.star_platinum"), AdditionalStandSkins.displayName(sp, skin).getString(),
                Component.m_237110_("jcraft_additions.gui.label.by", AdditionalStandSkins.creditFor(sp, skin).get()).getString()), tooltip(disc(sp, skin)));
    }

    private List<ItemStack> masks() {
        // Collects the Cinderella mask stacks from the f_35974_ list so purchases can be counted.
        return player.m_150109_().f_35974_.stream().filter(st -> st.m_41720_() == JItemRegistry.CINDERELLA_MASK.get()).toList();
    }

    @Test
    void cinderellasKissReportsMaximumLevelFour() {
        // The enchantment's maximum level is 4, the level the kiss4 trades are expected to
        // produce.
        assertEquals(4, JEnchantmentRegistry.CINDERELLAS_KISS.get().m_6586_());
    }

    @Test
    void cinderellasParlorOpensItsScreensAndSellsMasksNearTheBlock() {
        // The parlor is placed three blocks along x from the player in both the server and the
        // client world, so that the client's block interaction hits it. The GUI scale is saved
        // here and restored in finally.
        BlockPos pos = player.m_20183_().m_7918_(3, 0, 0);
        BlockState parlor = JCraftAdditionsRegistry.CINDERELLAS_PARLOR.get().m_49966_();
        player.m_9236_().m_7731_(pos, parlor, 3);
        host.client.f_91073_.m_7731_(pos, parlor, 3);
        var window = host.client.m_91268_();
        double scale = window.m_85449_();
        // At GUI scale 3 the skin screens' layout units are screen units.
        host.client.resizeDisplay(window.m_85441_(), window.m_85442_(), 3.0);
        try {
            assertEquals(InteractionResult.SUCCESS, host.client.f_91072_.m_233732_(host.client.f_91074_, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
            assertInstanceOf(AllAdditionalStandSkinsScreen.class, host.client.f_91080_);
            click(button(host.client.f_91080_, "jcraft_additions.gui.cinderellas_parlor.tab.current_stand"));
            // The stand was cleared by restore, so the current-stand tab shows the no-stand text.
            assertTrue(host.client.renderScreen(0, 0).texts().contains(tr("jcraft_additions.gui.cinderellas_parlor.no_stand")));
            click(button(host.client.f_91080_, "jcraft_additions.gui.cinderellas_parlor.tab.market"));
            Screen market = assertInstanceOf(CinderellasParlorScreen.class, host.client.f_91080_);

            // Slot 5 gets 20 of item f_42545_. The kiss4 trade keyed ender_eye leaves 5, so it
            // takes 15, and it yields one mask at Cinderella's Kiss level 4 with a purchased
            // message.
            player.m_150109_().m_6836_(5, new ItemStack(Items.f_42545_, 20));
            click(button(market, "jcraft_additions.gui.cinderellas_parlor.market.trade.ender_eye.kiss4"));
            host.tick();
            assertEquals(5, player.m_150109_().m_8020_(5).m_41613_());
            assertEquals(1, masks().size());
            assertEquals(4, CinderellasKissEnchantment.getCKLevel(masks().get(0)));
            assertEquals(tr("jcraft_additions.gui.cinderellas_parlor.market.purchased"), lastActionBar());

            // With no emeralds the kiss1 trade reports missing items and no mask is added.
            click(button(market, "jcraft_additions.gui.cinderellas_parlor.market.trade.emerald.kiss1"));
            host.tick();
            assertEquals(tr("jcraft_additions.gui.cinderellas_parlor.market.missing_items"), lastActionBar());
            assertEquals(1, masks().size());

            // With the f_35937_ flag set, the unenchanted emerald trade succeeds without emeralds,
            // and the second mask has level 0.
            player.m_150110_().f_35937_ = true;
            click(button(market, "jcraft_additions.gui.cinderellas_parlor.market.trade.emerald.unenchanted"));
            host.tick();
            assertEquals(2, masks().size());
            assertEquals(0, CinderellasKissEnchantment.getCKLevel(masks().get(1)));

            // With the parlor gone from the server world, a further trade adds no mask and sends
            // no action-bar message at all.
            player.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            int messages = player.actionBarMessages().size();
            click(button(market, "jcraft_additions.gui.cinderellas_parlor.market.trade.stand_arrow.kiss4"));
            host.tick();
            assertEquals(2, masks().size());
            assertEquals(messages, player.actionBarMessages().size());
        } finally {
            // The scale is restored and the block cleared on both sides even if an assertion
            // failed, since the host and its worlds are shared.
            host.client.resizeDisplay(window.m_85441_(), window.m_85442_(), scale);
            player.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            host.client.f_91073_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
