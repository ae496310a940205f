// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.level.biome;

import dev.architectury.hooks.level.biome.BiomeProperties;
import dev.architectury.hooks.level.biome.GenerationProperties;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

// Modifications are recorded; the host applies them to a biome with apply(biomeId) and reads the
// resulting feature lists.
public final class BiomeModifications {
    private record Modification(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties.Mutable> modifier) {
    }

    private static final List<Modification> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addProperties(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties.Mutable> modifier) {
        ADDITIONS.add(new Modification(predicate, modifier));
    }

    /**
     * Runs every recorded modification on new, empty properties each call; Architectury applies
     * them itself while biomes load.
     */
    public static SimpleProperties apply(ResourceLocation biomeId) {
        SimpleProperties properties = new SimpleProperties();
        // Offers only the key; Architectury's context also exposes biome properties.
        BiomeContext context = new BiomeContext() {
            @Override public Optional<ResourceLocation> getKey() { return Optional.ofNullable(biomeId); }
        };
        for (Modification m : ADDITIONS) {
            if (m.predicate().test(context)) m.modifier().accept(context, properties);
        }
        return properties;
    }

    public interface BiomeContext {
        Optional<ResourceLocation> getKey();
    }

    public static final class SimpleProperties implements BiomeProperties.Mutable, GenerationProperties.Mutable {
        private final Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

        @Override public GenerationProperties.Mutable getGenerationProperties() { return this; }

        @Override
        public List<ResourceKey<PlacedFeature>> getFeatures(GenerationStep.Decoration decoration) {
            // Lists only features added by addFeature, not the biome's own as Architectury does.
            return Collections.unmodifiableList(features.getOrDefault(decoration, List.of()));
        }

        @Override
        public GenerationProperties.Mutable addFeature(GenerationStep.Decoration decoration, ResourceKey<PlacedFeature> feature) {
            features.computeIfAbsent(decoration, k -> new ArrayList<>()).add(feature);
            return this;
        }
    }
}
