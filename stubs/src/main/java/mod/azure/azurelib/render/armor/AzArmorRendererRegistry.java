// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.render.armor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class AzArmorRendererRegistry {
    private static final Map<Item, Supplier<AzArmorRenderer>> SUPPLIERS = new HashMap<>();
    private static final Map<Item, AzArmorRenderer> RENDERERS = new HashMap<>();

    private AzArmorRendererRegistry() {
    }

    public static void register(Supplier<AzArmorRenderer> rendererSupplier, Item item, Item... items) {
        SUPPLIERS.put(item, rendererSupplier);
        RENDERERS.remove(item);
        for (Item other : items) {
            SUPPLIERS.put(other, rendererSupplier);
            RENDERERS.remove(other);
        }
    }

    // The renderer of an item is made once, on first lookup.
    public static AzArmorRenderer getOrNull(Item item) {
        AzArmorRenderer renderer = RENDERERS.get(item);
        if (renderer == null) {
            Supplier<AzArmorRenderer> supplier = SUPPLIERS.get(item);
            if (supplier != null) {
                renderer = supplier.get();
                RENDERERS.put(item, renderer);
            }
        }
        return renderer;
    }
}
