// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());
    private final List<LootPool> f_79109_;

    LootTable(List<LootPool> pools) {
        this.f_79109_ = Collections.unmodifiableList(new ArrayList<>(pools));
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    public List<LootPool> hostPools() {
        return f_79109_;
    }

    /**
     * Drops go straight into the list; unlike the game, stacks above their maximum size are never
     * split here.
     */
    public List<net.minecraft.world.item.ItemStack> getRandomItems(LootContext context) {
        List<net.minecraft.world.item.ItemStack> out = new ArrayList<>();
        for (LootPool pool : f_79109_) pool.m_79053_(out::add, context);
        return out;
    }

    public static class Builder {
        final List<LootPool> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(pools);
        }
    }
}
