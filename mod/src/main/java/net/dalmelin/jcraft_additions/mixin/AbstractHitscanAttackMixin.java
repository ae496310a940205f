package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.moves.AbstractHitscanAttack;
import net.dalmelin.jcraft.api.misc.JBlockBreaker;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Handles which hitscan attacks can break blocks.
 *
 * <p>Redirects the JBlockBreaker.setBreakState call in AbstractHitscanAttack.fire
 * to check our config before allowing the break.
 */
@Mixin(value = AbstractHitscanAttack.class, remap = false)
public abstract class AbstractHitscanAttackMixin {

    /**
     * require = 0 lets the mod load even if this call is not found in fire; the redirect then does
     * nothing and hitscan attacks break blocks as before.
     */
    @Redirect(
            method = "fire",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/api/misc/JBlockBreaker;setBreakState(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/core/BlockPos;F)V"
            ),
            require = 0
    )
    private void jcraft_additions$disableHitscanBlockBreaking(Level level, LivingEntity living, BlockPos pos, float progress) {
        // Only allow block breaking if the config for stand attacks is enabled
        if (JCraftAdditionsConfig.canStandAttacksBreakBlocks(level)) {
            // The config is checked on every call rather than stored here. When it is disabled, no
            // break state is set, so the block shows no damage.
            JBlockBreaker.setBreakState(level, living, pos, progress);
        }
        // Otherwise, do nothing - block breaking is disabled
    }
}
