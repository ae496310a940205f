/*
 * Defines the mod's packet channels and the server-side handling behind them: skin application, a
 * debug grant, skin use and like counts, a King Crimson voice choice, Star Platinum timestop
 * controls and progress, and server settings. registerServerReceiver adds a join hook and the
 * client-to-server receivers. Each receiver reads its payload first, then does its player and
 * world work inside context.queue. Each write* helper builds a payload that a matching reader
 * decodes field by field in the same order, so a change on one side must be mirrored on the other.
 */
package net.dalmelin.jcraft_additions.common.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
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
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class AdditionalSkinNetworking {
    /**
     * Used only by debugGrantSelectedSkin, compared case-insensitively against the sender's
     * profile name; the sender must also pass m_20310_(2).
     */
    private static final String DEBUG_GRANT_USERNAME = "ExamplePlayer";
    /**
     * findStandType returns this entry when the requested id normalizes to crazydiamond or
     * crazydiamondsub, but only if the registry contains it.
     */
    private static final ResourceLocation CRAZY_DIAMOND_ADDON_STAND =
            new ResourceLocation("jcraft_cd", "crazy_diamond");

    /**
     * Channel ids: a packet reaches a receiver only when the sender and the registration use the
     * same namespace and path.
     */
    public static final ResourceLocation APPLY_SKIN = new ResourceLocation("jcraft_additions", "apply_additional_skin");
    public static final ResourceLocation DEBUG_GRANT_SKIN =
            new ResourceLocation("jcraft_additions", "debug_grant_additional_skin");
    public static final ResourceLocation REQUEST_USAGE_COUNTS =
            new ResourceLocation("jcraft_additions", "request_skin_usage_counts");
    public static final ResourceLocation SYNC_USAGE_COUNTS =
            new ResourceLocation("jcraft_additions", "sync_skin_usage_counts");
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
    public static final ResourceLocation SYNC_SERVER_SETTINGS =
            new ResourceLocation("jcraft_additions", "sync_server_settings");

    private AdditionalSkinNetworking() {
    }

    public static void registerServerReceiver() {
        // A joining player gets the current settings, every stored King Crimson voice choice and
        // its own timestop progress, without having to request them.
        PlayerEvent.PLAYER_JOIN.register(player -> {
            syncServerSettings(player);
            syncKingCrimsonEnglishVaStates(player);
            syncStarPlatinumTimestopProgress(player);
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, APPLY_SKIN, (buf, context) -> {
            // The payload is read before queueing, so the queued task captures only plain values;
            // m_130242_ here pairs with m_130130_ in writeApplySkin.
            int skin = buf.m_130242_();
            context.queue(() -> {
                Player player = context.getPlayer();
                // Only a ServerPlayer sender is handled; every skin check and change happens in
                // applySelectedSkin.
                if (player instanceof ServerPlayer serverPlayer) {
                    applySelectedSkin(serverPlayer, skin);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, DEBUG_GRANT_SKIN, (buf, context) -> {
            // Read order is standId then skin, matching writeDebugGrantSkin.
            String standId = buf.m_130277_();
            int skin = buf.m_130242_();
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer serverPlayer) {
                    debugGrantSelectedSkin(serverPlayer, standId, skin);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, REQUEST_USAGE_COUNTS, (buf, context) -> {
            // The request carries no payload; the reply sends settings first, then counts, to the
            // requester alone.
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer serverPlayer) {
                    syncServerSettings(serverPlayer);
                    syncUsageCounts(serverPlayer);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, LIKE_SKIN, (buf, context) -> {
            String key = buf.m_130277_();
            context.queue(() -> {
                Player player = context.getPlayer();
                // Keys that isKnownUsageKey rejects are dropped before the saved data is touched.
                // toggleLike is keyed by the sender's UUID string, and the refreshed counts go to
                // every online player, not only the sender.
                if (player instanceof ServerPlayer serverPlayer && AdditionalStandSkins.isKnownUsageKey(key)) {
                    AdditionalSkinUsageData.get(serverPlayer.m_20194_()).toggleLike(key, serverPlayer.m_20148_().toString());
                    syncUsageCounts(serverPlayer.m_20194_());
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SET_KING_CRIMSON_ENGLISH_VA, (buf, context) -> {
            boolean enabled = buf.readBoolean();
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer serverPlayer) {
                    // The choice is stored against the sender's UUID, then broadcast with that
                    // UUID so every online client can update that player's voice.
                    KingCrimsonEnglishVoiceState.set(serverPlayer.m_20148_(), enabled);
                    syncKingCrimsonEnglishVaState(serverPlayer.m_20194_(), serverPlayer.m_20148_(), enabled);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SET_STAR_PLATINUM_TIMESTOP_CONTROLS, (buf, context) -> {
            // Decoded through byOrdinal and stored per player UUID; nothing is sent back to the
            // client.
            StarPlatinumTimestopControls controls = readStarPlatinumTimestopControls(buf);
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer serverPlayer) {
                    StarPlatinumTimestopControlState.set(serverPlayer.m_20148_(), controls);
                }
            });
        });
    }

    /**
     * Client-side encoder for APPLY_SKIN: one value written with m_130130_ and read back with
     * m_130242_ by the receiver.
     */
    public static FriendlyByteBuf writeApplySkin(int skin) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(skin);
        return buf;
    }

    public static FriendlyByteBuf writeDebugGrantSkin(String standId, int skin) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(standId);
        buf.m_130130_(skin);
        return buf;
    }

    /**
     * Checks run in order and any failure returns with nothing changed: a qualifying mask in hand,
     * a skin selectable for the current stand type and username, not a hidden joke skin, and not
     * the skin already set. Only after all pass are the skin set, the summoned stand replaced, use
     * tracking scheduled and a mask consumed, so requesting the current skin costs no mask.
     */
    private static void applySelectedSkin(ServerPlayer player, int skin) {
        if (!hasCinderellaKissFourMask(player)) {
            return;
        }

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType type = standData.getType();
        if (!AdditionalStandSkins.isSelectable(type, skin, player.m_36316_().getName())) {
            return;
        }
        if (JCraftAdditionsConfig.hideJokeSkins() && AdditionalStandSkins.isJokeSkin(type, skin)) {
            return;
        }
        if (standData.getSkin() == skin) {
            return;
        }

        // The skin is stored before refreshSummonedStand, so the resummon happens after the
        // component already holds the new skin.
        standData.setSkin(skin);
        refreshSummonedStand(player, standData, type);
        AdditionalSkinUseTracker.schedule(player, type, skin);
        consumeCinderellaMask(player);
    }

    /**
     * Only a summoned stand of the same type is replaced; otherwise the method returns without
     * summoning.
     */
    private static void refreshSummonedStand(ServerPlayer player, CommonStandComponent standData, StandType type) {
        StandEntity<?, ?> stand = standData.getStand();
        if (stand == null || stand.getStandType() != type) {
            return;
        }
        // m_146870_ is called only if m_213877_ is still false after desummon(false); the
        // component's stand reference is cleared before JCraft.summon so the slot is empty when
        // the new stand is made.
        stand.desummon(false);
        if (!stand.m_213877_()) {
            stand.m_146870_();
        }
        standData.setStand(null);
        JCraft.summon(player.m_9236_(), player);
    }

    /**
     * Unlike applySelectedSkin, no mask is needed or consumed, the stand type itself is replaced
     * through setTypeAndSkin, and there is no same-skin early return.
     */
    private static void debugGrantSelectedSkin(ServerPlayer player, String standId, int skin) {
        String username = player.m_36316_().getName();
        if (!DEBUG_GRANT_USERNAME.equalsIgnoreCase(username) || !player.m_20310_(2)) {
            return;
        }

        // standId may be a loose name; findStandType resolves it, and a null result ends the
        // grant.
        StandType type = findStandType(standId);
        if (type == null || !AdditionalStandSkins.isSelectable(type, skin, username)) {
            return;
        }
        if (JCraftAdditionsConfig.hideJokeSkins() && AdditionalStandSkins.isJokeSkin(type, skin)) {
            return;
        }

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        standData.setTypeAndSkin(type, skin, false);
        refreshEquippedStand(player, standData, type);
        AdditionalSkinUseTracker.schedule(player, type, skin);
    }

    /**
     * Unlike refreshSummonedStand, any summoned stand is removed whatever its type, since the
     * equipped type has just changed; the summon runs even when no stand was out.
     */
    private static void refreshEquippedStand(ServerPlayer player, CommonStandComponent standData, StandType newStand) {
        StandEntity<?, ?> oldStand = standData.getStand();
        if (oldStand != null) {
            oldStand.desummon(false);
            if (!oldStand.m_213877_()) {
                oldStand.m_146870_();
            }
        }

        standData.setStand(null);
        JCraft.summon(player.m_9236_(), player);
    }

    /**
     * Resolution order: the Crazy Diamond shortcut, then standId parsed by m_135820_ (a null
     * result skips this step), then a scan comparing normalized m_135815_ values. For example
     * "Star_Platinum" normalizes to "starplatinum" and matches a registered id whose m_135815_
     * normalizes the same; the first match in iteration order wins, and null means none.
     */
    private static StandType findStandType(String standId) {
        if (isCrazyDiamondShortcutId(standId) && JRegistries.STAND_TYPE_REGISTRY.contains(CRAZY_DIAMOND_ADDON_STAND)) {
            return JRegistries.STAND_TYPE_REGISTRY.get(CRAZY_DIAMOND_ADDON_STAND);
        }

        ResourceLocation exactId = ResourceLocation.m_135820_(standId);
        if (exactId != null && JRegistries.STAND_TYPE_REGISTRY.contains(exactId)) {
            return JRegistries.STAND_TYPE_REGISTRY.get(exactId);
        }

        String normalizedStandId = normalizeStandId(standId);
        for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
            if (normalizeStandId(type.getId().m_135815_()).equals(normalizedStandId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Matches spellings such as "Crazy Diamond", "crazy_diamond" or "CRAZY-DIAMOND-SUB", since
     * normalization drops everything but letters and digits.
     */
    private static boolean isCrazyDiamondShortcutId(String standId) {
        String normalizedStandId = normalizeStandId(standId);
        return "crazydiamond".equals(normalizedStandId) || "crazydiamondsub".equals(normalizedStandId);
    }

    /**
     * Lowercases each character, then keeps only a-z and 0-9; for example "Crazy Diamond (Sub)"
     * becomes "crazydiamondsub".
     */
    private static String normalizeStandId(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Either hand qualifies, main hand checked first; consumeCinderellaMask checks the hands in
     * the same order.
     */
    public static boolean hasCinderellaKissFourMask(Player player) {
        return hasCinderellaKissFourMask(player.m_21120_(InteractionHand.MAIN_HAND))
                || hasCinderellaKissFourMask(player.m_21120_(InteractionHand.OFF_HAND));
    }

    /**
     * Needs both the registered Cinderella mask item and a getCKLevel of at least 4; a level-3
     * mask fails.
     */
    public static boolean hasCinderellaKissFourMask(ItemStack stack) {
        return stack.m_150930_(JItemRegistry.CINDERELLA_MASK.get()) && CinderellasKissEnchantment.getCKLevel(stack) >= 4;
    }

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

    public static FriendlyByteBuf writeStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // A null choice is sent as DEFAULT. Only the ordinal travels, so both sides must share the
        // enum's declaration order.
        buf.m_130130_((controls == null ? StarPlatinumTimestopControls.DEFAULT : controls).ordinal());
        return buf;
    }

    public static StarPlatinumTimestopControls readStarPlatinumTimestopControls(FriendlyByteBuf buf) {
        return StarPlatinumTimestopControls.byOrdinal(buf.m_130242_());
    }

    public static FriendlyByteBuf writeKingCrimsonEnglishVaState(UUID playerId, boolean enabled) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // UUID first, then the flag; readKingCrimsonEnglishVaState reads in that order.
        buf.m_130077_(playerId);
        buf.writeBoolean(enabled);
        return buf;
    }

    public static KingCrimsonEnglishVaState readKingCrimsonEnglishVaState(FriendlyByteBuf buf) {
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

    public static FriendlyByteBuf writeUsageCounts(AdditionalSkinUsageData.Snapshot snapshot) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Uses then likes, each written as a size followed by key and count pairs.
        writeCountMap(buf, snapshot.uses());
        writeCountMap(buf, snapshot.likes());
        return buf;
    }

    private static void writeCountMap(FriendlyByteBuf buf, java.util.Map<String, Integer> counts) {
        buf.m_130130_(counts.size());
        counts.forEach((key, count) -> {
            buf.m_130070_(key);
            // Negative counts are sent as 0, for example -3 becomes 0.
            buf.m_130130_(Math.max(0, count));
        });
    }

    public static AdditionalSkinUsageData.Snapshot readUsageCounts(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first readCountMap call gets
        // uses and the second gets likes, matching writeUsageCounts.
        return new AdditionalSkinUsageData.Snapshot(readCountMap(buf), readCountMap(buf));
    }

    private static java.util.Map<String, Integer> readCountMap(FriendlyByteBuf buf) {
        // A size of 0 gives an empty map; a repeated key keeps the last count read.
        int size = buf.m_130242_();
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        for (int i = 0; i < size; i++) {
            counts.put(buf.m_130277_(), buf.m_130242_());
        }
        return counts;
    }

    /**
     * Sends the snapshot only to this player, as the reply to REQUEST_USAGE_COUNTS.
     */
    private static void syncUsageCounts(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, SYNC_USAGE_COUNTS,
                writeUsageCounts(AdditionalSkinUsageData.get(player.m_20194_()).snapshot()));
    }

    public static void syncUsageCounts(net.minecraft.server.MinecraftServer server) {
        // Broadcast form: settings go out first, then the counts, to every player in m_11314_.
        syncServerSettings(server);
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_USAGE_COUNTS,
                writeUsageCounts(AdditionalSkinUsageData.get(server).snapshot()));
    }

    public static void syncServerSettings(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, SYNC_SERVER_SETTINGS, writeServerSettings());
    }

    public static void syncServerSettings(net.minecraft.server.MinecraftServer server) {
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_SERVER_SETTINGS, writeServerSettings());
    }

    public static void syncStarPlatinumTimestopProgress(ServerPlayer player) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        // Three fields in order: uses, the learned flag, then sptwUses, all for this player's
        // UUID; the client reader must follow the same order.
        buf.m_130130_(progress.uses(player.m_20148_()));
        buf.writeBoolean(progress.hasLearned(player.m_20148_()));
        buf.m_130130_(progress.sptwUses(player.m_20148_()));
        NetworkManager.sendToPlayer(player, SYNC_STAR_PLATINUM_TIMESTOP_PROGRESS, buf);
    }

    public static void syncStarPlatinumTimestopAnimation(
            net.minecraft.server.level.ServerLevel level,
            java.util.UUID standId,
            int hideStarFingerTicks) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130077_(standId);
        // Clamped to at least 1 tick, so 0 or negative input is sent as 1; only players in the
        // given level receive it.
        buf.m_130130_(Math.max(1, hideStarFingerTicks));
        NetworkManager.sendToPlayers(level.m_6907_(), SYNC_STAR_PLATINUM_TIMESTOP_ANIMATION, buf);
    }

    private static void syncKingCrimsonEnglishVaStates(ServerPlayer player) {
        // One packet per stored entry, so a joining player learns every known voice choice; an
        // empty snapshot sends nothing.
        KingCrimsonEnglishVoiceState.snapshot()
                .forEach((playerId, enabled) -> NetworkManager.sendToPlayer(player, SYNC_KING_CRIMSON_ENGLISH_VA,
                        writeKingCrimsonEnglishVaState(playerId, enabled)));
    }

    private static void syncKingCrimsonEnglishVaState(
            net.minecraft.server.MinecraftServer server,
            UUID playerId,
            boolean enabled) {
        NetworkManager.sendToPlayers(server.m_6846_().m_11314_(), SYNC_KING_CRIMSON_ENGLISH_VA,
                writeKingCrimsonEnglishVaState(playerId, enabled));
    }

    private static void consumeCinderellaMask(ServerPlayer player) {
        // A player with f_35937_ set keeps the mask. Otherwise one item is removed, from the main
        // hand if it qualifies, else from the off hand.
        if (player.m_150110_().f_35937_) {
            return;
        }

        ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
        if (hasCinderellaKissFourMask(mainHand)) {
            mainHand.m_41774_(1);
            return;
        }

        ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
        if (hasCinderellaKissFourMask(offHand)) {
            offHand.m_41774_(1);
        }
    }

    public record ServerSettings(boolean hideJokeSkins) {
    }

    public record KingCrimsonEnglishVaState(UUID playerId, boolean enabled) {
    }
}
