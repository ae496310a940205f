/*
 * Builds the /jca tree on a Brigadier dispatcher and carries out each branch against the server's
 * saved data. The two timestop branches share one shape. Each has an open about node that prints
 * durations per upgrade tier. Each also has clear and set nodes, gated at level 2, that turn an
 * upgrade tier into a use count, write it for each targeted player and push the new progress to
 * that player. The unusual branches unlock or revoke effects in StandUnusualData, then sync owned
 * and active state, and every handler reports its result through the command source.
 */
package net.dalmelin.jcraft_additions.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Registers and executes the {@code /jca} subcommands: {@code spts}, {@code sptwts},
 * {@code allunusuals} and {@code resetunusuals}.
 *
 * <p>Changes are stored in {@link StarPlatinumTimestopProgressData} and {@link StandUnusualData}
 * and synced to the affected clients.
 */
public final class JCACommand {
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private JCACommand() {
    }

    /**
     * Both unusual branches take a required players argument with no self-targeting form. For
     * sources below permission level 2, the whole branch is unavailable, not only its execution.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("jca")
                        .then(starPlatinumTimestopCommand())
                        .then(starPlatinumTheWorldTimestopCommand())
                        .then(Commands.m_82127_("allunusuals")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(JCACommand::grantAllBasicAndUncommonUnusuals)))
                        .then(Commands.m_82127_("resetunusuals")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(JCACommand::resetBasicAndUncommonUnusuals)))
        );
    }

    /**
     * Without targets, clear and set act on the source's own player, wrapped in a one-element list
     * so that one setter handles both forms. Clear always passes tier 0 with clear set to true.
     * The upgrades argument has a minimum of 0, so Brigadier rejects negative tiers when parsing.
     * Only about is open to every source.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> starPlatinumTimestopCommand() {
        return Commands.m_82127_("spts")
                .then(Commands.m_82127_("about")
                        .executes(JCACommand::aboutStarPlatinumTimestop))
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx,
                                List.of(ctx.getSource().m_81375_()), 0, true))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx,
                                        EntityArgument.m_91461_(ctx, "targets"), 0, true))))
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("upgrades", IntegerArgumentType.integer(0))
                                .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx,
                                        List.of(ctx.getSource().m_81375_()),
                                        IntegerArgumentType.getInteger(ctx, "upgrades"), false))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                        .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx,
                                                EntityArgument.m_91461_(ctx, "targets"),
                                                IntegerArgumentType.getInteger(ctx, "upgrades"), false)))));
    }

    /**
     * Mirrors the spts tree node for node, but each executing branch routes to the sptw setter and
     * the sptw about printer, so this branch writes only the sptw fields.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> starPlatinumTheWorldTimestopCommand() {
        return Commands.m_82127_("sptwts")
                .then(Commands.m_82127_("about")
                        .executes(JCACommand::aboutStarPlatinumTheWorldTimestop))
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx,
                                List.of(ctx.getSource().m_81375_()), 0, true))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx,
                                        EntityArgument.m_91461_(ctx, "targets"), 0, true))))
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("upgrades", IntegerArgumentType.integer(0))
                                .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx,
                                        List.of(ctx.getSource().m_81375_()),
                                        IntegerArgumentType.getInteger(ctx, "upgrades"), false))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                        .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx,
                                                EntityArgument.m_91461_(ctx, "targets"),
                                                IntegerArgumentType.getInteger(ctx, "upgrades"), false)))));
    }

    /**
     * Accepts any entity collection but changes only server players. Other entities are skipped
     * and not counted, so the return value is the number of players updated, and it is 0 when none
     * matched.
     */
    private static int setStarPlatinumTimestopUpgrade(CommandContext<CommandSourceStack> ctx,
                                                      Collection<? extends Entity> targets,
                                                      int upgrade,
                                                      boolean clear) throws CommandSyntaxException {
        // Progress is stored as uses, not tiers. With a configured counter of 10, tier 3 becomes
        // 30 uses, and clear's tier 0 gives 0. The clamp keeps the product non-negative even if a
        // caller passes a negative tier.
        int uses = Math.max(0, upgrade) * JCraftAdditionsConfig.spTimestopUpgradeCounter();
        int applied = 0;

        for (Entity entity : targets) {
            if (entity instanceof ServerPlayer player) {
                StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
                progress.setUses(player.m_20148_(), uses);
                // Clear also unsets the learned flag, while any set, even to tier 0, marks the
                // player as having learned it.
                progress.setLearned(player.m_20148_(), !clear);
                // The last-progress record receives the same use count and learned value written
                // just above.
                progress.recordLastStarPlatinumProgress(player.m_20148_(), uses, !clear);
                // Runs after the writes, so the state that is sent already includes them.
                AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
                applied++;
            }
        }

        // The clear message carries only the player count, while the set message also echoes the
        // requested tier rather than the derived use count.
        Component message = clear
                ? Component.m_237110_("jcraft_additions.command.jca.spts.clear.success", applied)
                : Component.m_237110_("jcraft_additions.command.jca.spts.set.success", upgrade, applied);
        ctx.getSource().m_288197_(() -> message, true);
        return applied;
    }

