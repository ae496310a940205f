// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class JRegistry<T> implements Iterable<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public JRegistry(ResourceLocation name) {
        this.key = ResourceKey.m_135788_(name);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        return value;
    }

    /** Host hook: takes an entry out again (tests that register an add-on's entry). */
    public void remove(ResourceLocation id) {
        byId.remove(id);
    }

    public T get(ResourceLocation id) {
        return id == null ? null : byId.get(id);
    }

    public boolean contains(ResourceLocation id) {
        return id != null && byId.containsKey(id);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> set = new LinkedHashSet<>();
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) {
            set.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, e.getKey()), e.getValue()));
        }
        return set;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(byId.values()).iterator();
    }
}
