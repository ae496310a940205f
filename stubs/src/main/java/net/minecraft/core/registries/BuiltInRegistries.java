// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final Registry<Block> f_256975_ = registry(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = registry(Registries.f_256913_);
    public static final Registry<SoundEvent> f_256894_ = registry(Registries.f_256840_);
    public static final Registry<EntityType<?>> f_256780_ = registry(Registries.f_256939_);
    public static final Registry<ParticleType<?>> f_257034_ = registry(Registries.f_256890_);
    public static final Registry<Feature<?>> f_256810_ = registry(Registries.f_256833_);
    public static final Registry<BlockEntityType<?>> f_257049_ = registry(Registries.f_256922_);
    public static final Registry<Enchantment> f_256876_ = registry(Registries.f_256762_);
    public static final Registry<CreativeModeTab> f_279662_ = registry(Registries.f_279569_);

    private BuiltInRegistries() {}

    /**
     * Makes a registry for any key on first request and returns that same one afterwards;
     * Minecraft's built-in registries are a fixed set created at bootstrap.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new Registry<>(key));
    }

    public static synchronized List<ResourceKey<? extends Registry<?>>> registryKeysInOrder() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (Registry<?> r : REGISTRIES.values()) keys.add(r.m_123023_());
        return keys;
    }
}
