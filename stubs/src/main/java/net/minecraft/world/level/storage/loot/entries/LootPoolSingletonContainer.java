// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int f_79675_;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions) {
        super(conditions);
        this.f_79675_ = weight;
    }

    @Override
    public int m_7067_() {
        // Quality is ignored and no luck is applied here, unlike Minecraft, which takes the max of
        // 0 and floor(weight + quality × luck).
        return Math.max(f_79675_, 0);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int f_79749_ = 1;
        protected int f_79750_ = 0;

        public T m_79707_(int weight) {
            this.f_79749_ = weight;
            return m_6897_();
        }
    }
}
