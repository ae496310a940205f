/*
 * Draws a fixed-size image button in the top-right corner of a layout of the given width, and
 * opens a fixed web address in the system browser when it is clicked. render and mouseClicked get
 * their position from the same x, y and contains helpers, so the drawn area, the hover highlight
 * and the click area always match as long as callers pass the same layoutWidth to both.
 */
package net.dalmelin.jcraft_additions.client.gui;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class KoFiCommissionsButton {
    private static final ResourceLocation TEXTURE = new ResourceLocation("jcraft_additions", "textures/gui/kofi_commissions.png");
    private static final String URL = "https://donate.example/creator/commissions";
    private static final int WIDTH = 92;
    private static final int HEIGHT = 25;
    private static final int TEXTURE_WIDTH = 92;
    private static final int TEXTURE_HEIGHT = 25;
    private static final int MARGIN = 8;

    private KoFiCommissionsButton() {
    }

    static void render(GuiGraphics graphics, int layoutWidth, int mouseX, int mouseY) {
        int x = x(layoutWidth);
        int y = y();

        boolean hovered = contains(layoutWidth, mouseX, mouseY);
        if (hovered) {
            // The highlight is a translucent white rectangle 2 pixels larger on every side, drawn
            // before the texture so the image sits on top of it.
            graphics.m_280509_(x - 2, y - 2, x + WIDTH + 2, y + HEIGHT + 2, 0x55FFFFFF);
        }
        graphics.m_280163_(TEXTURE, x, y, 0.0f, 0.0f, WIDTH, HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        if (hovered) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("jcraft_additions.gui.kofi.tooltip"), mouseX, mouseY);
        }
    }

    static boolean mouseClicked(int layoutWidth, double mouseX, double mouseY) {
        if (!contains(layoutWidth, mouseX, mouseY)) {
            return false;
        }

        // Returns true only on a hit, so the caller can treat the click as handled.
        Util.m_137581_().m_137646_(URL);
        return true;
    }

    private static boolean contains(int layoutWidth, double mouseX, double mouseY) {
        int x = x(layoutWidth);
        int y = y();
        // Bounds are half-open: with layoutWidth 400, x is 400 - 92 - 8 = 300, so columns 300 to
        // 391 and rows 8 to 32 count as inside.
        return mouseX >= x && mouseX < x + WIDTH && mouseY >= y && mouseY < y + HEIGHT;
    }

    private static int x(int layoutWidth) {
        return layoutWidth - WIDTH - MARGIN;
    }

    private static int y() {
        return MARGIN;
    }
}
