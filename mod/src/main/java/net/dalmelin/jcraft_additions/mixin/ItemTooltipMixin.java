/*
 * Appends the Saint's left arm tooltip line to the hover text of items whose registry id is in a
 * fixed set, injecting at the end of Item's tooltip method so the line comes after the item's own
 * lines.
 */
package net.dalmelin.jcraft_additions.mixin;

import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft_additions.common.item.SaintPartTooltips;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Item.class)
public abstract class ItemTooltipMixin {
    /**
     * Ids under two namespaces get the same tooltip; an item whose registry id matches neither
     * gets no extra line.
     */
    private static final Set<ResourceLocation> TUSK_LEFT_ARMS = Set.of(
            new ResourceLocation("jcraft_ta4", "left_arm"),
            new ResourceLocation("jcraft", "left_arm")
    );

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void jcraft_additions$appendExternalTooltips(ItemStack stack, @Nullable Level level,
                                                         List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
        // The item is looked up in the registry by its instance, so the check follows the
        // registered id rather than the class.
        if (TUSK_LEFT_ARMS.contains(BuiltInRegistries.f_257033_.m_7981_((Item)(Object)this))) {
            tooltip.add(SaintPartTooltips.create("item.jcraft_additions.saints_left_arm.tooltip"));
        }
    }
}
