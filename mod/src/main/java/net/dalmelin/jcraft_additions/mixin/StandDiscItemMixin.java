/*
 * Extends the stand disc item so it can lift the combat lock on disc swaps, hand Cheap Trick discs
 * to their own use and tooltip code, refuse discs whose skin the player may not use, and carry
 * Star Platinum timestop progress between the player and the disc. The use hooks work in pairs.
 * The head hook snapshots the player's stand and the disc into a per-player map before the
 * original swap runs. The return hook takes that snapshot out, compares it with the stand the
 * player now has, and only then moves progress. Tooltip hooks either replace the original text or
 * add a timestop line after it.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandData;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumDiscContext;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With remap off, target names are matched exactly as written, so each hook below is declared once
 * for every method name it may meet, and require = 0 lets any hook that finds no target be
 * skipped. The static snapshot map is shared by all disc stacks and keyed by player UUID.
 */
@Mixin(value = StandDiscItem.class, remap = false)
public abstract class StandDiscItemMixin {
    // Stand state captured at the head of use, consumed at its return.
    @Unique
    private static final Map<UUID, StarPlatinumDiscContext> JCRAFT_ADDITIONS$STAR_PLATINUM_DISC_CONTEXTS =
            new ConcurrentHashMap<>();
    /**
     * Non-extra skin numbers below this count keep the original tooltip. For example, non-extra
     * skin 2 keeps the stock text, while skin 5 gets the replacement tooltip built below.
     */
    @Unique
    private static final int JCRAFT_ADDITIONS$VANILLA_STAND_DISC_SKIN_COLOR_COUNT = 4;

