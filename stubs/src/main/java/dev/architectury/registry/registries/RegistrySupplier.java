// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Resolves its value from the registry by id, as Forge's RegistryObject does.
public class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<? super T>> registryKey;
    private final ResourceLocation id;
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public RegistrySupplier(ResourceKey<? extends Registry<? super T>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public ResourceLocation getRegistryId() { return registryKey.m_135782_(); }
    public ResourceKey<? extends Registry<? super T>> getRegistryKey() { return registryKey; }
    public ResourceLocation getId() { return id; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey() { return ResourceKey.m_135785_((ResourceKey) registryKey, id); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Registry<Object> registry() {
        return (Registry<Object>) BuiltInRegistries.registry((ResourceKey) registryKey);
    }

    public boolean isPresent() {
        return registry().m_7804_(id);
    }

    @SuppressWarnings("unchecked")
    public T getOrNull() {
        Registry<Object> registry = registry();
        return registry.m_7804_(id) ? (T) registry.m_7745_(id) : null;
    }

    @Override
    public T get() {
        T value = getOrNull();
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public Optional<T> toOptional() { return Optional.ofNullable(getOrNull()); }

    public void ifPresent(Consumer<? super T> action) {
        T value = getOrNull();
        if (value != null) action.accept(value);
    }

    public void listen(Consumer<T> callback) {
        T value = getOrNull();
        if (value != null) callback.accept(value);
        else listeners.add(callback);
    }

    void fireRegistered() {
        T value = get();
        List<Consumer<T>> pending = new ArrayList<>(listeners);
        listeners.clear();
        pending.forEach(c -> c.accept(value));
    }

    @Override public String toString() { return "RegistrySupplier[" + registryKey.m_135782_() + " / " + id + "]"; }
}
