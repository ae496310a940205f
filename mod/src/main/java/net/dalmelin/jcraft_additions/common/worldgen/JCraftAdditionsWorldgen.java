/*
 * Adds the mod's two Locacaca tree placed features to biome generation through two
 * BiomeModifications.addProperties calls, each a biome predicate paired with a modifier. The
 * surface feature goes to four biomes and the lush-caves feature to one, both in the vegetal
 * decoration step. The two ResourceKey constants are built once by placedFeature under the
 * jcraft_additions namespace, so placed features must exist under those ids for the keys to
 * resolve.
 */
package net.dalmelin.jcraft_additions.common.worldgen;

import dev.architectury.registry.level.biome.BiomeModifications;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class JCraftAdditionsWorldgen {

    public static final ResourceKey<PlacedFeature> LOCACACA_TREE_SURFACE = placedFeature("locacaca_tree_surface");
    public static final ResourceKey<PlacedFeature> LOCACACA_TREE_LUSH_CAVES = placedFeature("locacaca_tree_lush_caves");

    private JCraftAdditionsWorldgen() {
    }

    public static void registerBiomeModifications() {
        // Each biome is tested by its key; an empty key Optional fails the filter, so a biome
        // without a key never receives the feature.
        BiomeModifications.addProperties(
                context -> context.getKey()
                        .filter(key -> key.equals(Biomes.f_48222_.m_135782_())
                                || key.equals(Biomes.f_186769_.m_135782_())
                                || key.equals(Biomes.f_48197_.m_135782_())
                                || key.equals(Biomes.f_48151_.m_135782_()))
                        .isPresent(),
                (context, property) -> property.getGenerationProperties()
                        .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, LOCACACA_TREE_SURFACE)
        );
        // A separate call is needed so the lush-caves variant, a different placed feature, is
        // added only to the one biome matched here.
        BiomeModifications.addProperties(
                context -> context.getKey()
                        .filter(key -> key.equals(Biomes.f_151785_.m_135782_()))
                        .isPresent(),
                (context, property) -> property.getGenerationProperties()
                        .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, LOCACACA_TREE_LUSH_CAVES)
        );
    }

    /**
     * The key's registry follows from its PlacedFeature type; e.g. path "locacaca_tree_surface"
     * yields the id jcraft_additions:locacaca_tree_surface.
     */
    private static ResourceKey<PlacedFeature> placedFeature(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("jcraft_additions", path));
    }

}
