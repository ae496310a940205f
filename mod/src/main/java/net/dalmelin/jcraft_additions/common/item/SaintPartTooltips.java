/*
 * Holds the translation key prefixes of the saint part items and builds each item's two-colour
 * tooltip line from them.
 */
package net.dalmelin.jcraft_additions.common.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class SaintPartTooltips {
    public static final String SAINTS_HEART = "item.jcraft_additions.saints_heart.tooltip";
    public static final String SAINTS_LEFT_ARM = "item.jcraft_additions.saints_left_arm.tooltip";
    public static final String SAINTS_RIGHT_EYE = "item.jcraft_additions.saints_right_eye.tooltip";
    public static final String CROWN_OF_THORNS = "item.jcraft_additions.crown_of_thorns.tooltip";

    private SaintPartTooltips() {
    }

    /**
     * Appends ".name" in yellow and ".suffix" in blue to the prefix. For example, SAINTS_HEART
     * looks up "item.jcraft_additions.saints_heart.tooltip.name" followed by its ".suffix" key.
     */
    public static Component create(String tooltipKey) {
        return Component.m_237115_(tooltipKey + ".name").m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237115_(tooltipKey + ".suffix").m_130940_(ChatFormatting.BLUE));
    }
}
