// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.chunk;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.ForgeBiomeModifiers;

// applyBiomeDecoration for a chunk that lies in one biome: step by step, each placed feature of the biome runs
// from the chunk's corner. A biome's list here is what Forge's biome modifiers add (the vanilla lists are left out).
public class ChunkGenerator {
    public void hostDecorate(WorldGenLevel level, ResourceLocation biome, BlockPos chunkCorner, RandomSource random) {
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            for (ResourceKey<PlacedFeature> key : hostFeatures(biome, step)) {
                PlacedFeature feature = RegistryDataLoader.hostPlacedFeature(key.m_135782_());
                if (feature != null) {
                    feature.m_226357_(level, random, chunkCorner);
                }
            }
        }
    }

    public List<ResourceKey<PlacedFeature>> hostFeatures(ResourceLocation biome, GenerationStep.Decoration step) {
        return ForgeBiomeModifiers.hostAddedFeatures(biome, step);
    }
}
