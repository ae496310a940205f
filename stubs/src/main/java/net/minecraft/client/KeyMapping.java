// Stand-in for Minecraft 1.20.1 (host): a key binding with a real click counter, only the members this mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = type.getOrCreate(keyCode);
        this.key = defaultKey;
        ALL.put(name, this);
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void press() {
        clickCount++;
    }

    public void release() {
    }

    public static List<KeyMapping> boundTo(InputConstants.Key key) {
        List<KeyMapping> found = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key)) found.add(mapping);
        }
        return found;
    }

    @Override
    public int compareTo(KeyMapping other) {
        // Categories compare here as plain strings and names without translation, unlike
        // Minecraft, which orders categories by its own category sort order and compares
        // translated names.
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }
}
