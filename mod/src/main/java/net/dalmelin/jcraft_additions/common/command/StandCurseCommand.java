/*
 * Registers a "standcurse" command tree with three branches, "set", "clear" and "list", which
 * apply, remove and report a curse on entities by delegating to static CheapTrickEntity methods.
 * The "set" branch first resolves the curse word through getCurse, which can abort the command,
 * and only then runs executeSet. Each executor returns how many entities it affected, so the
 * number reported in the chat message equals the command result.
 */
package net.dalmelin.jcraft_additions.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;

import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class StandCurseCommand {

    /**
     * Thrown by getCurse when the typed word names no CursedStandType, so Brigadier reports a
     * translated failure instead of running executeSet.
     */
    private static final SimpleCommandExceptionType CURSE_NOT_FOUND = new SimpleCommandExceptionType(Component.m_237115_("jcraft_additions.command.standcurse.not_found"));

    private StandCurseCommand() {
    }

    /**
     * Suggestions for the curse word come from each CursedStandType's serialized name. A word
     * typed outside those suggestions still parses and is only rejected later, in getCurse.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("standcurse")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("curse", StringArgumentType.word())
                                        .suggests((ctx, b) -> SharedSuggestionProvider.m_82970_(
                                                Arrays.stream(CursedStandType.values()).map(CursedStandType::getSerializedName).toList(), b))
                                        .executes(ctx -> executeSet(ctx, getCurse(ctx)))
                                )
                        )
                )
                .then(Commands.m_82127_("clear")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(StandCurseCommand::executeClear)
                        )
                )
                .then(Commands.m_82127_("list")
                        .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                                .executes(StandCurseCommand::executeList)
                        )
                )
        );
    }

    /**
     * byName returning null is the only rejection path, and it throws before any target is
     * touched.
     */
    private static CursedStandType getCurse(final CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        final String curseName = StringArgumentType.getString(ctx, "curse");
        final CursedStandType curse = CursedStandType.byName(curseName);
        if (curse == null) {
            throw CURSE_NOT_FOUND.create();
        }
        return curse;
    }

    /**
     * Counts only the entities that CheapTrickEntity.attachTo reports as newly cursed, so the
     * success message can show fewer than the number of selected targets.
     */
    private static int executeSet(final CommandContext<CommandSourceStack> ctx, final CursedStandType curse)
            throws CommandSyntaxException {
        final var targets = EntityArgument.m_91461_(ctx, "targets");
        int applied = 0;
        for (final Entity target : targets) {
            // Entities that are not LivingEntity, or for which m_6084_ is false, are skipped
            // without counting.
            if (!(target instanceof final LivingEntity livingEntity) || !livingEntity.m_6084_()) {
                continue;
            }
            // Only CHEAP_TRICK has an attach path here, so any other curse value leaves applied at
            // 0. For example, with three living targets of which attachTo accepts two, the count
            // is 2.
            if (curse == CursedStandType.CHEAP_TRICK && CheapTrickEntity.attachTo(livingEntity)) {
                applied++;
            }
        }
        // The lambda below cannot capture applied because the loop reassigns it, so it gets an
        // effectively final copy.
        final int count = applied;
        ctx.getSource().m_288197_(
                () -> Component.m_237110_("jcraft_additions.command.standcurse.set.success", curse.getDisplayName(), count),
                true);
        return count;
    }

    /**
     * Unlike executeSet, this has no m_6084_ check: every LivingEntity target is passed to
     * removeFrom.
     */
    private static int executeClear(final CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        final var targets = EntityArgument.m_91461_(ctx, "targets");
        int removed = 0;
        for (final Entity target : targets) {
            if (!(target instanceof final LivingEntity livingEntity)) {
                continue;
            }
            // Only a true result from removeFrom is counted.
            if (CheapTrickEntity.removeFrom(livingEntity)) {
                removed++;
            }
        }
        final int count = removed;
        ctx.getSource().m_288197_(
                () -> Component.m_237110_("jcraft_additions.command.standcurse.clear.success", count),
                true);
        return count;
    }

    /**
     * Reports on a single target and returns 1 only when it carries Cheap Trick, otherwise 0.
     */
    private static int executeList(final CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        final Entity target = EntityArgument.m_91452_(ctx, "target");
        // A non-living target gets an error message and result 0 rather than a thrown exception.
        if (!(target instanceof final LivingEntity livingEntity)) {
            ctx.getSource().m_81352_(Component.m_237115_("jcraft_additions.command.standcurse.list.invalid_entity"));
            return 0;
        }

        // Cheap Trick is the only curse this check queries.
        if (CheapTrickEntity.hasCurse(livingEntity)) {
            ctx.getSource().m_288197_(
                    () -> Component.m_237110_("jcraft_additions.command.standcurse.list.has_cheap_trick", livingEntity.m_5446_()),
                    false);
            return 1;
        }

        ctx.getSource().m_288197_(
                () -> Component.m_237110_("jcraft_additions.command.standcurse.list.no_curse", livingEntity.m_5446_()),
                false);
        return 0;
    }
}
