/*
 * Static helpers that classify stand-disc stacks and move the Cheap Trick curse between entities
 * and discs. A Cheap Trick disc is either the dedicated registry item or a plain STAND_DISC whose
 * tag carries the Cheap Trick id. use attaches the curse from a held disc and leaves an empty disc
 * in its place. captureToHeldDisc removes the curse from a target and turns one held empty disc
 * into a Cheap Trick disc.
 */
package net.dalmelin.jcraft_additions.common.item;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class CheapTrickStandDisc {

    private static final String TAG_CURSE_ID = "JCraftAdditionsCurse";
    private static final String TAG_STAND_ID = "StandID";
    private static final String TAG_SKIN = "Skin";
    private static final String CHEAP_TRICK_ID = "jcraft_additions:cheap_trick";
    private static final ResourceLocation MODEL =
            new ResourceLocation("jcraft_additions", "stand_disc_cheap_trick_0");

    private CheapTrickStandDisc() {
    }

    public static boolean isCheapTrickDisc(final ItemStack stack) {
        final CompoundTag tag = stack.m_41783_();
        // && binds tighter than ||, so the tag check applies only to plain stand discs, and a
        // missing tag makes that side false.
        return isCheapTrickDiscItem(stack)
                || isVanillaStandDisc(stack) && tag != null && CHEAP_TRICK_ID.equals(tag.m_128461_(TAG_CURSE_ID));
    }

    public static boolean isStandDiscLike(final ItemStack stack) {
        return isVanillaStandDisc(stack) || isCheapTrickDisc(stack);
    }

    public static boolean isEmptyStandDisc(final ItemStack stack) {
        // Tagged plain discs are excluded, so a disc that carries the curse is never taken as
        // empty.
        return isVanillaStandDisc(stack)
                && !isCheapTrickDisc(stack)
                && StandDiscItem.isEmptyDisc(stack);
    }

    public static ItemStack create() {
        return new ItemStack(JCraftAdditionsRegistry.CHEAP_TRICK_STAND_DISC.get());
    }

    public static ItemStack emptyDisc() {
        return new ItemStack(JItemRegistry.STAND_DISC.get());
    }

    public static ResourceLocation model() {
        return MODEL;
    }

    public static InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand hand) {
        final ItemStack stack = player.m_21120_(hand);
        // When f_46443_ is set, the stack is returned untouched, with no curse check and no item
        // swap.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (CheapTrickEntity.hasCurse(player)) {
            player.m_5661_(Component.m_237115_("jcraft.disc.same_stand"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // The disc is swapped only after attachTo succeeds, so a failed attach leaves the held
        // disc in place.
        if (!CheapTrickEntity.attachTo(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        final ItemStack emptyDisc = emptyDisc();
        player.m_21008_(hand, emptyDisc);
        player.m_36335_().m_41524_(stack.m_41720_(), 20);
        return InteractionResultHolder.m_19096_(emptyDisc);
    }

    public static boolean captureToHeldDisc(final LivingEntity target, final LivingEntity holder) {
        if (!CheapTrickEntity.hasCurse(target)) {
            return false;
        }

        // Hands are tried in InteractionHand.values() order, and only the first one holding an
        // empty disc is used. If removing the curse there fails, false is returned without
        // checking the other hand or changing the stack.
        for (final InteractionHand hand : InteractionHand.values()) {
            final ItemStack held = holder.m_21120_(hand);
            if (isEmptyStandDisc(held)) {
                if (!CheapTrickEntity.removeFrom(target)) {
                    return false;
                }
                replaceOneEmptyDisc(holder, hand, held);
                return true;
            }
        }

        return false;
    }

    private static void replaceOneEmptyDisc(final LivingEntity holder, final InteractionHand hand, final ItemStack held) {
        final ItemStack cheapTrickDisc = create();
        // A lone disc is replaced in place. From a stack of 3, the hand keeps 2 and the new disc
        // goes to a player's inventory, or is dropped through m_36176_ if m_36054_ returns false;
        // a non-player gets it through m_19983_.
        if (held.m_41613_() <= 1) {
            holder.m_21008_(hand, cheapTrickDisc);
            return;
        }

        held.m_41774_(1);
        if (holder instanceof final Player player) {
            if (!player.m_150109_().m_36054_(cheapTrickDisc)) {
                player.m_36176_(cheapTrickDisc, false);
            }
        } else {
            holder.m_19983_(cheapTrickDisc);
        }
    }

    private static boolean isCheapTrickDiscItem(final ItemStack stack) {
        // The m_41619_ check runs first, so empty stacks never match.
        return !stack.m_41619_() && stack.m_150930_(JCraftAdditionsRegistry.CHEAP_TRICK_STAND_DISC.get());
    }

    private static boolean isVanillaStandDisc(final ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(JItemRegistry.STAND_DISC.get());
    }
}
