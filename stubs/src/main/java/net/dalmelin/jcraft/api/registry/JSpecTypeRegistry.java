// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import java.util.function.Supplier;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.spec.SpecType;
import net.minecraft.network.chat.Component;

public final class JSpecTypeRegistry {
    public static final Supplier<SpecType> NONE = register("none");
    public static final Supplier<SpecType> VAMPIRE = register("vampire");
    public static final Supplier<SpecType> BRAWLER = register("brawler");
    public static final Supplier<SpecType> ANUBIS = register("anubis");

    private JSpecTypeRegistry() {
    }

    private static Supplier<SpecType> register(String name) {
        SpecType type = JRegistries.SPEC_TYPE_REGISTRY.register(JCraft.id(name), new SpecType(JCraft.id(name), Component.m_237115_("spec.jcraft." + name)));
        return () -> type;
    }

    public static void init() {
    }
}
