/*
 * Adds an extra line to the about-stand command output for Star Platinum's Inhale ultimate,
 * describing the crouching timestop move. It runs at the end of AboutStandCommand.appendMove, and
 * require = 0 lets the mod load even when that method isn't found.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.common.attack.moves.starplatinum.InhaleAttack;
import net.dalmelin.jcraft.common.command.AboutStandCommand;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AboutStandCommand.class, remap = false)
public abstract class AboutStandCommandMixin {
    @Inject(
            method = "appendMove",
            at = @At("TAIL"),
            require = 0
    )
    private static void jcraft_additions$appendStarPlatinumTimestopMove(
            MoveMap.Entry<?, ?> moveEntry,
            MutableComponent stringBuilder,
            MutableComponent moveString,
            boolean appendShiftIfPresent,
            CallbackInfo ci
    ) {
        // Acts only on the call with appendShiftIfPresent false and only for ULTIMATE moves, so
        // the extra line is added at most once per matching entry.
        if (appendShiftIfPresent || moveEntry.getMoveClass() != MoveClass.ULTIMATE) {
            return;
        }
        Object move = moveEntry.getMove();
        // The line holds the crouching label (DARK_AQUA), the timestop label (DARK_PURPLE) and the
        // description, joined by " -" literals and ended with a newline so the following move
        // starts on its own line.
        if (move instanceof InhaleAttack) {
            stringBuilder.m_7220_(Component.m_237115_("jcraft_additions.stand_about.crouching")
                    .m_130940_(ChatFormatting.DARK_AQUA))
                    .m_7220_(Component.m_237113_(" -"))
                    .m_7220_(Component.m_237115_("jcraft_additions.stand_about.timestop")
                            .m_130940_(ChatFormatting.DARK_PURPLE))
                    .m_7220_(Component.m_237113_(" -"))
                    .m_7220_(Component.m_237115_("jcraft_additions.stand_about.timestop.description"))
                    .m_7220_(Component.m_237113_("\n"));
        }
    }
}
