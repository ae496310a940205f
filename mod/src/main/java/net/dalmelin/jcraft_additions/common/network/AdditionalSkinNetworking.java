/*
 * Runs the server side of a skin and stand add-on's client–server exchange, and provides the
 * matching packet writers and readers used by both sides. Client requests arrive through the
 * receivers set up in registerServerReceiver. Each one decodes its payload and defers the real
 * work to the server thread through context.queue. That work can change stand skins, grant a
 * stand, record likes, store voice and time-stop preferences, or trade items for masks. Results go
 * back to players through the sync methods. Every reader must consume fields in exactly the order
 * its paired writer emits them.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.enchantments.CinderellasKissEnchantment;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUsageData;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUseTracker;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.sound.KingCrimsonEnglishVoiceState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControlState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class AdditionalSkinNetworking {
    /** Hardcoded user allowed to grant skins through the debug grant packet, with operator permission. */
    private static final String DEBUG_GRANT_USERNAME = "DebugTester";

    /**
     * Addon stand id that the shortcut names "crazydiamond" and "crazydiamondsub" resolve to, but
     * only when that id is present in the stand registry.
     */
    private static final ResourceLocation CRAZY_DIAMOND_ADDON_STAND = new ResourceLocation("jcraft_cd", "crazy_diamond");

    public static final ResourceLocation APPLY_SKIN = new ResourceLocation("jcraft_additions", "apply_additional_skin");
    public static final ResourceLocation DEBUG_GRANT_SKIN = new ResourceLocation("jcraft_additions", "debug_grant_additional_skin");
    public static final ResourceLocation REQUEST_USAGE_COUNTS = new ResourceLocation("jcraft_additions", "request_skin_usage_counts");
    public static final ResourceLocation SYNC_USAGE_COUNTS = new ResourceLocation("jcraft_additions", "sync_skin_usage_counts");
    public static final ResourceLocation LIKE_SKIN = new ResourceLocation("jcraft_additions", "like_additional_skin");
    public static final ResourceLocation SET_KING_CRIMSON_ENGLISH_VA =
            new ResourceLocation("jcraft_additions", "set_king_crimson_english_va");
    public static final ResourceLocation SYNC_KING_CRIMSON_ENGLISH_VA =
            new ResourceLocation("jcraft_additions", "sync_king_crimson_english_va");
    public static final ResourceLocation SET_STAR_PLATINUM_TIMESTOP_CONTROLS =
            new ResourceLocation("jcraft_additions", "set_star_platinum_timestop_controls");
    public static final ResourceLocation SYNC_STAR_PLATINUM_TIMESTOP_PROGRESS =
            new ResourceLocation("jcraft_additions", "sync_star_platinum_timestop_progress");
    public static final ResourceLocation SYNC_STAR_PLATINUM_TIMESTOP_ANIMATION =
            new ResourceLocation("jcraft_additions", "sync_star_platinum_timestop_animation");
    public static final ResourceLocation SYNC_SERVER_SETTINGS = new ResourceLocation("jcraft_additions", "sync_server_settings");
    public static final ResourceLocation CINDERELLAS_PARLOR_MARKET_TRADE =
            new ResourceLocation("jcraft_additions", "cinderellas_parlor_market_trade");

    private AdditionalSkinNetworking() {
    }

    /**
     * Call once during server-side setup. Each receiver reads its payload outside the queued task,
     * so the task only captures plain values. The queued task also checks that the sender is a
     * ServerPlayer before acting.
     */
    public static void registerServerReceiver() {
        // On join, the player receives the joke-skin setting, every stored King Crimson voice
        // choice, and their own time-stop progress.
        PlayerEvent.PLAYER_JOIN.register(player -> {
            syncServerSettings(player);
            syncKingCrimsonEnglishVaStates(player);
            syncStarPlatinumTimestopProgress(player);
        });
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, APPLY_SKIN, (buf, context) -> {
            final int skin = buf.m_130242_();
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player)
                    applySelectedSkin(player, skin);
            });
        });
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, DEBUG_GRANT_SKIN, (buf, context) -> {
            final String standId = buf.m_130277_();
            final int skin = buf.m_130242_();
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player)
                    debugGrantSelectedSkin(player, standId, skin);
            });
        });
        // The request has an empty payload. Settings and counts are sent only to the requester.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, REQUEST_USAGE_COUNTS, (buf, context) -> {
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player) {
                    syncServerSettings(player);
                    syncUsageCounts(player);
                }
            });
        });
        // Unknown keys are ignored. Otherwise the like for this player's UUID string is toggled
        // and fresh counts go to every online player.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, LIKE_SKIN, (buf, context) -> {
            final String key = buf.m_130277_();
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player && AdditionalStandSkins.isKnownUsageKey(key)) {
                    AdditionalSkinUsageData.get(player.m_20194_()).toggleLike(key, player.m_20148_().toString());
                    syncUsageCounts(player.m_20194_());
                }
            });
        });
        // The choice is stored by player UUID and then broadcast to all online players, the sender
        // included, so clients can apply it to that player.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SET_KING_CRIMSON_ENGLISH_VA, (buf, context) -> {
            final boolean enabled = buf.readBoolean();
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player) {
                    KingCrimsonEnglishVoiceState.set(player.m_20148_(), enabled);
                    syncKingCrimsonEnglishVaState(player.m_20194_(), player.m_20148_(), enabled);
                }
            });
        });
        // The choice is only stored on the server; nothing is sent back.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SET_STAR_PLATINUM_TIMESTOP_CONTROLS, (buf, context) -> {
            final StarPlatinumTimestopControls controls = readStarPlatinumTimestopControls(buf);
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player)
                    StarPlatinumTimestopControlState.set(player.m_20148_(), controls);
            });
        });
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CINDERELLAS_PARLOR_MARKET_TRADE, (buf, context) -> {
            final int tradeIndex = buf.m_130242_();
            context.queue(() -> {
                Player candidate = context.getPlayer();
                if (candidate instanceof ServerPlayer player)
                    purchaseCinderellasParlorTrade(player, tradeIndex);
            });
        });
    }

    /**
     * Payload for APPLY_SKIN: one skin index, read back by the APPLY_SKIN receiver.
     */
    public static FriendlyByteBuf writeApplySkin(int skin) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(skin);
        return buf;
    }

    /**
     * Payload for DEBUG_GRANT_SKIN: the stand id string, then the skin index, in the order the
     * receiver reads them.
     */
    public static FriendlyByteBuf writeDebugGrantSkin(String standId, int skin) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(standId);
        buf.m_130130_(skin);
        return buf;
    }

    /**
     * Outside creative mode, the parlor check runs before the mask check, so a player far from a
     * parlor only sees the parlor message. The skin must be selectable for the current stand type
     * and this username, must not be a hidden joke skin, and must differ from the current skin.
     * Only after all of these checks pass is the skin set. The summoned stand is refreshed, usage
     * is scheduled, and one mask is consumed, so a rejected or unchanged request never costs a
     * mask.
     */
    private static void applySelectedSkin(ServerPlayer player, int skin) {
        final boolean creative = player.m_150110_().f_35937_;
        final boolean hasParlorAccess = isNearCinderellasParlor(player);
        final boolean hasMask = hasCinderellaKissFourMask(player);
        if (!creative) {
            if (!hasParlorAccess) {
                player.m_5661_(Component.m_237115_("item.jcraft_additions.cinderella_kiss_four_mask.requires_parlor"), true);
                return;
            }
            if (!hasMask) {
                player.m_5661_(Component.m_237115_("jcraft_additions.gui.cinderellas_parlor.requires_mask"), true);
                return;
            }
        }

        final CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        final StandType type = standData.getType();
        if (!AdditionalStandSkins.isSelectable(type, skin, player.m_36316_().getName()))
            return;
        if (JCraftAdditionsConfig.hideJokeSkins() && AdditionalStandSkins.isJokeSkin(type, skin))
            return;
        if (standData.getSkin() == skin)
            return;

        standData.setSkin(skin);
        refreshSummonedStand(player, standData, type);
        AdditionalSkinUseTracker.schedule(player, type, skin);
        if (!creative)
            consumeCinderellaMask(player);
    }

    /**
     * Does nothing unless a stand is out and it matches the type being reskinned. Otherwise the
     * stand is desummoned, discarded if still present, and its reference cleared before a new
     * summon, so the new entity picks up the changed skin.
     */
    private static void refreshSummonedStand(ServerPlayer player, CommonStandComponent standData, StandType type) {
        final StandEntity<?, ?> stand = standData.getStand();
        if (stand == null || stand.getStandType() != type)
            return;

        stand.desummon(false);
        if (!stand.m_213877_())
            stand.m_146870_();
        standData.setStand(null);
        JCraft.summon(player.m_9236_(), player);
    }

    /**
     * Requires both the username in DEBUG_GRANT_USERNAME (compared ignoring case) and permission
     * level 2. Skin 0 means the default skin and skips the selectable and joke-skin checks, and no
     * usage is scheduled for it.
     */
    private static void debugGrantSelectedSkin(ServerPlayer player, String standId, int skin) {
        final String username = player.m_36316_().getName();
        if (!DEBUG_GRANT_USERNAME.equalsIgnoreCase(username) || !player.m_20310_(2))
            return;

        StandType type = findStandType(standId);
        if (type == null)
            return;

        final boolean defaultSkin = skin == 0;
        if (!defaultSkin) {
            if (!AdditionalStandSkins.isSelectable(type, skin, username))
                return;
            if (JCraftAdditionsConfig.hideJokeSkins() && AdditionalStandSkins.isJokeSkin(type, skin))
                return;
        }

        final CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        // Sets the stand type and skin in one call, so the player can be switched to a stand they
        // did not have.
        standData.setTypeAndSkin(type, defaultSkin ? 0 : skin, false);
        refreshEquippedStand(player, standData, type);
        if (!defaultSkin)
            AdditionalSkinUseTracker.schedule(player, type, skin);
    }

    /**
     * Unlike refreshSummonedStand, this always resummons, even when no stand was out or the old
     * stand was a different type, because the equipped type itself may have changed.
     */
    private static void refreshEquippedStand(ServerPlayer player, CommonStandComponent standData, StandType newStand) {
        StandEntity<?, ?> stand = standData.getStand();
        if (stand != null) {
            stand.desummon(false);
            if (!stand.m_213877_())
                stand.m_146870_();
        }
        standData.setStand(null);
        JCraft.summon(player.m_9236_(), player);
    }

    /**
     * Tries three lookups in order. First, a Crazy Diamond shortcut resolves to the addon stand
     * when that is registered. Next comes an exact namespaced id such as "jcraft:star_platinum"; a
     * malformed id yields null and is skipped. Last, registry paths are compared after
     * normalization, so "Star-Platinum" matches a path "star_platinum" because both become
     * "starplatinum". The first registry entry that matches wins. Null means nothing matched.
     */
    private static StandType findStandType(String standId) {
        if (isCrazyDiamondShortcutId(standId) && JRegistries.STAND_TYPE_REGISTRY.contains(CRAZY_DIAMOND_ADDON_STAND))
            return JRegistries.STAND_TYPE_REGISTRY.get(CRAZY_DIAMOND_ADDON_STAND);

        ResourceLocation exactId = ResourceLocation.m_135820_(standId);
        if (exactId != null && JRegistries.STAND_TYPE_REGISTRY.contains(exactId))
            return JRegistries.STAND_TYPE_REGISTRY.get(exactId);

        String normalizedStandId = normalizeStandId(standId);
        for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
            if (normalizeStandId(type.getId().m_135815_()).equals(normalizedStandId))
                return type;
        }
        return null;
    }

    private static boolean isCrazyDiamondShortcutId(String standId) {
        String normalizedStandId = normalizeStandId(standId);
        return "crazydiamond".equals(normalizedStandId) || "crazydiamondsub".equals(normalizedStandId);
    }

    /**
     * Lowercases the text and keeps only ASCII letters and digits. For example, "Crazy_Diamond
     * (Sub)" becomes "crazydiamondsub". Spaces, punctuation and non-ASCII characters are dropped,
     * and an empty or all-symbol input gives "".
     */
    private static String normalizeStandId(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))
                builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Scans the inventory's main item list and then a second list, returning true at the first
     * qualifying stack.
     */
    public static boolean hasCinderellaKissFourMask(Player player) {
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (hasCinderellaKissFourMask(stack))
                return true;
        for (ItemStack stack : player.m_150109_().f_35976_)
            if (hasCinderellaKissFourMask(stack))
                return true;
        return false;
    }

    /**
     * Qualifies only a Cinderella mask whose Cinderella's Kiss level is 4 or higher.
     */
    public static boolean hasCinderellaKissFourMask(ItemStack stack) {
        return stack.m_150930_(JItemRegistry.CINDERELLA_MASK.get())
                && CinderellasKissEnchantment.getCKLevel(stack) >= 4;
    }

    /**
     * Server settings pushed to clients; currently only whether joke skins are hidden.
     */
    public record ServerSettings(boolean hideJokeSkins) {
    }

    /**
     * Payload for CINDERELLAS_PARLOR_MARKET_TRADE: an index into CINDERELLAS_PARLOR_TRADES.
     */
    public static FriendlyByteBuf writeParlorMarketTrade(int tradeIndex) {
        final FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(tradeIndex);
        return buf;
    }

    /**
     * Checks run in order: parlor proximity, index bounds (0 to 11 for the 12 trades), then cost
     * item resolution. An unresolved id gives the registry's default item, and that aborts the
     * trade.
     */
    private static void purchaseCinderellasParlorTrade(ServerPlayer player, int tradeIndex) {
        if (!isNearCinderellasParlor(player))
            return;
        if (tradeIndex < 0 || tradeIndex >= CINDERELLAS_PARLOR_TRADES.length)
            return;

        ParlorTrade trade = CINDERELLAS_PARLOR_TRADES[tradeIndex];
        Item costItem = BuiltInRegistries.f_257033_.m_7745_(trade.costItemId());
        if (costItem == Items.f_41852_)
            return;
        // Payment happens before the mask is created, so a failed payment grants nothing.
        if (!consumeItems(player, costItem, trade.costCount())) {
            player.m_5661_(Component.m_237115_("jcraft_additions.gui.cinderellas_parlor.market.missing_items"), true);
            return;
        }

        ItemStack mask = cinderellasMask(trade.kissLevel());
        // If the inventory cannot take the mask, it falls back to dropping it for the player.
        if (!player.m_150109_().m_36054_(mask))
            player.m_36176_(mask, false);

        player.m_5661_(Component.m_237115_("jcraft_additions.gui.cinderellas_parlor.market.purchased"), true);
    }

    /**
     * Creative players pass without losing items. Only the main item list is counted and drained.
     * The first pass totals what is available, so nothing is removed unless the full cost can be
     * paid. For example, a cost of 25 emeralds against stacks of 16 and 16 gives 32 available. The
     * second pass then takes 16, leaving 9 to remove, and then takes 9 from the second stack.
     */
    private static boolean consumeItems(ServerPlayer player, Item item, int count) {
        if (player.m_150110_().f_35937_)
            return true;

        int available = 0;
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (stack.m_150930_(item))
                available += stack.m_41613_();
        if (available < count)
            return false;

        int remaining = count;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_150930_(item))
                continue;
            int removed = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(removed);
            remaining -= removed;
            if (remaining <= 0)
                break;
        }
        return true;
    }

    /**
     * A kiss level of 0 gives a plain mask with no enchantment; any positive level is applied as
     * Cinderella's Kiss at that level.
     */
    private static ItemStack cinderellasMask(int kissLevel) {
        ItemStack stack = new ItemStack(JItemRegistry.CINDERELLA_MASK.get());
        if (kissLevel > 0)
            stack.m_41663_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), kissLevel);
        return stack;
    }

    /**
     * Builds an id in the "minecraft" namespace for trade cost items.
     */
    private static ResourceLocation mc(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /**
     * Builds an id in the "jcraft" namespace for trade cost items.
     */
    private static ResourceLocation jc(String path) {
        return new ResourceLocation("jcraft", path);
    }

    /**
     * Checks every block in a box of 6 blocks horizontally and 4 vertically around the player's
     * block position. That is 13 × 9 × 13 = 1521 positions, and the check stops at the first
     * parlor block.
     */
    private static boolean isNearCinderellasParlor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos center = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-6, -4, -6), center.m_7918_(6, 4, 6)))
            if (level.m_8055_(pos).m_60713_(JCraftAdditionsRegistry.CINDERELLAS_PARLOR.get()))
                return true;
        return false;
    }

    /**
     * One player's King Crimson English voice choice as carried by SYNC_KING_CRIMSON_ENGLISH_VA.
     */
    public record KingCrimsonEnglishVaState(UUID playerId, boolean enabled) {
    }

    /**
     * REQUEST_USAGE_COUNTS needs no data, so the buffer is left empty.
     */
    public static FriendlyByteBuf writeUsageCountRequest() {
        return new FriendlyByteBuf(Unpooled.buffer());
    }

    public static FriendlyByteBuf writeLikeSkin(String key) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(key);
        return buf;
    }

    public static FriendlyByteBuf writeKingCrimsonEnglishVa(boolean enabled) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBoolean(enabled);
        return buf;
    }

    /**
     * A null choice is sent as DEFAULT. Because only the ordinal travels, client and server must
     * share the same enum constant order.
     */
    public static FriendlyByteBuf writeStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_((controls == null ? StarPlatinumTimestopControls.DEFAULT : controls).ordinal());
        return buf;
    }

    /**
     * Decodes through byOrdinal, so the meaning of an index depends on the shared enum order.
     */
    public static StarPlatinumTimestopControls readStarPlatinumTimestopControls(FriendlyByteBuf buf) {
        return StarPlatinumTimestopControls.byOrdinal(buf.m_130242_());
    }

    public static FriendlyByteBuf writeKingCrimsonEnglishVaState(UUID playerId, boolean enabled) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130077_(playerId);
        buf.writeBoolean(enabled);
        return buf;
    }

    public static KingCrimsonEnglishVaState readKingCrimsonEnglishVaState(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the UUID is read before the
        // boolean, matching the writer.
        return new KingCrimsonEnglishVaState(buf.m_130259_(), buf.readBoolean());
    }

    public static FriendlyByteBuf writeServerSettings() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBoolean(JCraftAdditionsConfig.hideJokeSkins());
        return buf;
    }

    public static ServerSettings readServerSettings(FriendlyByteBuf buf) {
        return new ServerSettings(buf.readBoolean());
    }

    /**
     * Writes two maps in a fixed order, uses then likes, which readUsageCounts depends on.
     */
    public static FriendlyByteBuf writeUsageCounts(AdditionalSkinUsageData.Snapshot snapshot) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        writeCountMap(buf, snapshot.uses());
        writeCountMap(buf, snapshot.likes());
        return buf;
    }

    /**
     * Writes a size prefix, then key and count pairs. Negative counts are sent as 0. An empty map
     * writes only a size of 0.
     */
    private static void writeCountMap(FriendlyByteBuf buf, Map<String, Integer> counts) {
        buf.m_130130_(counts.size());
        counts.forEach((key, count) -> {
            buf.m_130070_(key);
            buf.m_130130_(Math.max(0, count));
        });
    }

    public static AdditionalSkinUsageData.Snapshot readUsageCounts(FriendlyByteBuf buf) {
        // The two readCountMap calls run left to right, so the first map read becomes uses and the
        // second becomes likes.
        return new AdditionalSkinUsageData.Snapshot(readCountMap(buf), readCountMap(buf));
    }

    /**
     * Reads as many pairs as the size prefix says. A duplicate key would keep its last count.
     */
    private static Map<String, Integer> readCountMap(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < size; i++)
            counts.put(buf.m_130277_(), buf.m_130242_());
        return counts;
    }

    private static void syncUsageCounts(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, SYNC_USAGE_COUNTS,
                writeUsageCounts(AdditionalSkinUsageData.get(player.m_20194_()).snapshot()));
    }

    /**
     * Pushes the settings first, then one snapshot of counts to every online player.
     */
    public static void syncUsageCounts(MinecraftServer server) {
        syncServerSettings(server);
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_USAGE_COUNTS,
                writeUsageCounts(AdditionalSkinUsageData.get(server).snapshot()));
    }

    public static void syncServerSettings(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, SYNC_SERVER_SETTINGS, writeServerSettings());
    }

    public static void syncServerSettings(MinecraftServer server) {
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_SERVER_SETTINGS, writeServerSettings());
    }

    /**
     * Sends this player's time-stop uses, learned flag and sptw use count, keyed by their UUID,
     * only to that player.
     */
    public static void syncStarPlatinumTimestopProgress(ServerPlayer player) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        buf.m_130130_(progress.uses(player.m_20148_()));
        buf.writeBoolean(progress.hasLearned(player.m_20148_()));
        buf.m_130130_(progress.sptwUses(player.m_20148_()));
        NetworkManager.sendToPlayer(player, SYNC_STAR_PLATINUM_TIMESTOP_PROGRESS, buf);
    }

    /**
     * Sends to the players in the given level only. The tick count is raised to at least 1, so a
     * value of 0 or below is sent as 1.
     */
    public static void syncStarPlatinumTimestopAnimation(ServerLevel level, UUID standId, int hideStarFingerTicks) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130077_(standId);
        buf.m_130130_(Math.max(1, hideStarFingerTicks));
        NetworkManager.sendToPlayers(level.m_6907_(), SYNC_STAR_PLATINUM_TIMESTOP_ANIMATION, buf);
    }

    /**
     * Sends one packet per stored entry to the joining player; an empty store sends nothing.
     */
    private static void syncKingCrimsonEnglishVaStates(ServerPlayer player) {
        KingCrimsonEnglishVoiceState.snapshot().forEach((playerId, enabled) ->
                NetworkManager.sendToPlayer(player, SYNC_KING_CRIMSON_ENGLISH_VA, writeKingCrimsonEnglishVaState(playerId, enabled)));
    }

    private static void syncKingCrimsonEnglishVaState(MinecraftServer server, UUID playerId, boolean enabled) {
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_KING_CRIMSON_ENGLISH_VA,
                writeKingCrimsonEnglishVaState(playerId, enabled));
    }

    /**
     * Removes a single item from the first qualifying stack, searching the main list first and
     * then the second list, matching hasCinderellaKissFourMask.
     */
    private static void consumeCinderellaMask(ServerPlayer player) {
        if (player.m_150110_().f_35937_)
            return;

        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (hasCinderellaKissFourMask(stack)) {
                stack.m_41774_(1);
                return;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (hasCinderellaKissFourMask(stack)) {
                stack.m_41774_(1);
                return;
            }
        }
    }

    /**
     * One market entry: cost item id and count, plus the kiss level of the mask given in return.
     */
    private record ParlorTrade(ResourceLocation costItemId, int costCount, int kissLevel) {
    }


    /**
     * A client selects a trade by its position in this array, so reordering entries changes what
     * existing indices buy. This array is declared after the methods, but it relies only on the mc
     * and jc static methods, so it initializes without problems.
     */
    private static final ParlorTrade[] CINDERELLAS_PARLOR_TRADES = new ParlorTrade[] {
            new ParlorTrade(mc("emerald"), 15, 0),
            new ParlorTrade(mc("emerald"), 25, 1),
            new ParlorTrade(mc("emerald"), 35, 2),
            new ParlorTrade(mc("ender_pearl"), 16, 0),
            new ParlorTrade(mc("ender_eye"), 8, 1),
            new ParlorTrade(mc("ender_eye"), 10, 2),
            new ParlorTrade(mc("ender_eye"), 12, 3),
            new ParlorTrade(mc("ender_eye"), 15, 4),
            new ParlorTrade(jc("stellar_iron_ingot"), 1, 1),
            new ParlorTrade(jc("stand_arrow"), 1, 2),
            new ParlorTrade(jc("stand_arrow"), 2, 3),
            new ParlorTrade(jc("stand_arrow"), 3, 4)
    };
}
