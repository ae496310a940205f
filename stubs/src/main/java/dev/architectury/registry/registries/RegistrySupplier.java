// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Resolves its value from the registry by id, as Forge's RegistryObject does.
public class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<? super T>> registryKey;
    private final ResourceLocation id;

    /**
     * Architectury's RegistrySupplier is an interface that also offers getId and isPresent; this
     * class offers only get.
     */
    public RegistrySupplier(ResourceKey<? extends Registry<? super T>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Registry<Object> registry() {
        return (Registry<Object>) BuiltInRegistries.registry((ResourceKey) registryKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Registry<Object> registry = registry();
        if (!registry.m_7804_(id)) throw new NullPointerException("Registry Object not present: " + id);
        return (T) registry.m_7745_(id);
    }

    @Override public String toString() { return "RegistrySupplier[" + registryKey.m_135782_() + " / " + id + "]"; }
}
