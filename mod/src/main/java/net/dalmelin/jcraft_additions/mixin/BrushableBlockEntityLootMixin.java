/*
 * After the brushable block entity unpacks its loot table, a suspicious corpse part sand block
 * whose item is still empty gets an item from SuspiciousCorpsePartSandLoot.roll.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft_additions.common.loot.SuspiciousCorpsePartSandLoot;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BrushableBlockEntity.class)
public abstract class BrushableBlockEntityLootMixin {
    /**
     * Runs at RETURN so the normal loot unpacking has finished and only an empty result is filled.
     */
    @Inject(method = "unpackLootTable", at = @At("RETURN"))
    private void jcraft_additions$fillCorpsePartSandLoot(Player player, CallbackInfo ci) {
        BrushableBlockEntity self = (BrushableBlockEntity) (Object) this;
        Level level = self.m_58904_();
        // Nothing is done when there is no level or when m_5776_ is true.
        if (level == null || level.m_5776_()) {
            return;
        }
        // Only this block type qualifies, and an item already present is never overwritten.
        if (self.m_58900_().m_60713_(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND.get())
                && self.m_277047_().m_41619_()) {
            ((BrushableBlockEntityAccessor) this).jcraft_additions$setItem(SuspiciousCorpsePartSandLoot.roll(level.f_46441_));
            // m_6596_ is called after replacing the item so the block entity registers the new
            // stack as a change.
            self.m_6596_();
        }
    }
}
