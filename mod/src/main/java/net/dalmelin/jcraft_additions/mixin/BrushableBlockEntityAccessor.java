/*
 * Mixin accessor exposing a setter for BrushableBlockEntity's item field so other mixins can
 * replace the stack it holds.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BrushableBlockEntity.class)
public interface BrushableBlockEntityAccessor {
    @Accessor("item")
    void jcraft_additions$setItem(ItemStack item);
}
