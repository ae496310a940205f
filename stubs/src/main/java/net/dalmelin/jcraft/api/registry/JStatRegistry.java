// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import java.util.function.Supplier;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.resources.ResourceLocation;

public final class JStatRegistry {
    public static final Supplier<ResourceLocation> TIME_STOPPED = stat("time_stopped");
    public static final Supplier<ResourceLocation> SPECS_CHANGED = stat("specs_changed");
    public static final Supplier<ResourceLocation> STANDS_CHANGED = stat("stands_changed");

    private JStatRegistry() {
    }

    private static Supplier<ResourceLocation> stat(String name) {
        ResourceLocation id = JCraft.id(name);
        return () -> id;
    }
}