    /**
     * Needs no permission and changes nothing. The header shows how many timestops make one
     * upgrade. It is followed by one line each for tier 0, tiers 1 to 3 and the maximum tier
     * reported by the progress data, each with its duration. If maxUpgrade is 3, the last two
     * lines show the same duration.
     */
    private static int aboutStarPlatinumTimestop(CommandContext<CommandSourceStack> ctx) {
        int upgradeEvery = JCraftAdditionsConfig.spTimestopUpgradeCounter();

        ctx.getSource().m_288197_(() -> Component.m_237115_("jcraft_additions.command.jca.spts.about.header")
                .m_7220_(Component.m_237113_(Integer.toString(upgradeEvery)).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.timestops_suffix"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.default")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.durationForUpgrade(0)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_1")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.durationForUpgrade(1)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_2")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.durationForUpgrade(2)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_3")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.durationForUpgrade(3)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.max_upgrade")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.durationForUpgrade(
                        StarPlatinumTimestopProgressData.maxUpgrade())))
        , false);

        // Returns 1 as a plain success count that does not depend on any player.
        return 1;
    }

    /**
     * Follows the same flow as the Star Platinum setter but uses the sptw counter and fields. It
     * writes no learned flag, so clear only zeroes the sptw use count and its record.
     */
    private static int setStarPlatinumTheWorldTimestopUpgrade(CommandContext<CommandSourceStack> ctx,
                                                              Collection<? extends Entity> targets,
                                                              int upgrade,
                                                              boolean clear) throws CommandSyntaxException {
        // For example, with an sptw counter of 5, tier 2 stores 10 uses.
        int uses = Math.max(0, upgrade) * JCraftAdditionsConfig.sptwTimestopUpgradeCounter();
        int applied = 0;

        for (Entity entity : targets) {
            if (entity instanceof ServerPlayer player) {
                StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
                progress.setSptwUses(player.m_20148_(), uses);
                progress.recordLastSptwProgress(player.m_20148_(), uses);
                AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
                applied++;
            }
        }

        Component message = clear
                ? Component.m_237110_("jcraft_additions.command.jca.sptwts.clear.success", applied)
                : Component.m_237110_("jcraft_additions.command.jca.sptwts.set.success", upgrade, applied);
        ctx.getSource().m_288197_(() -> message, true);
        return applied;
    }

    /**
     * Lists one fewer fixed tier than the spts version: tier 0, tiers 1 and 2, then the maximum
     * from sptwMaxUpgrade. The header takes its counter from the sptw config value.
     */
    private static int aboutStarPlatinumTheWorldTimestop(CommandContext<CommandSourceStack> ctx) {
        int upgradeEvery = JCraftAdditionsConfig.sptwTimestopUpgradeCounter();

        ctx.getSource().m_288197_(() -> Component.m_237115_("jcraft_additions.command.jca.sptwts.about.header")
                .m_7220_(Component.m_237113_(Integer.toString(upgradeEvery)).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.timestops_suffix"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.default")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.sptwDurationForUpgrade(0)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_1")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.sptwDurationForUpgrade(1)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_2")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.sptwDurationForUpgrade(2)))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.max_upgrade")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_(" - "))
                .m_7220_(durationText(StarPlatinumTimestopProgressData.sptwDurationForUpgrade(
                        StarPlatinumTimestopProgressData.sptwMaxUpgrade())))
        , false);

        return 1;
    }

    /**
     * Converts ticks to a seconds string through the progress data and picks the unit by exact
     * text match. The text "1" gives "1 Second", and any other text, such as "2", gives "2
     * Seconds".
     */
    private static Component durationText(int durationTicks) {
        String seconds = StarPlatinumTimestopProgressData.secondsTextForTicks(durationTicks);
        return Component.m_237113_(seconds + ("1".equals(seconds) ? " Second" : " Seconds"))
                .m_130940_(ChatFormatting.YELLOW);
    }

    /**
     * Resolves the targets as players only, then unlocks each effect flagged basic or uncommon for
     * every player. Effects with neither flag are left untouched, and what happens to an effect
     * the player already owns is left to StandUnusualData.
     */
    private static int grantAllBasicAndUncommonUnusuals(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "targets");
        int applied = 0;

        for (ServerPlayer player : targets) {
            StandUnusualData data = StandUnusualData.get(player.m_20194_());
            for (StandUnusualEffect effect : StandUnusualEffect.values()) {
                if (effect.basic() || effect.uncommon()) {
                    data.unlock(player, effect);
                }
            }
            // Synced once per player after the whole unlock loop, not once per effect.
            StandUnusualNetworking.syncOwned(player);
            applied++;
        }

        // Copied into a final local because the feedback lambda cannot capture the counter that
        // the loop changes.
        int count = applied;
        ctx.getSource().m_288197_(() ->
                Component.m_237110_("jcraft_additions.command.jca.allunusuals.success", count), true);
        // Returns the number of players processed, regardless of how many effects were newly
        // unlocked.
        return count;
    }

    /**
     * Reverses the grant for each player. Revoking returns the removed effects that were active,
     * keyed by stand id, and each of those stands gets an active-state sync with a null effect.
     */
    private static int resetBasicAndUncommonUnusuals(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "targets");
        int applied = 0;

        for (ServerPlayer player : targets) {
            StandUnusualData data = StandUnusualData.get(player.m_20194_());
            Map<String, StandUnusualEffect> removedActive = data.revokeBasicAndUncommon(player);
            // Owned state is synced before the active-state clears. Only stands in the returned
            // map get an active sync, so an empty map sends only the owned update.
            StandUnusualNetworking.syncOwned(player);
            removedActive.keySet()
                    .forEach(standId -> StandUnusualNetworking.syncActive(player.m_20194_(),
                            player.m_20148_(),
                            standId,
                            null));
            applied++;
        }

        // Final copy for the lambda, for the same reason as in the grant handler.
        int count = applied;
        ctx.getSource().m_288197_(() ->
                Component.m_237110_("jcraft_additions.command.jca.resetunusuals.success", count), true);
        return count;
    }
}
