// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;

public final class StandTypeUtil {
    private StandTypeUtil() {
    }

    public static boolean isNone(StandType type) {
        return type == null || type == JStandTypeRegistry.NONE;
    }
}
