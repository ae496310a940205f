// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.spec;

import net.dalmelin.jcraft.api.registry.JSpecTypeRegistry;

public final class SpecTypeUtil {
    private SpecTypeUtil() {
    }

    public static boolean isNone(SpecType type) {
        return type == null || type == JSpecTypeRegistry.NONE.get();
    }
}
