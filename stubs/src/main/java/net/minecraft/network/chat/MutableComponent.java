// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null, null, new Object[0]); }
    static MutableComponent translatable(String key, String fallback, Object[] args) { return new MutableComponent(null, key, fallback, args); }

    String literalText() { return literal; }
    String key() { return key; }
    String fallback() { return fallback; }
    Object[] args() { return args; }

    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131140_(f)); }

    @Override public MutableComponent m_6879_() { return new MutableComponent(literal, key, fallback, args); }

    @Override public MutableComponent m_6881_() {
        MutableComponent c = m_6879_();
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    public String contentsString() {
        if (key == null) return literal;
        String pattern = Language.m_128107_().m_118919_(key, fallback != null ? fallback : key);
        return format(pattern);
    }

    private String format(String pattern) {
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0;
        int pos = 0;
        try {
            while (m.find(pos)) {
                sb.append(pattern, pos, m.start());
                String type = m.group(2);
                if ("%".equals(type) && "%%".equals(m.group())) {
                    sb.append('%');
                } else if ("s".equals(type)) {
                    int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    sb.append(arg(idx));
                } else {
                    return pattern;
                }
                pos = m.end();
            }
        } catch (IndexOutOfBoundsException e) {
            return pattern;
        }
        sb.append(pattern.substring(pos));
        return sb.toString();
    }

    private String arg(int idx) {
        if (idx < 0 || idx >= args.length) throw new IndexOutOfBoundsException(idx);
        Object a = args[idx];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(contentsString());
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(literal, c.literal) && Objects.equals(key, c.key)
                && Objects.equals(fallback, c.fallback) && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, fallback, Arrays.hashCode(args), style, siblings); }
    /**
     * Siblings and style follow after commas here; Minecraft puts them in square brackets, style
     * first.
     */
    @Override public String toString() {
        String base = key == null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return base + (siblings.isEmpty() ? "" : ", siblings=" + siblings) + (style.m_131179_() ? "" : ", style=" + style);
    }
}
