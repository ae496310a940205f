// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.common.world;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import dev.architectury.registry.level.biome.BiomeModifications;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

// Forge's biome modifiers: the data packs' data/<ns>/forge/biome_modifier/*.json of type forge:add_features
// (biomes and features as an id or a list of ids), then Architectury's BiomeModifications, which Architectury
// applies on Forge through a biome modifier of its own. What they add to one step of a biome.
public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {}

    public static List<ResourceKey<PlacedFeature>> hostAddedFeatures(ResourceLocation biome, GenerationStep.Decoration step) {
        List<ResourceKey<PlacedFeature>> out = new ArrayList<>();
        for (JsonObject json : RegistryDataLoader.hostList("forge/biome_modifier").values()) {
            if (json.get("type").getAsString().equals("forge:add_features") && ids(json.get("biomes")).contains(biome)
                    && json.get("step").getAsString().equalsIgnoreCase(step.name())) {
                for (ResourceLocation feature : ids(json.get("features"))) {
                    out.add(ResourceKey.m_135785_(Registries.f_256988_, feature));
                }
            }
        }
        out.addAll(BiomeModifications.apply(biome).getFeatures(step));
        return out;
    }

    private static List<ResourceLocation> ids(JsonElement element) {
        List<ResourceLocation> out = new ArrayList<>();
        for (JsonElement e : element.isJsonArray() ? element.getAsJsonArray().asList() : List.of(element)) {
            out.add(new ResourceLocation(e.getAsString()));
        }
        return out;
    }
}
