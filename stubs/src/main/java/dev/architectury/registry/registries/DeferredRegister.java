// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegisterEvent;

// Entries are queued; register() hooks Forge's RegisterEvent on the event bus of the mod id this
// register was created with (as soon as EventBuses knows that bus), and they enter the registry then.
public class DeferredRegister<T> {
    private record Entry<T>(ResourceLocation id, Supplier<? extends T> factory) {
    }

    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        return register(new ResourceLocation(modId, id), supplier);
    }

    public <R extends T> RegistrySupplier<R> register(ResourceLocation id, Supplier<? extends R> supplier) {
        entries.add(new Entry<>(id, supplier));
        return new RegistrySupplier<>(key, id);
    }

    public void register() {
        if (registered) throw new IllegalStateException("Cannot register a deferred register twice");
        registered = true;
        EventBuses.onRegistered(modId, bus -> bus.addListener(RegisterEvent.class, this::onRegister));
    }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(key)) return;
        for (Entry<T> e : entries) {
            event.register(key, e.id(), () -> e.factory().get());
        }
    }
}
