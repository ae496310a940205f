// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

import java.util.List;

import net.minecraft.network.chat.Component;

public class StandInfo {
    private final Component name;
    private final int skinCount;
    private final List<Component> skinNames;

    public StandInfo(Component name, Component description, int skinCount, List<Component> skinNames) {
        this.name = name;
        this.skinCount = skinCount;
        this.skinNames = List.copyOf(skinNames);
    }

    public Component getName() {
        return name;
    }

    public int getSkinCount() {
        return skinCount;
    }

    public List<Component> getSkinNames() {
        return skinNames;
    }
}
