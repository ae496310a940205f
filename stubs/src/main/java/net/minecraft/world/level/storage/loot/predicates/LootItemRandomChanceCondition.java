// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemRandomChanceCondition implements LootItemCondition {
    final float f_81918_;

    LootItemRandomChanceCondition(float probability) {
        this.f_81918_ = probability;
    }

    public static LootItemCondition.Builder m_81927_(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }

    public float hostProbability() {
        return f_81918_;
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < f_81918_;
    }
}
