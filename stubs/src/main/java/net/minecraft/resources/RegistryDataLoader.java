// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

// The data-driven worldgen registries, read from the data packs on the class path when first asked for:
// configured features (config-less ones) and placed features with the common placement modifiers.
public final class RegistryDataLoader {
    private RegistryDataLoader() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ConfiguredFeature<?, ?> hostConfiguredFeature(ResourceLocation id) {
        Registry<ConfiguredFeature<?, ?>> registry = BuiltInRegistries.registry(Registries.f_256911_);
        ConfiguredFeature<?, ?> found = registry.m_7745_(id);
        JsonObject json = found == null ? hostRead(id, "worldgen/configured_feature") : null;
        if (json == null) return found;
        Feature<?> type = BuiltInRegistries.f_256810_.m_7745_(new ResourceLocation(json.get("type").getAsString()));
        if (type == null || (json.has("config") && json.getAsJsonObject("config").size() != 0)) return null;
        return registry.register(id, new ConfiguredFeature(type, NoneFeatureConfiguration.f_67816_));
    }

    public static PlacedFeature hostPlacedFeature(ResourceLocation id) {
        Registry<PlacedFeature> registry = BuiltInRegistries.registry(Registries.f_256988_);
        PlacedFeature found = registry.m_7745_(id);
        JsonObject json = found == null ? hostRead(id, "worldgen/placed_feature") : null;
        if (json == null) return found;
        ConfiguredFeature<?, ?> feature = hostConfiguredFeature(new ResourceLocation(json.get("feature").getAsString()));
        if (feature == null) return null;
        List<PlacementModifier> placement = new ArrayList<>();
        if (json.has("placement")) {
            for (JsonElement e : json.getAsJsonArray("placement")) placement.add(modifier(e.getAsJsonObject()));
        }
        return registry.register(id, new PlacedFeature(feature, placement));
    }

    private static PlacementModifier modifier(JsonObject json) {
        String type = new ResourceLocation(json.get("type").getAsString()).toString();
        return switch (type) {
            case "minecraft:count" -> (level, random, pos) -> Stream.generate(() -> pos).limit(json.get("count").getAsInt());
            case "minecraft:rarity_filter" -> (level, random, pos) -> random.m_188501_() < 1.0F / json.get("chance").getAsInt() ? Stream.of(pos) : Stream.empty();
            case "minecraft:in_square" -> (level, random, pos) -> Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
            case "minecraft:heightmap" -> (level, random, pos) -> {
                int y = level.m_6924_(Heightmap.Types.valueOf(json.get("heightmap").getAsString()), pos.m_123341_(), pos.m_123343_());
                return y > level.m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
            };
            case "minecraft:height_range" -> (level, random, pos) -> {
                JsonObject height = json.getAsJsonObject("height");
                int min = height.getAsJsonObject("min_inclusive").get("absolute").getAsInt();
                int max = height.getAsJsonObject("max_inclusive").get("absolute").getAsInt();
                return Stream.of(new BlockPos(pos.m_123341_(), min + random.m_188503_(max - min + 1), pos.m_123343_()));
            };
            // The biome filter keeps positions whose biome lists the feature: a decoration here spans one biome.
            case "minecraft:biome" -> (level, random, pos) -> Stream.of(pos);
            default -> throw new IllegalArgumentException("Unknown placement modifier " + type);
        };
    }

    /** data/<namespace>/<directory>/<path>.json of the data packs, or null. */
    public static JsonObject hostRead(ResourceLocation id, String directory) {
        String path = "data/" + id.m_135827_() + "/" + directory + "/" + id.m_135815_() + ".json";
        try (InputStream in = RegistryDataLoader.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** Every data/<namespace>/<directory>/**.json of the data packs (class path folders and jars), by id. */
    public static Map<ResourceLocation, JsonObject> hostList(String directory) {
        Map<String, JsonObject> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(RegistryDataLoader.class.getClassLoader().getResources("data"))) {
                if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        String[] parts = entry.getName().split("/", 3);
                        if (parts.length == 3 && parts[2].startsWith(directory + "/") && parts[2].endsWith(".json")) {
                            try (Reader r = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
                                found.put(parts[1] + ":" + parts[2].substring(directory.length() + 1, parts[2].length() - 5), JsonParser.parseReader(r).getAsJsonObject());
                            }
                        }
                    }
                } else if ("file".equals(root.getProtocol())) {
                    try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
                        for (Path ns : namespaces.toList()) {
                            Path dir = ns.resolve(directory);
                            if (!Files.isDirectory(dir)) continue;
                            try (Stream<Path> files = Files.walk(dir)) {
                                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                    String rel = dir.relativize(file).toString().replace('\\', '/');
                                    try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                        found.put(ns.getFileName() + ":" + rel.substring(0, rel.length() - 5), JsonParser.parseReader(r).getAsJsonObject());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list data/*/" + directory, e);
        }
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        found.forEach((id, json) -> out.put(new ResourceLocation(id), json));
        return out;
    }
}
