// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /**
     * Uses exact Math.sin and Math.cos, where the game reads a precomputed sine table, so results
     * can differ slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    private static int floor(float v) { return (int) Math.floor(v); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    private static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static float m_14189_(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
    public static int m_14159_(float r, float g, float b) {
        return floor(r * 255.0F) << 16 | floor(g * 255.0F) << 8 | floor(b * 255.0F);
    }
}
