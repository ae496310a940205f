// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.spec;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpecType {
    private final ResourceLocation id;
    private final Component name;

    public SpecType(ResourceLocation id, Component name) {
        this.id = id;
        this.name = name;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SpecType[" + id + "]";
    }
}
