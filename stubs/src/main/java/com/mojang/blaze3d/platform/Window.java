// Stand-in for Minecraft 1.20.1 (host): a window size and GUI scale over an invisible GLFW window on GLFW's null platform.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class Window {
    private int width;
    private int height;
    private double guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;
    private long handle;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
        setGuiScale(calculateScale(0, false));
    }

    public int calculateScale(int wanted, boolean forceEven) {
        int scale = 1;
        while (scale != wanted && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceEven && scale % 2 != 0) scale++;
        return scale;
    }

    public void setGuiScale(double scale) {
        guiScale = scale;
        guiScaledWidth = (int) Math.ceil(width / scale);
        guiScaledHeight = (int) Math.ceil(height / scale);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        setGuiScale(guiScale);
    }

    /**
     * Creates the hidden window on first call and reuses its handle; Minecraft's Window creates
     * its window in the constructor.
     */
    public long m_85439_() {
        if (handle == 0L) {
            // No display here: GLFW's null platform gives a real window whose key state reads released.
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            GLFW.glfwInit();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0L, 0L);
        }
        return handle;
    }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
    public double m_85449_() { return guiScale; }
}
