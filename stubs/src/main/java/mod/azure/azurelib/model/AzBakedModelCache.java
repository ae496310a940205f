// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

// Baked geo models by location: registered by the host, or read once from assets/<ns>/<path> on the classpath.
public final class AzBakedModelCache {
    private static final Map<ResourceLocation, AzBakedModel> MODELS = new HashMap<>();
    private static final Set<ResourceLocation> MISSING = new HashSet<>();

    private AzBakedModelCache() {
    }

    public static void put(ResourceLocation location, AzBakedModel model) {
        MODELS.put(location, model);
        MISSING.remove(location);
    }

    public static AzBakedModel get(ResourceLocation location) {
        if (location == null || MISSING.contains(location)) {
            return null;
        }
        AzBakedModel model = MODELS.get(location);
        if (model == null) {
            model = load(location);
            if (model == null) {
                MISSING.add(location);
            } else {
                MODELS.put(location, model);
            }
        }
        return model;
    }

    private static AzBakedModel load(ResourceLocation location) {
        // Reads straight from the classpath on first request, so resource packs are not consulted,
        // unlike AzureLib, which loads models through the resource manager.
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (loader != null ? loader : AzBakedModelCache.class.getClassLoader()).getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray geometry = root.getAsJsonArray("minecraft:geometry");
            JsonArray bones = geometry == null || geometry.isEmpty() ? null : geometry.get(0).getAsJsonObject().getAsJsonArray("bones");
            Map<String, String> parents = new LinkedHashMap<>();
            if (bones != null) {
                for (JsonElement element : bones) {
                    JsonObject bone = element.getAsJsonObject();
                    // Only names and parent links are kept; cubes, pivots and rotations in the
                    // file are skipped, so baked bones have no geometry, unlike AzureLib.
                    parents.put(bone.get("name").getAsString(), bone.has("parent") ? bone.get("parent").getAsString() : null);
                }
            }
            Map<String, AzBone> built = new HashMap<>();
            List<AzBone> topLevel = new ArrayList<>();
            for (String name : parents.keySet()) {
                build(name, parents, built, topLevel);
            }
            return new AzBakedModel(topLevel);
        } catch (Exception e) {
            return null;
        }
    }

    private static AzBone build(String name, Map<String, String> parents, Map<String, AzBone> built, List<AzBone> topLevel) {
        AzBone bone = built.get(name);
        if (bone != null) {
            return bone;
        }
        String parentName = parents.get(name);
        AzBone parent = parentName != null && parents.containsKey(parentName) ? build(parentName, parents, built, topLevel) : null;
        bone = new AzBone(parent, name);
        built.put(name, bone);
        if (parent == null) {
            topLevel.add(bone);
        }
        return bone;
    }
}
