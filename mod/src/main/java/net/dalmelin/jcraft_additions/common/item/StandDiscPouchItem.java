/*
 * Keeps up to five stand discs as item tags in the "Items" list of the pouch's tag, and carries
 * out actions that arrive as an action id and an index through handlePouchAction. Taking moves a
 * stored disc into the player's inventory. Inserting copies one disc out of one of the first 36
 * inventory slots. Swapping equips the stored disc's stand and skin and writes the player's
 * previous stand back into the same slot. A swap also moves timestop progress between the
 * server-side progress data and the discs, then re-summons the stand. Each helper reads the list
 * again from the pouch tag, so that tag is the only state the methods share.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.StandDiscPouchNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalSkinUseTracker;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class StandDiscPouchItem extends Item {
    private static final String TAG_ITEMS = "Items";
    private static final String TAG_STAND_ID = "StandID";
    private static final String TAG_SKIN = "Skin";

    /**
     * Caps how many entries add will store, and caps the weight shown in the bar, the tooltip and
     * getStoredContents.
     */
    private static final int MAX_DISC_COUNT = 5;
    private static final int BAR_COLOR = Mth.m_14159_(0.95F, 0.73F, 0.28F);

    public StandDiscPouchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Returns the held stack unchanged and leaves the stored discs alone.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar appears only once at least one stored entry counts as a disc.
        return getContentWeight(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Integer division maps a weight of 0 to 5 onto 1 to 13. A weight of 3 gives 1 + 36 / 5 =
        // 8, and a weight of 5 gives 13. The min keeps the result at 13 because the weight is
        // already capped.
        return Math.min(1 + 12 * getContentWeight(stack) / MAX_DISC_COUNT, 13);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return BAR_COLOR;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Reuses the bundle fullness key to show the capped weight out of five.
        tooltip.add(Component.m_237110_("item.minecraft.bundle.fullness", getContentWeight(stack), MAX_DISC_COUNT).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.left_click.action")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.left_click.middle").m_130940_(ChatFormatting.BLUE))
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.left_click.move").m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.left_click.suffix").m_130940_(ChatFormatting.BLUE)));
        tooltip.add(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.right_click.action")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.right_click.middle").m_130940_(ChatFormatting.BLUE))
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.right_click.equip").m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_disc_pouch.tooltip.right_click.suffix").m_130940_(ChatFormatting.BLUE)));
    }

    @Override
    public void m_142023_(ItemEntity entity) {
        // Hands every non-empty stored stack to ItemUtils with this item entity, including any
        // entries past the five-disc cap.
        ItemUtils.m_150952_(entity, getContents(entity.m_32055_()).stream());
    }

    @Override
    public boolean m_142095_() {
        return false;
    }

    public static boolean wasRecentlyAttacked(CombatTracker combatTracker) {
        return JCraft.wasRecentlyAttacked(combatTracker);
    }

    /**
     * Reads the hand again and checks that it still holds a pouch before acting. An unknown action
     * id returns false, and true means the action changed the pouch or the player.
     */
    public static boolean handlePouchAction(ServerPlayer player, InteractionHand hand, int index, int actionId) {
        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof StandDiscPouchItem)) {
            return false;
        }

        return switch (actionId) {
            case StandDiscPouchNetworking.ACTION_TAKE -> takeDiscAt(player, stack, index);
            case StandDiscPouchNetworking.ACTION_SWAP -> swapDiscAt(player, stack, index);
            case StandDiscPouchNetworking.ACTION_INSERT_PLAYER_SLOT -> insertFromPlayerSlot(player, stack, index);
            default -> false;
        };
    }

    /**
     * Returns an immutable copy of the first five non-empty entries, in stored order.
     */
    public static List<ItemStack> getStoredContents(ItemStack stack) {
        List<ItemStack> contents = getContents(stack);
        return contents.size() <= MAX_DISC_COUNT ? List.copyOf(contents) : List.copyOf(contents.subList(0, MAX_DISC_COUNT));
    }

    private static boolean swapDiscAt(Player player, ItemStack pouch, int index) {
        // The combat check runs before anything is read, unless the config allows swapping in
        // combat. The player gets a status message instead.
        if (!JCraftAdditionsConfig.canSwapStandDiscsInCombat() && wasRecentlyAttacked(player.m_21231_())) {
            player.m_5661_(Component.m_237115_("jcraft.disc.combat"), true);
            return false;
        }

        ListTag items = getItems(pouch);
        // The index is a position in the raw tag list, not in the filtered contents.
        if (index < 0 || index >= items.size()) {
            return false;
        }

        ItemStack cursorDisc = ItemStack.m_41712_(items.m_128728_(index));
        // An entry that is not a disc is deleted from the pouch rather than returned, and the swap
        // fails.
        if (!isStandDisc(cursorDisc)) {
            removeItemAt(pouch, index);
            return false;
        }

        // A Cheap Trick disc does not change the stand. It attaches the curse instead. The slot
        // then holds an empty Cheap Trick disc, and a player who already carries the curse is
        // refused.
        if (CheapTrickStandDisc.isCheapTrickDisc(cursorDisc)) {
            if (CheapTrickEntity.hasCurse(player)) {
                player.m_5661_(Component.m_237115_("jcraft.disc.same_stand"), true);
                return false;
            }
            if (!CheapTrickEntity.attachTo(player)) {
                return false;
            }

            replaceItemAt(pouch, index, CheapTrickStandDisc.emptyDisc());
            // Puts the pouch item on a 20-tick cooldown, just as a normal swap does.
            player.m_36335_().m_41524_(pouch.m_41720_(), 20);
            playRemoveOneSound(player);
            return true;
        }

        StandType cursorStand = StandDiscItem.getStandType(cursorDisc);
        int cursorSkin = StandDiscItem.getSkin(cursorDisc);
        // The skin permission is checked against the profile name, and only when the disc holds a
        // stand.
        if (cursorStand != null && !AdditionalStandSkins.canUse(cursorStand, cursorSkin, player.m_36316_().getName())) {
            player.m_5661_(Component.m_237115_("jcraft_additions.message.no_skin_permission"), true);
            return false;
        }
        // An exclusive stand that is already in use cannot be equipped from the pouch.
        if (cursorStand != null && JCraft.getExclusiveStandsData() != null && JCraft.getExclusiveStandsData().isStandUsed(cursorStand)) {
            player.m_5661_(Component.m_237115_("jcraft.disc.stand_in_use"), true);
            return false;
        }

        // Snapshots the player's stand, skin and progress before setTypeAndSkin overwrites them,
        // because these values go onto the disc written back later.
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType playerStand = standData.getType();
        int playerSkin = standData.getSkin();
        boolean playerStandHasTimestopProgress = StarPlatinumTimestopProgressData.hasTimestopProgress(playerStand);
        boolean cursorStandHasTimestopProgress = StarPlatinumTimestopProgressData.hasTimestopProgress(cursorStand);
        // Progress is read only for a ServerPlayer and for stands that track timestop progress.
        // Otherwise uses are 0 and learned is false.
        int playerStarPlatinumUses = playerStandHasTimestopProgress && player instanceof ServerPlayer serverPlayer
                ? StarPlatinumTimestopProgressData.get(serverPlayer.m_20194_()).uses(serverPlayer.m_20148_(), playerStand)
                : 0;
        boolean playerStarPlatinumLearned = playerStandHasTimestopProgress && player instanceof ServerPlayer serverPlayer
                && StarPlatinumTimestopProgressData.get(serverPlayer.m_20194_()).hasLearned(serverPlayer.m_20148_(), playerStand);
        int cursorStarPlatinumUses = cursorStandHasTimestopProgress && player instanceof ServerPlayer serverPlayer
                ? StarPlatinumTimestopProgressData.readDiscUses(cursorDisc, cursorStand, serverPlayer.m_20148_())
                : 0;
        boolean cursorStarPlatinumLearned = cursorStandHasTimestopProgress && player instanceof ServerPlayer serverPlayer
                && StarPlatinumTimestopProgressData.readDiscLearned(cursorDisc, cursorStand, serverPlayer.m_20148_());
        // Same stand with the same skin refuses with a message. A disc with no stand, held by a
        // player with no stand, fails silently. Same stand with a different skin goes on and swaps
        // the skins.
        if (cursorStand == playerStand && (cursorStand == null || cursorSkin == playerSkin)) {
            if (cursorStand != null) {
                player.m_5661_(Component.m_237115_("jcraft.disc.same_stand"), true);
            }
            return false;
        }

        // A null stand from a blank disc clears the player's stand.
        standData.setTypeAndSkin(cursorStand, cursorSkin, false);
        if (cursorStand != null && player instanceof ServerPlayer serverPlayer) {
            AdditionalSkinUseTracker.schedule(serverPlayer, cursorStand, cursorSkin);
        }

        // The player's old stand goes into the same slot, so the entry count stays the same. If
        // the player had no stand, this writes a blank disc.
        replaceItemAt(pouch, index, discFor(player, playerStand, playerSkin, playerStarPlatinumUses, playerStarPlatinumLearned));
        // Move timestop progress from the player onto the stored disc and from the equipped disc onto the player
        if (player instanceof ServerPlayer serverPlayer) {
            StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(serverPlayer.m_20194_());
            boolean changed = false;
            if (playerStandHasTimestopProgress) {
                // The player's record for the old stand is reset to 0 and not learned, because
                // that progress now travels on the disc. The changed flag tracks whether any
                // stored value moved.
                changed |= progress.setUses(serverPlayer.m_20148_(), playerStand, 0) != playerStarPlatinumUses;
                changed |= progress.setLearned(serverPlayer.m_20148_(), playerStand, false) != playerStarPlatinumLearned;
            }
            if (cursorStandHasTimestopProgress) {
                int previousCursorStandUses = progress.uses(serverPlayer.m_20148_(), cursorStand);
                changed |= progress.setUses(serverPlayer.m_20148_(), cursorStand, cursorStarPlatinumUses) != previousCursorStandUses;
                changed |= progress.setLearned(serverPlayer.m_20148_(), cursorStand, cursorStarPlatinumLearned);
                // Also records the disc's values as the player's last progress for the equipped
                // stand.
                progress.recordLastProgress(serverPlayer.m_20148_(), cursorStand, cursorStarPlatinumUses, cursorStarPlatinumLearned);
            }
            // The client is synced only when some stored value actually changed.
            if (changed) {
                AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(serverPlayer);
            }
        }
        // Runs after the type change so that the new summon uses the newly set stand.
        refreshSummonedStand(player, standData, cursorStand);
        player.m_36335_().m_41524_(pouch.m_41720_(), 20);
        playRemoveOneSound(player);
        return true;
    }

    private static boolean takeDiscAt(Player player, ItemStack pouch, int index) {
        ListTag items = getItems(pouch);
        if (index < 0 || index >= items.size()) {
            return false;
        }

        // Non-disc entries are deleted here the same way as in a swap.
        ItemStack disc = ItemStack.m_41712_(items.m_128728_(index));
        if (!isStandDisc(disc)) {
            removeItemAt(pouch, index);
            return false;
        }

        // The entry is removed before the inventory call. If that call returns false, the disc is
        // passed to m_36176_ instead.
        removeItemAt(pouch, index);
        if (!player.m_150109_().m_36054_(disc)) {
            player.m_36176_(disc, false);
        }
        playRemoveOneSound(player);
        return true;
    }

    private static boolean insertFromPlayerSlot(Player player, ItemStack pouch, int slotIndex) {
        // Slot indices 0 to 35 are accepted, and a pouch whose weight is already five rejects the
        // insert.
        if (slotIndex < 0 || slotIndex >= 36 || getContentWeight(pouch) >= MAX_DISC_COUNT) {
            return false;
        }

        ItemStack disc = player.m_150109_().m_8020_(slotIndex);
        if (!isStandDisc(disc)) {
            return false;
        }

        // Only a one-disc copy is added. The real stack shrinks only after add succeeds, so a
        // failed add leaves the inventory untouched.
        ItemStack oneDisc = disc.m_255036_(1);
        if (add(pouch, oneDisc) <= 0) {
            return false;
        }

        disc.m_41774_(1);
        player.m_150109_().m_6596_();
        playInsertSound(player);
        return true;
    }

    /**
     * Writes StandID and Skin straight into the tag. A null stand gives a plain disc with no tag,
     * and progress is stored on the disc only for a server player.
     */
    private static ItemStack discFor(Player player, @Nullable StandType standType, int skin, int starPlatinumUses, boolean starPlatinumLearned) {
        ItemStack disc = new ItemStack(JItemRegistry.STAND_DISC.get());
        if (standType != null) {
            CompoundTag tag = disc.m_41784_();
            tag.m_128359_(TAG_STAND_ID, standType.getId().toString());
            tag.m_128405_(TAG_SKIN, skin);
            if (player instanceof ServerPlayer serverPlayer) {
                StarPlatinumTimestopProgressData.storeDiscProgress(disc, standType, serverPlayer, starPlatinumUses, starPlatinumLearned);
            }
        }
        return disc;
    }

    /**
     * Desummons the old stand entity and passes it to m_146870_ unless m_213877_ already reports
     * true. It clears the component's reference, and summons again only when a stand is now set.
     */
    private static void refreshSummonedStand(Player player, CommonStandComponent standData, @Nullable StandType newStandType) {
        StandEntity<?, ?> stand = standData.getStand();
        if (stand != null) {
            stand.desummon();
            if (!stand.m_213877_()) {
                stand.m_146870_();
            }
        }
        standData.setStand(null);

        if (newStandType != null) {
            JCraft.summon(player.m_9236_(), player);
        }
    }

    private static boolean isStandDisc(ItemStack stack) {
        return CheapTrickStandDisc.isStandDiscLike(stack);
    }

    /**
     * Adds min(stack count, free entries) single-disc entries. For example, a stack of 3 going
     * into a pouch with 4 entries adds 1 and returns 1. Free space counts raw list entries,
     * including ones that are not discs.
     */
    private static int add(ItemStack pouch, ItemStack disc) {
        if (!isStandDisc(disc)) {
            return 0;
        }

        int maxToAdd = Math.min(disc.m_41613_(), MAX_DISC_COUNT - getItems(pouch).size());
        if (maxToAdd <= 0) {
            return 0;
        }

        ListTag items = getOrCreateItems(pouch);
        for (int i = 0; i < maxToAdd; i++) {
            CompoundTag itemTag = new CompoundTag();
            disc.m_255036_(1).m_41739_(itemTag);
            items.add(itemTag);
        }
        return maxToAdd;
    }

    /**
     * An out-of-range index is ignored. The replacement is always stored with a count of 1.
     */
    private static void replaceItemAt(ItemStack pouch, int index, ItemStack stack) {
        ListTag items = getItems(pouch);
        if (index < 0 || index >= items.size()) {
            return;
        }

        CompoundTag itemTag = new CompoundTag();
        stack.m_255036_(1).m_41739_(itemTag);
        items.set(index, itemTag);
    }

    /**
     * Removing the last entry also deletes the Items key, so an emptied pouch has the same tag as
     * a fresh one.
     */
    private static void removeItemAt(ItemStack pouch, int index) {
        ListTag items = getItems(pouch);
        if (index < 0 || index >= items.size()) {
            return;
        }

        items.remove(index);
        if (items.isEmpty()) {
            pouch.m_41749_(TAG_ITEMS);
        }
    }

    /**
     * Entries that load as empty stacks are skipped.
     */
    private static List<ItemStack> getContents(ItemStack pouch) {
        List<ItemStack> contents = new ArrayList<>();
        ListTag items = getItems(pouch);
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(items.m_128728_(i));
            if (!stack.m_41619_()) {
                contents.add(stack);
            }
        }
        return contents;
    }

    /**
     * Only disc entries count, each counting as at least 1, and the total is capped at five.
     * Entries with counts 1, 1 and 2 give 4.
     */
    private static int getContentWeight(ItemStack pouch) {
        int weight = 0;
        for (ItemStack content : getContents(pouch)) {
            if (isStandDisc(content)) {
                weight += Math.max(1, content.m_41613_());
            }
        }
        return Math.min(weight, MAX_DISC_COUNT);
    }

    /**
     * Without a tag this returns a detached empty list, so writes to it are lost. For that reason
     * add writes through getOrCreateItems, and the type id 10 selects compound entries.
     */
    private static ListTag getItems(ItemStack pouch) {
        CompoundTag tag = pouch.m_41783_();
        return tag == null ? new ListTag() : tag.m_128437_(TAG_ITEMS, 10);
    }

    private static ListTag getOrCreateItems(ItemStack pouch) {
        CompoundTag tag = pouch.m_41784_();
        if (!tag.m_128441_(TAG_ITEMS)) {
            tag.m_128365_(TAG_ITEMS, new ListTag());
        }
        return tag.m_128437_(TAG_ITEMS, 10);
    }

    private static void playInsertSound(Entity entity) {
        // The pitch is randomised between 0.8 and 1.2.
        entity.m_5496_(SoundEvents.f_184215_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    private static void playRemoveOneSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184216_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }
}
