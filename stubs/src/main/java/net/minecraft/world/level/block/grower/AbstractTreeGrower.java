// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.grower;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Swaps the sapling for air, places the chosen feature and restores the sapling if that fails.
 */
public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    public boolean m_213817_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Passes false for flowers; Minecraft checks for nearby flowers here.
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        if (key == null) {
            return false;
        }
        ConfiguredFeature<?, ?> feature = configuredFeature(key);
        if (feature == null) {
            return false;
        }
        // Minecraft sets the fluid's block here, not always air.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (feature.m_224953_(level, random, pos)) {
            return true;
        }
        level.m_7731_(pos, state, 4);
        return false;
    }

    // Configured features are data: taken from the registry, else read from the datapack JSON on the class path.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ConfiguredFeature<?, ?> configuredFeature(ResourceKey<ConfiguredFeature<?, ?>> key) {
        Registry<ConfiguredFeature<?, ?>> registry = BuiltInRegistries.registry(Registries.f_256911_);
        ConfiguredFeature<?, ?> found = registry.m_6246_(key);
        if (found != null) {
            return found;
        }
        ResourceLocation id = key.m_135782_();
        String path = "data/" + id.m_135827_() + "/worldgen/configured_feature/" + id.m_135815_() + ".json";
        try (InputStream in = AbstractTreeGrower.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Feature<?> type = BuiltInRegistries.f_256810_.m_7745_(new ResourceLocation(json.get("type").getAsString()));
            JsonObject config = json.has("config") ? json.getAsJsonObject("config") : new JsonObject();
            // Only empty configs load; Minecraft decodes any config.
            if (type == null || config.size() != 0) {
                return null;
            }
            ConfiguredFeature<?, ?> created = new ConfiguredFeature(type, NoneFeatureConfiguration.f_67816_);
            return registry.register(id, created);
        } catch (Exception e) {
            return null;
        }
    }
}
