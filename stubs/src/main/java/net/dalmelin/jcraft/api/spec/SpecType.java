// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.spec;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpecType {
    private final ResourceLocation id;

    public SpecType(ResourceLocation id, Component name) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SpecType[" + id + "]";
    }
}
