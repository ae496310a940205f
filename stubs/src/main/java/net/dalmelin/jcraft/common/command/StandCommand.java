// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.argumenttype.StandArgumentType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class StandCommand {
    private StandCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("stand")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("stand", StandArgumentType.stand())
                                .executes(context -> set(context, 0))
                                .then(Commands.m_82129_("skin", IntegerArgumentType.integer(0))
                                        .executes(context -> set(context, IntegerArgumentType.getInteger(context, "skin"))))))
                .then(Commands.m_82127_("clear").executes(StandCommand::clear))
                .then(Commands.m_82127_("summon").executes(StandCommand::summon)));
    }

    private static int set(CommandContext<CommandSourceStack> context, int skin) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        StandType type = StandArgumentType.getStand(context, "stand");
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> old = standData.getStand();
        if (old != null) old.desummon(false);
        standData.setStand(null);
        standData.setTypeAndSkin(type, skin, false);
        context.getSource().m_288197_(() -> Component.m_237110_("commands.jcraft.stand.set", type.getId().toString(), player.m_5446_()), true);
        return 1;
    }

    private static int clear(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> old = standData.getStand();
        if (old != null) old.desummon(false);
        standData.setStand(null);
        standData.setTypeAndSkin(null, 0, false);
        context.getSource().m_288197_(() -> Component.m_237110_("commands.jcraft.stand.clear", player.m_5446_()), true);
        return 1;
    }

    private static int summon(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        return JCraft.summon(player.m_9236_(), player) != null ? 1 : 0;
    }
}
