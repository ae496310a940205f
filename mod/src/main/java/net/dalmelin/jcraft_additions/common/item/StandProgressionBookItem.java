/*
 * Item that, when m_7203_ runs on the server, shows the player a written book of their timestop
 * progress without changing their inventory. The book is built from the last recorded values in
 * StarPlatinumTimestopProgressData. It has an intro page, a Star Platinum page and a Star Platinum
 * The World page, each stored as serialized JSON text.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class StandProgressionBookItem extends Item {
    public StandProgressionBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The book is sent and the stat is awarded only when level.f_46443_ is false and the
        // player is a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            openProgressBook(serverPlayer, hand);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.jcraft_additions.stand_progression_book.tooltip").m_130940_(ChatFormatting.GRAY));
    }

    private static void openProgressBook(ServerPlayer player, InteractionHand hand) {
        ItemStack book = createBook(player);
        // Copies the real stack before any packet is sent so that the final packet restores it as
        // it was. The main hand maps to the selected hotbar index, and 40 is the offhand's
        // inventory index.
        ItemStack originalStack = player.m_21120_(hand).m_41777_();
        int slot = hand == InteractionHand.MAIN_HAND ? player.m_150109_().f_35977_ : 40;

        // Briefly show a written book in the hand slot so the client opens it, then restore the real stack
        player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-2, 0, slot, book));
        // The order matters. The book must sit in the slot before the open packet arrives, and the
        // real item is sent back right afterwards. Container id -2 writes straight into the
        // player's inventory slot.
        player.f_8906_.m_9829_(new ClientboundOpenBookPacket(hand));
        player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-2, 0, slot, originalStack));
    }

    private static ItemStack createBook(ServerPlayer player) {
        StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        // These are last-recorded values from the progress data, not the stand the player has
        // equipped now.
        int starPlatinumUses = progress.lastUses(player.m_20148_());
        int starPlatinumTheWorldUses = progress.lastSptwUses(player.m_20148_());

        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", Component.m_237115_("item.jcraft_additions.stand_progression_book.title").getString());
        tag.m_128359_("author", Component.m_237115_("itemGroup.jcraft_additions.main").getString());
        tag.m_128344_("generation", (byte) 0);
        // Marks the book's text as already resolved, so the client shows the JSON pages as given.
        tag.m_128379_("resolved", true);

        ListTag pages = new ListTag();
        pages.add(page(Component.m_237115_("item.jcraft_additions.stand_progression_book.title").m_130940_(ChatFormatting.GOLD)
                .m_7220_(Component.m_237113_("\n\n").m_130940_(ChatFormatting.BLACK))
                .m_7220_(Component.m_237115_("item.jcraft_additions.stand_progression_book.page.intro").m_130940_(ChatFormatting.BLACK))));
        pages.add(progressPage(
                Component.m_237115_("jcraft_additions.stand.star_platinum"),
                progress.lastLearned(player.m_20148_()),
                StarPlatinumTimestopProgressData.upgradeForUses(starPlatinumUses),
                StarPlatinumTimestopProgressData.durationForUses(starPlatinumUses),
                starPlatinumUses
        ));
        // The Star Platinum The World page is always drawn as learned, while the Star Platinum
        // page depends on lastLearned.
        pages.add(progressPage(
                Component.m_237115_("jcraft_additions.stand.star_platinum_the_world"),
                true,
                StarPlatinumTimestopProgressData.sptwUpgradeForUses(starPlatinumTheWorldUses),
                StarPlatinumTimestopProgressData.sptwDurationForUses(starPlatinumTheWorldUses),
                starPlatinumTheWorldUses
        ));
        tag.m_128365_("pages", pages);
        return book;
    }

    /**
     * An unlearned stand shows only its name and a not-learned line. Otherwise the page lists the
     * upgrade level, the duration converted from ticks to seconds text, and the use count.
     */
    private static StringTag progressPage(Component standName, boolean learned, int upgrade, int durationTicks, int uses) {
        MutableComponent content = standName.m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237113_("\n\n").m_130940_(ChatFormatting.BLACK));
        if (!learned) {
            return page(content.m_7220_(Component.m_237115_("item.jcraft_additions.stand_progression_book.page.not_learned").m_130940_(ChatFormatting.DARK_GRAY)));
        }

        return page(content.m_7220_(Component.m_237110_("item.jcraft_additions.stand_progression_book.page.upgrade", upgrade).m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_("\n").m_130940_(ChatFormatting.BLACK))
                .m_7220_(Component.m_237110_("jcraft_additions.timestop.description", StarPlatinumTimestopProgressData.secondsTextForTicks(durationTicks)).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237113_("\n\n").m_130940_(ChatFormatting.BLACK))
                .m_7220_(Component.m_237110_("item.jcraft_additions.stand_progression_book.page.uses", uses).m_130940_(ChatFormatting.BLACK)));
    }

    private static StringTag page(Component component) {
        // Written book pages are stored as JSON strings, so the component is serialized before
        // being wrapped in a StringTag.
        return StringTag.m_129297_(Component.Serializer.m_130703_(component));
    }
}
