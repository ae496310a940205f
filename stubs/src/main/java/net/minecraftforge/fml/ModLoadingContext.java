// Stand-in for Forge 1.20.1 (host): the active mod's context and the extension points each mod registers, plain behaviour.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private static final Map<String, Map<Class<?>, Supplier<?>>> EXTENSIONS = new HashMap<>();
    private String activeModId = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Host hook: Forge makes a mod's container active while it constructs the mod and dispatches its mod-bus events. */
    public void setActiveContainer(String modId) {
        this.activeModId = modId;
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        EXTENSIONS.computeIfAbsent(activeModId, id -> new HashMap<>()).put(point, extension);
    }

    /** Host hook: ModContainer.getCustomExtension of the container with this mod id. */
    @SuppressWarnings("unchecked")
    public static <T extends Record> Optional<T> getCustomExtension(String modId, Class<? extends IExtensionPoint<T>> point) {
        Supplier<?> supplier = EXTENSIONS.getOrDefault(modId, Map.of()).get(point);
        return supplier == null ? Optional.empty() : Optional.ofNullable((T) supplier.get());
    }
}
