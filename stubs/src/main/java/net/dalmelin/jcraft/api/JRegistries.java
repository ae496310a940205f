// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.registry.JSpecTypeRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.spec.SpecType;
import net.dalmelin.jcraft.api.stand.StandType;

public final class JRegistries {
    public static final JRegistry<StandType> STAND_TYPE_REGISTRY = new JRegistry<>(JCraft.id("stand_type"));
    public static final JRegistry<SpecType> SPEC_TYPE_REGISTRY = new JRegistry<>(JCraft.id("spec_type"));

    static {
        JStandTypeRegistry.init();
        JSpecTypeRegistry.init();
    }

    private JRegistries() {
    }
}
