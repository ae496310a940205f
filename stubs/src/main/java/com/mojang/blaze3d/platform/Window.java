// Stand-in for Minecraft 1.20.1 (host): a window size and GUI scale without any real window.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width;
    private int height;
    private double guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;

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

    public long m_85439_() { return 0L; }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
    public double m_85449_() { return guiScale; }
}
