/*
 * Block item that shows a blue description line keyed by the tooltipKey given at construction.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class DescriptiveBlockItem extends BlockItem {
    /**
     * Compared by value against the locacaca plant key in the tooltip method, so an equal string
     * from any source takes the special branch.
     */
    private final String tooltipKey;

    public DescriptiveBlockItem(final Block block, final Item.Properties properties, final String tooltipKey) {
        super(block, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(final ItemStack stack, final @Nullable Level level, final List<Component> tooltip, final TooltipFlag flag) {
        // The locacaca plant key is never shown itself. It selects a three-part line of prefix,
        // yellow logs and suffix sub-keys, and the return keeps the generic line from being added
        // as well.
        if ("block.jcraft_additions.locacaca_plant.tooltip".equals(tooltipKey)) {
            tooltip.add(Component.m_237115_("block.jcraft_additions.locacaca_plant.tooltip.prefix").m_130940_(ChatFormatting.BLUE)
                    .m_7220_(Component.m_237115_("block.jcraft_additions.locacaca_plant.tooltip.logs").m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237115_("block.jcraft_additions.locacaca_plant.tooltip.suffix").m_130940_(ChatFormatting.BLUE)));
            return;
        }

        tooltip.add(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.BLUE));
    }
}
