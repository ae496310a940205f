// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.argumenttype.StandArgumentType;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class AboutStandCommand {
    private AboutStandCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("standabout")
                .then(Commands.m_82129_("stand", StandArgumentType.stand())
                        .executes(AboutStandCommand::run)));
    }

    public static int run(CommandContext<CommandSourceStack> context) {
        StandType type = StandArgumentType.getStand(context, "stand");
        MutableComponent message = describe(type, context.getSource().m_81372_());
        context.getSource().m_288197_(() -> message, false);
        return 1;
    }

    public static MutableComponent describe(StandType type, net.minecraft.world.level.Level level) {
        MutableComponent stringBuilder = Component.m_237113_("");
        stringBuilder.m_7220_(type.getData().getInfo().getName().m_6881_().m_130940_(ChatFormatting.BOLD)).m_7220_(Component.m_237113_("\n"));
        StandEntity<?, ?> stand = type.createEntity(level);
        if (stand == null) return stringBuilder;
        for (MoveMap.Entry<?, ?> entry : stand.getMoveMap().getEntries()) {
            MutableComponent moveString = Component.m_237115_("jcraft.moveclass." + entry.getMoveClass().name().toLowerCase(java.util.Locale.ROOT));
            appendMove(entry, stringBuilder, moveString, false);
            if (entry.getCrouchingVariant() != null) appendMove(entry.getCrouchingVariant(), stringBuilder, moveString, true);
        }
        stand.m_146870_();
        return stringBuilder;
    }

    public static void appendMove(MoveMap.Entry<?, ?> moveEntry, MutableComponent stringBuilder, MutableComponent moveString, boolean appendShiftIfPresent) {
        AbstractMove<?, ?> move = moveEntry.getMove();
        if (appendShiftIfPresent) {
            stringBuilder.m_7220_(Component.m_237115_("jcraft.stand_about.crouching").m_130940_(ChatFormatting.DARK_AQUA)).m_7220_(Component.m_237113_(" "));
        }
        stringBuilder.m_7220_(moveString.m_6881_().m_130940_(ChatFormatting.GOLD))
                .m_7220_(Component.m_237113_(" -"))
                .m_7220_(move.getName().m_6881_().m_130940_(ChatFormatting.DARK_PURPLE))
                .m_7220_(Component.m_237113_(" -"))
                .m_7220_(move.getDescription())
                .m_7220_(Component.m_237113_("\n"));
    }
}
