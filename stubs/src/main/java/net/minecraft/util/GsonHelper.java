// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.Reader;

public final class GsonHelper {
    private GsonHelper() {}

    public static JsonObject m_13859_(Reader reader) {
        // JsonParser.parseReader reads leniently, while Minecraft's parse here is strict, so this
        // stub accepts malformed JSON such as unquoted keys.
        JsonElement e = JsonParser.parseReader(reader);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected a JSON object, was " + e);
        return e.getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String m_13851_(JsonObject o, String key, String fallback) {
        return o.has(key) ? string(o, key) : fallback;
    }

    public static JsonArray m_13933_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        JsonElement e = o.get(key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    public static JsonArray m_13832_(JsonObject o, String key, JsonArray fallback) {
        return o.has(key) ? m_13933_(o, key) : fallback;
    }
}
