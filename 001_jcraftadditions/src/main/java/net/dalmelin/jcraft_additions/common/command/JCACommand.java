/*
 * Builds a Brigadier command tree under the literal "jca" and implements its handlers, which set
 * two kinds of per-player timestop progress and bulk-unlock or revoke stand unusual effects.
 * register joins two helper-built branches ("spts", "sptwts") with two inline unusual branches.
 * Each write handler reads its "targets" argument, writes into data fetched through each player's
 * server, then sends a sync for that player. Progress is stored as a use count equal to the chosen
 * tier times a config counter, not as the tier itself. Every handler replies to the source with a
 * translated message and returns how many players it touched.
 */
package net.dalmelin.jcraft_additions.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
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

public final class JCACommand {
    /**
     * Inclusive upper bound of the tier loop below, so "spts" gets five literals, "0" through "4";
     * the about text lists five rows to match.
     */
    private static final int MAX_STAR_PLATINUM_TIMESTOP_UPGRADE = 4;
    /**
     * Inclusive bound, so "sptwts" gets literals "0" through "3", matching the four rows of its
     * about text.
     */
    private static final int MAX_STAR_PLATINUM_THE_WORLD_TIMESTOP_UPGRADE = 3;

    /**
     * No instances; everything is reached through the static register entry point.
     */
    private JCACommand() {
    }

