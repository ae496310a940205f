/*
 * Maps between the real scaled screen and a virtual layout sized as if the GUI scale were 3.
 * layoutScale gives the factor, the virtual sizes divide by it, toVirtual maps a mouse position
 * into the layout, and the floor and ceil variants round a layout coordinate down or up on the way
 * back to the screen.
 */
package net.dalmelin.jcraft_additions.client.gui;

import net.minecraft.client.Minecraft;

final class GuiScaleNormalizer {
    private static final float TARGET_GUI_SCALE = 3.0f;

    private GuiScaleNormalizer() {
    }

    static float layoutScale() {
        double currentScale = Minecraft.m_91087_().m_91268_().m_85449_();
        // At a current scale of 2 the factor is 3 / 2 = 1.5, so a 960-wide screen becomes 640
        // virtual units. A non-positive scale falls back to 1 to avoid dividing by zero.
        return currentScale <= 0.0 ? 1.0f : TARGET_GUI_SCALE / (float) currentScale;
    }

    static int virtualWidth(int screenWidth, float layoutScale) {
        return Math.max(1, Math.round(screenWidth / layoutScale));
    }

    static int virtualHeight(int screenHeight, float layoutScale) {
        return Math.max(1, Math.round(screenHeight / layoutScale));
    }

    static double toVirtual(double coordinate, float layoutScale) {
        return coordinate / layoutScale;
    }

    static int toScreenFloor(int coordinate, float layoutScale) {
        return (int) Math.floor(coordinate * layoutScale);
    }

    static int toScreenCeil(int coordinate, float layoutScale) {
        return (int) Math.ceil(coordinate * layoutScale);
    }
}
