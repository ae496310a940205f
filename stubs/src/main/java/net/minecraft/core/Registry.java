// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<TagKey<T>, Set<T>> extraTags = new LinkedHashMap<>();
    private final Map<ResourceLocation, Set<T>> loadedTags = new HashMap<>();
    private final Map<ResourceLocation, Integer> loadedTagSizes = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Registration is accepted at any time in this stub; Minecraft's built-in registries throw
     * once they are frozen after startup.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byLocation.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        byLocation.put(id, value);
        byValue.put(value, id);
        byId.add(value);
        return value;
    }

    public static <V, U extends V> U m_122965_(Registry<V> registry, ResourceLocation id, U value) {
        return registry.register(id, value);
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public T m_7745_(ResourceLocation id) { return byLocation.get(id); }
    public T m_6246_(ResourceKey<T> key) { return key == null ? null : byLocation.get(key.m_135782_()); }
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }
    public boolean m_7804_(ResourceLocation id) { return byLocation.containsKey(id); }
    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byLocation.keySet()); }

    /**
     * This stub reads tag JSON from data/<namespace>/tags/<dir>/ on the class path on first use
     * and caches it until more values are registered; Minecraft instead binds tags to entries when
     * data packs load.
     */
    public boolean isInTag(TagKey<T> tag, T value) {
        if (value == null) return false;
        if (extraTags.containsKey(tag) && extraTags.get(tag).contains(value)) return true;
        return loadedTag(tag.f_203868_(), new LinkedHashSet<>()).contains(value);
    }

    private Set<T> loadedTag(ResourceLocation tagId, Set<ResourceLocation> visiting) {
        Set<T> cached = loadedTags.get(tagId);
        if (cached != null && loadedTagSizes.get(tagId) == byId.size()) return cached;
        Set<T> out = Collections.newSetFromMap(new IdentityHashMap<>());
        if (!visiting.add(tagId)) return out;
        String dir = switch (key.m_135782_().m_135815_()) {
            case "block" -> "blocks";
            case "item" -> "items";
            case "entity_type" -> "entity_types";
            case "fluid" -> "fluids";
            case "game_event" -> "game_events";
            default -> key.m_135782_().m_135815_();
        };
        String path = "data/" + tagId.m_135827_() + "/tags/" + dir + "/" + tagId.m_135815_() + ".json";
        Set<URL> urls = new LinkedHashSet<>();
        for (ClassLoader cl : new ClassLoader[]{ClassLoader.getSystemClassLoader(), Thread.currentThread().getContextClassLoader(), Registry.class.getClassLoader()}) {
            if (cl == null) continue;
            try {
                urls.addAll(Collections.list(cl.getResources(path)));
            } catch (IOException ignored) {
            }
        }
        for (URL url : urls) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                if (o.has("replace") && o.get("replace").getAsBoolean()) out.clear();
                for (JsonElement e : o.getAsJsonArray("values")) {
                    String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    if (id.startsWith("#")) {
                        ResourceLocation sub = new ResourceLocation(id.substring(1));
                        out.addAll(loadedTag(sub, visiting));
                        out.addAll(extraTags.getOrDefault(TagKey.m_203882_(key, sub), Set.of()));
                    } else {
                        // Ids with no registered value are dropped silently, whether or not the
                        // entry is marked required; Minecraft fails to load a tag that is missing
                        // a required entry.
                        T v = byLocation.get(new ResourceLocation(id));
                        if (v != null) out.add(v);
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Registry: could not read tag " + url + ": " + e);
            }
        }
        visiting.remove(tagId);
        loadedTags.put(tagId, out);
        loadedTagSizes.put(tagId, byId.size());
        return out;
    }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(byId).iterator(); }
    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
