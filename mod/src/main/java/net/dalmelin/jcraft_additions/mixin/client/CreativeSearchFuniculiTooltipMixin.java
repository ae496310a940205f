/*
 * Rewrites the creative-screen tooltip for the Funiculi Funicula disc. After
 * getTooltipFromContainerItem builds its list, only the first line is kept as the name. The whole
 * list is then replaced by FuniculiFuniculaDiscItem.creativeSearchTooltip(name). Every other item
 * keeps its tooltip.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import java.util.List;

import net.dalmelin.jcraft_additions.common.item.FuniculiFuniculaDiscItem;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeSearchFuniculiTooltipMixin {

    @Inject(method = "getTooltipFromContainerItem", at = @At("RETURN"), cancellable = true, require = 0)
    private void jcraft_additions$reorderFuniculiTooltip(ItemStack stack, CallbackInfoReturnable<List<Component>> cir) {
        if (!stack.m_150930_(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get())) {
            return;
        }
        List<Component> tooltip = cir.getReturnValue();
        // An empty tooltip falls back to stack.m_41786_(); every original line after the first is
        // discarded.
        Component name = tooltip.isEmpty() ? stack.m_41786_() : tooltip.get(0);
        cir.setReturnValue(FuniculiFuniculaDiscItem.creativeSearchTooltip(name));
    }
}
