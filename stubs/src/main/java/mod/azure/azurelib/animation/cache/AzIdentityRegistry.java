// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.cache;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

public final class AzIdentityRegistry {
    private static final Set<Item> IDENTITIES = new LinkedHashSet<>();

    private AzIdentityRegistry() {
    }

    public static void register(Item item, Item... items) {
        IDENTITIES.add(item);
        for (Item other : items) {
            IDENTITIES.add(other);
        }
    }

    public static boolean hasIdentity(Item item) {
        return IDENTITIES.contains(item);
    }
}
