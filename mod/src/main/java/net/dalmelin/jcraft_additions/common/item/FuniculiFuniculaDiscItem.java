/*
 * Music disc item whose tooltip is three fixed lines. A static builder shares those lines so a
 * creative search list can show the same text under an item name.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FuniculiFuniculaDiscItem extends RecordItem {

    private static final ResourceLocation ITEM_ID =
            new ResourceLocation("jcraft_additions", "disc_funiculi_funicula");

    public FuniculiFuniculaDiscItem(final int comparatorOutput, final SoundEvent sound, final Item.Properties properties, final int lengthInSeconds) {
        super(comparatorOutput, sound, properties, lengthInSeconds);
    }

    @Override
    public void m_7373_(final ItemStack stack, final @Nullable Level level, final List<Component> tooltip, final TooltipFlag flag) {
        // Only the three shared lines are added; the superclass tooltip is not called.
        appendDiscTooltip(tooltip);
    }

    public static List<Component> creativeSearchTooltip(final Component name) {
        // A new list is built on each call, holding the name followed by the three shared lines,
        // four entries in all.
        final List<Component> tooltip = new ArrayList<>();
        tooltip.add(name);
        appendDiscTooltip(tooltip);
        return tooltip;
    }

    public static void appendDiscTooltip(final List<Component> tooltip) {
        tooltip.add(Component.m_237115_("item.jcraft_additions.disc_funiculi_funicula.desc")
                .m_130940_(ChatFormatting.GRAY));
        // The id text appears as-is, rendered by ResourceLocation as
        // jcraft_additions:disc_funiculi_funicula, in dark gray between the gray description and
        // the blue item group line.
        tooltip.add(Component.m_237113_(ITEM_ID.toString()).m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("itemGroup.jcraft_additions.main")
                .m_130940_(ChatFormatting.BLUE));
    }
}
