// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public Integer color() { return color; }
    /**
     * This compares by value, so any all-null style counts as empty; Minecraft checks identity
     * with f_131099_.
     */
    public boolean m_131179_() { return this.equals(f_131099_); }

    public Style m_178520_(int rgb) { return new Style(rgb, bold, italic, underlined, strikethrough, obfuscated); }
    public Style m_131136_(Boolean v) { return new Style(color, v, italic, underlined, strikethrough, obfuscated); }
    public Style m_131155_(Boolean v) { return new Style(color, bold, v, underlined, strikethrough, obfuscated); }
    public Style m_131162_(Boolean v) { return new Style(color, bold, italic, v, strikethrough, obfuscated); }

    public Style m_131140_(ChatFormatting f) {
        Integer c = color;
        Boolean b = bold, i = italic, u = underlined, s = strikethrough, o = obfuscated;
        switch (f) {
            case OBFUSCATED -> o = true;
            case BOLD -> b = true;
            case STRIKETHROUGH -> s = true;
            case UNDERLINE -> u = true;
            case ITALIC -> i = true;
            case RESET -> { return f_131099_; }
            default -> c = f.m_126665_();
        }
        return new Style(c, b, i, u, s, o);
    }

    Boolean boldRaw() { return bold; }
    Boolean italicRaw() { return italic; }
    Boolean underlinedRaw() { return underlined; }
    Boolean strikethroughRaw() { return strikethrough; }
    Boolean obfuscatedRaw() { return obfuscated; }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }
    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
