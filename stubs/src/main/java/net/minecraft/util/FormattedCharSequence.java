// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence m_13693_(String text, Style style) {
        return sink -> {
            // Positions here count code points, whereas Minecraft passes the char index.
            for (int i = 0, pos = 0; i < text.length(); pos++) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(pos, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    static String plainText(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        seq.m_13731_((pos, style, cp) -> {
            sb.appendCodePoint(cp);
            return true;
        });
        return sb.toString();
    }
}