    /**
     * Only the "about" leaves lack a requires check, so they can run without the level-2 check
     * that guards every branch that changes data. The unusual branches take their targets with a
     * different EntityArgument factory than the timestop branches, and their handlers receive
     * ServerPlayer collections directly.
     */
    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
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
     * "clear" and literal "0" both call the setter with upgrade 0, so both write 0 uses; they
     * differ only in the clear flag, which also stores learned as false and selects the clear
     * message instead of the set message.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> starPlatinumTimestopCommand() {
        final LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("spts")
                .then(Commands.m_82127_("about")
                        .executes(JCACommand::aboutStarPlatinumTimestop))
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx, 0, true))));

        // Tiers are separate fixed literals rather than an integer argument, so a number outside
        // 0..4 matches no node and fails parsing before any handler runs.
        for (int upgrade = 0; upgrade <= MAX_STAR_PLATINUM_TIMESTOP_UPGRADE; upgrade++) {
            // The lambda needs an effectively final copy because the loop variable keeps changing.
            final int value = upgrade;
            command.then(Commands.m_82127_(Integer.toString(value))
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                            .executes(ctx -> setStarPlatinumTimestopUpgrade(ctx, value, false))));
        }

        return command;
    }

    /**
     * Same shape as the "spts" builder, but its setter has no learned flag, so here clear only
     * changes which message is sent.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> starPlatinumTheWorldTimestopCommand() {
        final LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("sptwts")
                .then(Commands.m_82127_("about")
                        .executes(JCACommand::aboutStarPlatinumTheWorldTimestop))
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx, 0, true))));

        for (int upgrade = 0; upgrade <= MAX_STAR_PLATINUM_THE_WORLD_TIMESTOP_UPGRADE; upgrade++) {
            final int value = upgrade;
            command.then(Commands.m_82127_(Integer.toString(value))
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                            .executes(ctx -> setStarPlatinumTheWorldTimestopUpgrade(ctx, value, false))));
        }

        return command;
    }

    /**
     * Returns the number of server players updated, which is 0 when the selector matched only
     * non-player entities.
     */
    private static int setStarPlatinumTimestopUpgrade(final CommandContext<CommandSourceStack> ctx, final int upgrade, final boolean clear)
            throws CommandSyntaxException {
        // The collection may hold any entity; non-players are skipped below and not counted.
        final Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        // Negative tiers are clamped to 0 before scaling; for example, tier 3 with a counter of 10
        // stores 30 uses.
        final int uses = Math.max(0, upgrade) * JCraftAdditionsConfig.spTimestopUpgradeCounter();
        int applied = 0;
        for (final Entity entity : targets) {
            if (entity instanceof final ServerPlayer player) {
                final StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
                // Writes uses, then learned as the inverse of clear, then the last-progress
                // record, all before the sync below, so the client receives the finished state.
                progress.setUses(player.m_20148_(), uses);
                progress.setLearned(player.m_20148_(), !clear);
                progress.recordLastStarPlatinumProgress(player.m_20148_(), uses, !clear);
                // Sync is per player, inside the loop, after all three writes for that player.
                AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
                applied++;
            }
        }

        final int count = applied;
        final Component message = clear
                ? Component.m_237110_("jcraft_additions.command.jca.spts.clear.success", count)
                : Component.m_237110_("jcraft_additions.command.jca.spts.set.success", upgrade, count);
        // Set and clear replies pass true as the second argument, while both about replies pass
        // false.
        ctx.getSource().m_288197_(() -> message, true);
        return count;
    }

    /**
     * Sends one composed message: the header, the config counter in yellow, a suffix, then five
     * rows (default, upgrade 1 to 3, max), each a light-purple label, " - ", a yellow duration key
     * and a newline except after the last. The rows are fixed text that no data here fills in, so
     * they must be edited by hand if the tier count or durations change. Always returns 1.
     */
    private static int aboutStarPlatinumTimestop(final CommandContext<CommandSourceStack> ctx) {
        final int upgradeEvery = JCraftAdditionsConfig.spTimestopUpgradeCounter();
        ctx.getSource().m_288197_(() -> Component.m_237115_("jcraft_additions.command.jca.spts.about.header")
                .m_7220_(Component.m_237113_(Integer.toString(upgradeEvery)).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.timestops_suffix"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.default").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.0_25").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_1").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.0_5").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_2").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.1").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_3").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.1_5").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.max_upgrade").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.2").m_130940_(ChatFormatting.YELLOW)), false);
        return 1;
    }

    /**
     * Unlike the "spts" setter, this one never touches the learned flag, and its last-progress
     * record takes no flag, so clear only picks the message. It still syncs through the same
     * progress sync call as the other path.
     */
    private static int setStarPlatinumTheWorldTimestopUpgrade(final CommandContext<CommandSourceStack> ctx, final int upgrade, final boolean clear)
            throws CommandSyntaxException {
        final Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        final int uses = Math.max(0, upgrade) * JCraftAdditionsConfig.sptwTimestopUpgradeCounter();
        int applied = 0;
        for (final Entity entity : targets) {
            if (entity instanceof final ServerPlayer player) {
                final StarPlatinumTimestopProgressData progress = StarPlatinumTimestopProgressData.get(player.m_20194_());
                progress.setSptwUses(player.m_20148_(), uses);
                progress.recordLastSptwProgress(player.m_20148_(), uses);
                AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(player);
                applied++;
            }
        }

        final int count = applied;
        final Component message = clear
                ? Component.m_237110_("jcraft_additions.command.jca.sptwts.clear.success", count)
                : Component.m_237110_("jcraft_additions.command.jca.sptwts.set.success", upgrade, count);
        ctx.getSource().m_288197_(() -> message, true);
        return count;
    }

    /**
     * Same layout as the "spts" about text, but with four fixed rows (default, upgrade 1, upgrade
     * 2, max) for tiers 0..3 and the sptw counter in the header.
     */
    private static int aboutStarPlatinumTheWorldTimestop(final CommandContext<CommandSourceStack> ctx) {
        final int upgradeEvery = JCraftAdditionsConfig.sptwTimestopUpgradeCounter();
        ctx.getSource().m_288197_(() -> Component.m_237115_("jcraft_additions.command.jca.sptwts.about.header")
                .m_7220_(Component.m_237113_(Integer.toString(upgradeEvery)).m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.timestops_suffix"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.default").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.1_75").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_1").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.2").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.upgrade_2").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.2_25").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.about.max_upgrade").m_130940_(ChatFormatting.LIGHT_PURPLE)).m_7220_(Component.m_237113_(" - ")).m_7220_(Component.m_237115_("jcraft_additions.command.jca.timestop.duration.2_5").m_130940_(ChatFormatting.YELLOW)), false);
        return 1;
    }

    /**
     * Unlocks every effect flagged basic or uncommon; effects with neither flag are left alone.
     * Each player is counted even if they already owned everything.
     */
    private static int grantAllBasicAndUncommonUnusuals(final CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        final Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "targets");
        int applied = 0;
        for (final ServerPlayer player : targets) {
            final StandUnusualData data = StandUnusualData.get(player.m_20194_());
            for (final StandUnusualEffect effect : StandUnusualEffect.values()) {
                if (effect.basic() || effect.uncommon()) {
                    data.unlock(player, effect);
                }
            }
            // One owned-list sync per player, sent after all unlocks rather than once per effect.
            StandUnusualNetworking.syncOwned(player);
            applied++;
        }

        final int count = applied;
        ctx.getSource().m_288197_(() -> Component.m_237110_(
                "jcraft_additions.command.jca.allunusuals.success",
                count
        ), true);
        return count;
    }

    private static int resetBasicAndUncommonUnusuals(final CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        final Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "targets");
        int applied = 0;
        for (final ServerPlayer player : targets) {
            final StandUnusualData data = StandUnusualData.get(player.m_20194_());
            // The returned map is keyed by stand id and holds the active effects that the revoke
            // removed.
            final Map<String, StandUnusualEffect> removedActive = data.revokeBasicAndUncommon(player);
            StandUnusualNetworking.syncOwned(player);
            // Owned effects are synced first; then, for each stand whose active effect was
            // removed, an active sync with null is sent for that stand id.
            removedActive.keySet().forEach(standId -> StandUnusualNetworking.syncActive(player.m_20194_(), player.m_20148_(), standId, null));
            applied++;
        }

        final int count = applied;
        ctx.getSource().m_288197_(() -> Component.m_237110_(
                "jcraft_additions.command.jca.resetunusuals.success",
                count
        ), true);
        return count;
    }
}
