// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.hooks.level.biome;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public interface GenerationProperties {
    List<ResourceKey<PlacedFeature>> getFeatures(GenerationStep.Decoration decoration);

    interface Mutable extends GenerationProperties {
        Mutable addFeature(GenerationStep.Decoration decoration, ResourceKey<PlacedFeature> feature);
    }
}
