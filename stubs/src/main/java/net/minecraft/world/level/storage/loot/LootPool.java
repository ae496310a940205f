// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    final List<LootPoolEntryContainer> f_79023_;
    final List<LootItemCondition> f_79024_;
    final NumberProvider f_79028_;
    final NumberProvider f_79029_;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls, NumberProvider bonusRolls) {
        this.f_79023_ = Collections.unmodifiableList(new ArrayList<>(entries));
        this.f_79024_ = Collections.unmodifiableList(new ArrayList<>(conditions));
        this.f_79028_ = rolls;
        this.f_79029_ = bonusRolls;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public List<LootPoolEntryContainer> hostEntries() {
        return f_79023_;
    }

    public List<LootItemCondition> hostConditions() {
        return f_79024_;
    }

    public void m_79053_(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : f_79024_) {
            if (!condition.test(context)) return;
        }
        // Bonus rolls are added as is; Minecraft multiplies them by the context's luck and floors
        // the product first.
        int rolls = f_79028_.m_142683_(context) + f_79029_.m_142683_(context);
        for (int i = 0; i < rolls; i++) {
            List<LootPoolEntryContainer> candidates = new ArrayList<>();
            int totalWeight = 0;
            for (LootPoolEntryContainer entry : f_79023_) {
                if (entry.m_79639_(context)) {
                    candidates.add(entry);
                    totalWeight += entry.m_7067_();
                }
            }
            if (candidates.isEmpty() || totalWeight <= 0) continue;
            // A random number is drawn even for a single candidate; Minecraft takes a lone
            // candidate without drawing, and its entry weights also use quality and luck.
            int pick = context.m_230907_().m_188503_(totalWeight);
            for (LootPoolEntryContainer entry : candidates) {
                pick -= entry.m_7067_();
                if (pick < 0) {
                    entry.m_6948_(output, context);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private NumberProvider bonusRolls = ConstantValue.m_165692_(0.0F);

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.m_7372_());
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(entries, conditions, rolls, bonusRolls);
        }
    }
}