    /**
     * Replaces the combat check inside use. The swap is blocked only when the config forbids
     * combat swaps and StandDiscPouchItem.wasRecentlyAttacked reports a recent hit, so turning the
     * option on makes this always return false. The next three redirects apply the same rule to
     * other names and descriptors of the same call.
     */
    @Redirect(
            method = "use",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/JCraft;wasRecentlyAttacked(Lnet/minecraft/world/damagesource/CombatTracker;)Z"
            ),
            require = 0
    )
    private boolean jcraft_additions$allowStandDiscSwapInCombatNamed(final CombatTracker tracker) {
        return !JCraftAdditionsConfig.canSwapStandDiscsInCombat()
                && StandDiscPouchItem.wasRecentlyAttacked(tracker);
    }

    @Redirect(
            method = "use",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/JCraft;wasRecentlyAttacked(Lnet/minecraft/class_1283;)Z"
            ),
            require = 0
    )
    private boolean jcraft_additions$allowStandDiscSwapInCombatIntermediary(final CombatTracker tracker) {
        return !JCraftAdditionsConfig.canSwapStandDiscsInCombat()
                && StandDiscPouchItem.wasRecentlyAttacked(tracker);
    }

    @Redirect(
            method = "method_7836",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/JCraft;wasRecentlyAttacked(Lnet/minecraft/class_1283;)Z"
            ),
            require = 0
    )
    private boolean jcraft_additions$allowStandDiscSwapInCombatFabricUse(final CombatTracker tracker) {
        return !JCraftAdditionsConfig.canSwapStandDiscsInCombat()
                && StandDiscPouchItem.wasRecentlyAttacked(tracker);
    }

    @Redirect(
            method = "m_7203_",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/JCraft;wasRecentlyAttacked(Lnet/minecraft/world/damagesource/CombatTracker;)Z"
            ),
            require = 0
    )
    private boolean jcraft_additions$allowStandDiscSwapInCombatForgeRuntime(final CombatTracker tracker) {
        return !JCraftAdditionsConfig.canSwapStandDiscsInCombat()
                && StandDiscPouchItem.wasRecentlyAttacked(tracker);
    }

    /**
     * Cheap Trick discs get their own use result and skip everything else, including the snapshot.
     * For other discs, a server player's snapshot is taken before the skin check, so a refused
     * disc still leaves an entry behind. A refusal cancels the original use and ends with
     * InteractionResultHolder.m_19100_ wrapping the unchanged stack. Because the call is cancelled
     * at its head, the return hooks do not run for that call.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$denyUnauthorizedPrivateSkinDisc(Level world,
                                                                  Player user,
                                                                  InteractionHand hand,
                                                                  CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // When world.f_46443_ is set, the original use runs without any of these checks.
        if (world.f_46443_) return;
        ItemStack stack = user.m_21120_(hand);
        if (CheapTrickStandDisc.isCheapTrickDisc(stack)) {
            cir.setReturnValue(CheapTrickStandDisc.use(world, user, hand));
            return;
        }
        if (user instanceof ServerPlayer serverPlayer) {
            jcraft_additions$captureStarPlatinumDiscContext(serverPlayer, stack);
        }
        StandType type = StandDiscItem.getStandType(stack);
        int skin = StandDiscItem.getSkin(stack);
        // A disc with no stand type is never checked. Otherwise AdditionalStandSkins.canUse
        // decides from the stand type, the skin number and the name from user.m_36316_().
        if (type != null && !AdditionalStandSkins.canUse(type, skin, user.m_36316_().getName())) {
            user.m_5661_(Component.m_237115_("jcraft_additions.message.no_skin_permission"), true);
            cir.setReturnValue(InteractionResultHolder.m_19100_(stack));
        }
    }

    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$denyUnauthorizedPrivateSkinDiscFabricUse(Level world,
                                                                           Player user,
                                                                           InteractionHand hand,
                                                                           CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        jcraft_additions$denyUnauthorizedPrivateSkinDisc(world, user, hand, cir);
    }

    @Inject(method = "m_7203_", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$denyUnauthorizedPrivateSkinDiscForgeRuntime(Level world,
                                                                              Player user,
                                                                              InteractionHand hand,
                                                                              CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        jcraft_additions$denyUnauthorizedPrivateSkinDisc(world, user, hand, cir);
    }

    /**
     * Return hooks finish the bookkeeping begun by the head hook. The two that follow do the same
     * for the other method names.
     */
    @Inject(method = "use", at = @At("RETURN"), require = 0)
    private void jcraft_additions$storeStarPlatinumProgressInDisc(Level world,
                                                                  Player user,
                                                                  InteractionHand hand,
                                                                  CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        jcraft_additions$storeStarPlatinumProgressInDiscResult(world, user, hand, cir);
    }

    @Inject(method = "method_7836", at = @At("RETURN"), require = 0)
    private void jcraft_additions$storeStarPlatinumProgressInDiscFabricUse(Level world,
                                                                           Player user,
                                                                           InteractionHand hand,
                                                                           CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        jcraft_additions$storeStarPlatinumProgressInDiscResult(world, user, hand, cir);
    }

    @Inject(method = "m_7203_", at = @At("RETURN"), require = 0)
    private void jcraft_additions$storeStarPlatinumProgressInDiscForgeRuntime(Level world,
                                                                              Player user,
                                                                              InteractionHand hand,
                                                                              CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        jcraft_additions$storeStarPlatinumProgressInDiscResult(world, user, hand, cir);
    }

    /**
     * Each head hook on the tooltip method delegates to the shared renderer, which cancels the
     * original only when it has written its own lines.
     */
    @Inject(method = "appendHoverText", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinTooltipNamed(ItemStack stack,
                                                                   @Nullable Level world,
                                                                   List<Component> tooltip,
                                                                   TooltipFlag tooltipFlag,
                                                                   CallbackInfo ci) {
        jcraft_additions$renderAdditionalSkinTooltip(stack, tooltip, ci);
    }

    @Inject(method = "method_7851", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinTooltipIntermediary(ItemStack stack,
                                                                          @Nullable Level world,
                                                                          List<Component> tooltip,
                                                                          TooltipFlag tooltipFlag,
                                                                          CallbackInfo ci) {
        jcraft_additions$renderAdditionalSkinTooltip(stack, tooltip, ci);
    }

    @Inject(method = "m_7373_", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$renderAdditionalSkinTooltipForgeRuntime(ItemStack stack,
                                                                          @Nullable Level world,
                                                                          List<Component> tooltip,
                                                                          TooltipFlag tooltipFlag,
                                                                          CallbackInfo ci) {
        jcraft_additions$renderAdditionalSkinTooltip(stack, tooltip, ci);
    }

    /**
     * Cheap Trick discs show only the mod label and the Cheap Trick name. Any other disc that
     * passes the check below gets a full replacement: the mod label for extra skins, then the
     * stand name (light purple for evolution stands, gray otherwise), then the skin's display name
     * in gold, then a gray credit line when an extra skin has one, and finally the timestop line.
     */
    @Unique
    private void jcraft_additions$renderAdditionalSkinTooltip(ItemStack stack,
                                                              List<Component> tooltip,
                                                              CallbackInfo ci) {
        if (CheapTrickStandDisc.isCheapTrickDisc(stack)) {
            tooltip.add(Component.m_237115_("itemGroup.jcraft_additions.main")
                    .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW)));
            tooltip.add(Component.m_237115_("entity.jcraft_additions.cheap_trick")
                    .m_130938_(style -> style.m_131140_(ChatFormatting.GOLD)));
            ci.cancel();
            return;
        }

        StandType type = StandDiscItem.getStandType(stack);
        int skin = StandDiscItem.getSkin(stack);
        boolean extraSkin = AdditionalStandSkins.isExtraSkin(type, skin);
        // For example, non-extra skin 3 returns here, so the original tooltip runs and the tail
        // hook adds the timestop line afterwards. Non-extra skin 4 falls through and gets the
        // replacement tooltip without the label or the credit.
        if (type == null || (!extraSkin && skin < JCRAFT_ADDITIONS$VANILLA_STAND_DISC_SKIN_COLOR_COUNT)) return;

        StandData data = type.getData();
        if (extraSkin) {
            tooltip.add(Component.m_237115_("itemGroup.jcraft_additions.main")
                    .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW)));
        }
        tooltip.add(data.getInfo().getName().m_6881_()
                .m_130938_(style -> style.m_131140_(data.isEvolution() ? ChatFormatting.LIGHT_PURPLE
                        : ChatFormatting.GRAY)));
        tooltip.add(AdditionalStandSkins.displayName(type, skin).m_6881_()
                .m_130938_(style -> style.m_131140_(ChatFormatting.GOLD)));
        if (extraSkin) {
            AdditionalStandSkins.creditFor(type, skin)
                    .map(credit -> Component.m_237110_("jcraft_additions.gui.label.by", credit))
                    .ifPresent(credit -> tooltip.add(credit.m_130938_(style -> style.m_131140_(ChatFormatting.GRAY))));
        }
        // The timestop line is added here because cancelling the original at its head also stops
        // the tail hooks from running for this tooltip.
        jcraft_additions$appendStarPlatinumTimestopTooltip(stack, type, tooltip);
        ci.cancel();
    }

    /**
     * Tail hooks run only when the head hook let the original tooltip through, and they add the
     * timestop line after the original text.
     */
    @Inject(method = "appendHoverText", at = @At("TAIL"), require = 0)
    private void jcraft_additions$appendStarPlatinumTimestopTooltipNamed(ItemStack stack,
                                                                         @Nullable Level world,
                                                                         List<Component> tooltip,
                                                                         TooltipFlag tooltipFlag,
                                                                         CallbackInfo ci) {
        jcraft_additions$appendStarPlatinumTimestopTooltip(stack, StandDiscItem.getStandType(stack), tooltip);
    }

    @Inject(method = "method_7851", at = @At("TAIL"), require = 0)
    private void jcraft_additions$appendStarPlatinumTimestopTooltipIntermediary(ItemStack stack,
                                                                                @Nullable Level world,
                                                                                List<Component> tooltip,
                                                                                TooltipFlag tooltipFlag,
                                                                                CallbackInfo ci) {
        jcraft_additions$appendStarPlatinumTimestopTooltip(stack, StandDiscItem.getStandType(stack), tooltip);
    }

    @Inject(method = "m_7373_", at = @At("TAIL"), require = 0)
    private void jcraft_additions$appendStarPlatinumTimestopTooltipForgeRuntime(ItemStack stack,
                                                                                @Nullable Level world,
                                                                                List<Component> tooltip,
                                                                                TooltipFlag tooltipFlag,
                                                                                CallbackInfo ci) {
        jcraft_additions$appendStarPlatinumTimestopTooltip(stack, StandDiscItem.getStandType(stack), tooltip);
    }

    /**
     * Acts only when the use really swapped stands. The snapshot's previous and incoming
     * stand-and-skin pairs must differ, and the player's current pair must now equal the incoming
     * one.
     */
    @Unique
    private void jcraft_additions$storeStarPlatinumProgressInDiscResult(Level world,
                                                                        Player user,
                                                                        InteractionHand hand,
                                                                        CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        if (world.f_46443_ || !(user instanceof ServerPlayer serverPlayer)) return;
        // The snapshot is removed rather than read, so no later call can apply it again. When
        // there is no snapshot, as after a Cheap Trick use, there is nothing to do.
        StarPlatinumDiscContext context = JCRAFT_ADDITIONS$STAR_PLATINUM_DISC_CONTEXTS.remove(serverPlayer.m_20148_());
        if (context == null) return;

        InteractionResultHolder<ItemStack> result = cir.getReturnValue();
        // Progress is written to the stack in the returned holder. The stack in hand is used only
        // when no return value was set.
        ItemStack stack = result == null ? user.m_21120_(hand) : result.m_19095_();
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(serverPlayer);
        StandType currentType = standData.getType();
        int currentSkin = standData.getSkin();
        // Example: a player with stand A skin 0 uses a disc of stand B skin 1. If the player now
        // has B skin 1, this counts as a swap. If the original use refused, the player still has A
        // and nothing below runs.
        boolean swapped = !jcraft_additions$sameStandAndSkin(
                context.previousType(), context.previousSkin(),
                context.incomingType(), context.incomingSkin()
        ) && jcraft_additions$sameStandAndSkin(
                currentType, currentSkin,
                context.incomingType(), context.incomingSkin()
        );
        if (!swapped) {
            return;
        }

        // When the snapshot says the stand being given up had timestop progress, its captured uses
        // and learned flag are written into the resulting stack under that stack's own stand type.
        if (context.previousStarPlatinum()) {
            StarPlatinumTimestopProgressData.storeDiscProgress(
                    stack,
                    StandDiscItem.getStandType(stack),
                    serverPlayer,
                    context.previousUses(),
                    context.previousLearned()
            );
        }

        // sync becomes true when setUses returns something other than the snapshot's previous
        // uses, or when setLearned returns true. Only then is progress sent to the player.
        boolean sync = false;
        var progress = StarPlatinumTimestopProgressData.get(serverPlayer.m_20194_());
        // The player's world-level progress now follows the incoming disc. Its uses and learned
        // flag are set for the incoming type and also recorded as last progress.
        if (context.incomingStarPlatinum()) {
            sync = progress.setUses(serverPlayer.m_20148_(), context.incomingType(), context.incomingUses()) != context.previousUses();
            sync |= progress.setLearned(serverPlayer.m_20148_(), context.incomingType(), context.incomingLearned());
            progress.recordLastProgress(serverPlayer.m_20148_(), context.incomingType(), context.incomingUses(), context.incomingLearned());
        } else if (context.previousStarPlatinum()) {
            // Swapping from a progress stand to one without progress resets the previous type's
            // entry to zero uses and not learned, because those values were just written onto the
            // disc above.
            sync = progress.setUses(serverPlayer.m_20148_(), context.previousType(), 0) != context.previousUses();
            sync |= progress.setLearned(serverPlayer.m_20148_(), context.previousType(), false);
        }
        if (sync) {
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(serverPlayer);
        }
    }

    /**
     * Adds one aqua line describing the timestop uses read from the disc. Stands without timestop
     * progress get nothing. For the Star Platinum stand itself, the line needs the disc's learned
     * flag, while other progress stands show it regardless. No line is added when one ending in
     * "Second Timestop" is already in the list.
     */
    @Unique
    private void jcraft_additions$appendStarPlatinumTimestopTooltip(ItemStack stack,
                                                                    @Nullable StandType type,
                                                                    List<Component> tooltip) {
        if (!StarPlatinumTimestopProgressData.hasTimestopProgress(type)) {
            return;
        }
        if (StarPlatinumTimestopProgressData.isStarPlatinumStand(type)
                && !StarPlatinumTimestopProgressData.readDiscLearned(stack, type)) {
            return;
        }
        if (jcraft_additions$alreadyHasStarPlatinumTimestopTooltip(tooltip)) {
            return;
        }
        int uses = StarPlatinumTimestopProgressData.readDiscUses(stack, type);
        tooltip.add(StarPlatinumTimestopProgressData.descriptionForUses(type, uses).m_6881_()
                .m_130938_(style -> style.m_131140_(ChatFormatting.AQUA)));
    }

    @Unique
    private boolean jcraft_additions$alreadyHasStarPlatinumTimestopTooltip(List<Component> tooltip) {
        for (Component component : tooltip) {
            // Compares the plain string of each existing line, so styling does not affect the
            // match.
            if (component.getString().endsWith("Second Timestop")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots the player's current stand and skin and the disc's stand and skin before the
     * original use runs. Uses and the learned flag for the current stand come from world-level
     * progress, while the disc's are read from the stack with the player's UUID. A side without
     * timestop progress records 0 uses and not learned.
     */
    @Unique
    private void jcraft_additions$captureStarPlatinumDiscContext(ServerPlayer player, ItemStack stack) {
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType previousType = standData.getType();
        int previousSkin = standData.getSkin();
        StandType incomingType = StandDiscItem.getStandType(stack);
        int incomingSkin = StandDiscItem.getSkin(stack);

        var progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
        boolean previousHasTimestopProgress = StarPlatinumTimestopProgressData.hasTimestopProgress(previousType);
        boolean incomingHasTimestopProgress = StarPlatinumTimestopProgressData.hasTimestopProgress(incomingType);
        int previousUses = previousHasTimestopProgress
                ? progress.uses(player.m_20148_(), previousType)
                : 0;
        boolean previousLearned = previousHasTimestopProgress && progress.hasLearned(player.m_20148_(), previousType);
        int incomingUses = incomingHasTimestopProgress
                ? StarPlatinumTimestopProgressData.readDiscUses(stack, incomingType, player.m_20148_())
                : 0;
        boolean incomingLearned = incomingHasTimestopProgress
                && StarPlatinumTimestopProgressData.readDiscLearned(stack, incomingType, player.m_20148_());

        // Each player UUID has one entry, so this put replaces any snapshot left by a use that
        // never reached its return hook.
        JCRAFT_ADDITIONS$STAR_PLATINUM_DISC_CONTEXTS.put(player.m_20148_(), new StarPlatinumDiscContext(
                previousType, previousSkin, previousUses, previousLearned,
                incomingType, incomingSkin, incomingUses, incomingLearned,
                previousHasTimestopProgress, incomingHasTimestopProgress
        ));
    }

    /**
     * Two null types match whatever their skins are. Otherwise the types must be the same object
     * and the skins must be equal. For example, (null, 2) and (null, 0) match, but (A, 1) and (A,
     * 2) do not.
     */
    @Unique
    private boolean jcraft_additions$sameStandAndSkin(@Nullable StandType leftType,
                                                      int leftSkin,
                                                      @Nullable StandType rightType,
                                                      int rightSkin) {
        return leftType == rightType && (leftType == null || leftSkin == rightSkin);
    }
}
