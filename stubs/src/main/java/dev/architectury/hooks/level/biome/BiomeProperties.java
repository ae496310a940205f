// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.hooks.level.biome;

public interface BiomeProperties {
    GenerationProperties getGenerationProperties();

    interface Mutable extends BiomeProperties {
        @Override
        GenerationProperties.Mutable getGenerationProperties();
    }
}
