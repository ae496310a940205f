/*
 * Mixin accessor giving a setter for AbstractMove's copyOnUse field; remap = false because the
 * target class belongs to the mod being extended, not to Minecraft.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = AbstractMove.class, remap = false)
public interface AbstractMoveAccessor {
    @Accessor("copyOnUse")
    void jcraft_additions$setCopyOnUse(boolean copyOnUse);
}
