// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> f_79636_;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.f_79636_ = new ArrayList<>(conditions);
    }

    public boolean m_79639_(LootContext context) {
        for (LootItemCondition c : f_79636_) if (!c.test(context)) return false;
        return true;
    }

    public abstract int m_7067_();

    public abstract void m_6948_(Consumer<ItemStack> output, LootContext context);

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T m_6897_();

        public abstract LootPoolEntryContainer m_7372_();
    }
}
