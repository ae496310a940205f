// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster", 70, false, false),
    MISC("misc", -1, true, true);

    MobCategory(String name, int max, boolean friendly, boolean persistent) {
    }
}
