// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource f_78910_;

    public LootContext(RandomSource random) {
        this.f_78910_ = random;
    }

    public RandomSource m_230907_() {
        return f_78910_;
    }
}
