// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> f_78146_ = new HashMap<>();
    /**
     * Saved tags stay in this map rather than in a file per name as in Minecraft.
     */
    private final Map<String, CompoundTag> savedTags = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T existing = m_164858_(load, name);
        if (existing != null) {
            return existing;
        }
        T created = create.get();
        m_164855_(name, created);
        return created;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = f_78146_.get(name);
        if (data == null && savedTags.containsKey(name)) {
            data = load.apply(savedTags.get(name).m_128469_("data"));
            f_78146_.put(name, data);
        }
        return (T) data;
    }

    public void m_164855_(String name, SavedData data) {
        f_78146_.put(name, data);
    }

    public void m_78151_() {
        for (Map.Entry<String, SavedData> e : f_78146_.entrySet()) {
            // Data with no saved tag yet is written even when clean, and no DataVersion is stored;
            // Minecraft writes only dirty data.
            if (e.getValue().m_77764_() || !savedTags.containsKey(e.getKey())) {
                CompoundTag root = new CompoundTag();
                root.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
                savedTags.put(e.getKey(), root);
                e.getValue().m_77760_(false);
            }
        }
    }

    public void hostUnloadAll() {
        m_78151_();
        f_78146_.clear();
    }

    public Map<String, CompoundTag> hostSavedTags() {
        return savedTags;
    }
}
