// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.ChatFormatting;

public interface Component extends Message, FormattedText {
    Style m_7383_();

    List<Component> m_7360_();

    String getString();

    MutableComponent m_6881_();

    MutableComponent m_6879_();

    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, null, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, null, args);
    }

    static MutableComponent m_264568_(String key, String fallback) {
        return MutableComponent.translatable(key, fallback, new Object[0]);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }

    class Serializer {
        private Serializer() {}

        public static String m_130703_(Component c) {
            return toJson(c).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component c) {
            JsonObject o = new JsonObject();
            MutableComponent m = (MutableComponent) c;
            if (m.key() == null) {
                o.addProperty("text", m.literalText());
            } else {
                o.addProperty("translate", m.key());
                if (m.fallback() != null) o.addProperty("fallback", m.fallback());
                if (m.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args())
                        with.add(a instanceof Component ac ? toJson(ac) : new JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            }
            Style s = c.m_7383_();
            if (s.color() != null) o.addProperty("color", colorName(s.color()));
            if (s.boldRaw() != null) o.addProperty("bold", s.boldRaw());
            if (s.italicRaw() != null) o.addProperty("italic", s.italicRaw());
            if (s.underlinedRaw() != null) o.addProperty("underlined", s.underlinedRaw());
            if (s.strikethroughRaw() != null) o.addProperty("strikethrough", s.strikethroughRaw());
            if (s.obfuscatedRaw() != null) o.addProperty("obfuscated", s.obfuscatedRaw());
            if (!c.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.m_7360_()) extra.add(toJson(sib));
                o.add("extra", extra);
            }
            return o;
        }

        private static String colorName(int rgb) {
            for (ChatFormatting f : ChatFormatting.values())
                if (f.m_126665_() != null && f.m_126665_() == rgb) return f.m_126666_();
            return String.format("#%06X", rgb);
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent out = null;
                for (JsonElement el : e.getAsJsonArray()) {
                    MutableComponent part = fromJson(el);
                    if (out == null) out = part;
                    else out.m_7220_(part);
                }
                return out == null ? m_237119_() : out;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        // Object arguments stay components here; Minecraft turns a plain, unstyled
                        // literal argument into its string.
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : fromJson(a);
                    }
                }
                m = MutableComponent.translatable(o.get("translate").getAsString(), o.has("fallback") ? o.get("fallback").getAsString() : null, args);
            } else {
                // An object with none of the content keys gives an empty literal here; Minecraft
                // throws JsonParseException.
                m = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = Style.f_131099_;
            if (o.has("color")) {
                String col = o.get("color").getAsString();
                if (col.startsWith("#")) s = s.m_178520_(Integer.parseInt(col.substring(1), 16));
                else s = s.m_131140_(ChatFormatting.valueOf(col.toUpperCase(java.util.Locale.ROOT)));
            }
            if (o.has("bold")) s = s.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.m_131162_(o.get("underlined").getAsBoolean());
            // A false value is dropped here and leaves the flag unset; Minecraft keeps an explicit
            // false.
            if (o.has("strikethrough") && o.get("strikethrough").getAsBoolean()) s = s.m_131140_(ChatFormatting.STRIKETHROUGH);
            if (o.has("obfuscated") && o.get("obfuscated").getAsBoolean()) s = s.m_131140_(ChatFormatting.OBFUSCATED);
            m.m_6270_(s);
            if (o.has("extra"))
                for (JsonElement el : o.getAsJsonArray("extra")) m.m_7220_(fromJson(el));
            return m;
        }
    }
}
