// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    final Item f_79564_;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions) {
        super(weight, quality, conditions);
        this.f_79564_ = item;
    }

    public Item hostItem() {
        return f_79564_;
    }

    @Override
    public void m_6948_(Consumer<ItemStack> output, LootContext context) {
        output.accept(new ItemStack(f_79564_));
    }

    public static Builder m_79579_(ItemLike item) {
        return new Builder(item.m_5456_());
    }

    public static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7372_() {
            // Item functions are not carried over here, unlike Minecraft, whose builder also
            // passes the functions added to it.
            return new LootItem(item, f_79749_, f_79750_, conditions);
        }
    }
}
