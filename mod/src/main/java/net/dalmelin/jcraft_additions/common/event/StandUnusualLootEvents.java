/*
 * Adds two independent stand-unusual granter pools to three built-in chest loot tables as they
 * load. One pool draws from BASIC-rarity granters at 1 in 25, the other from UNCOMMON granters at
 * 1 in 100. Each picks one item among its rarity's registry entries, weighted by lootWeight.
 * Because the pools roll separately, one chest can hold both, with probability 1/25 × 1/100 =
 * 1/2500.
 */
package net.dalmelin.jcraft_additions.common.event;

import dev.architectury.event.events.common.LootEvent;

import java.util.Set;

import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class StandUnusualLootEvents {
    private static final Set<ResourceLocation> CHEST_TABLES = Set.of(
            BuiltInLootTables.f_78764_,
            BuiltInLootTables.f_78692_,
            BuiltInLootTables.f_78760_
    );

    private static final float BASIC_GRANTER_CHANCE = 1f/25f;
    /**
     * 1/100 = 1%, a quarter of the BASIC chance.
     */
    private static final float UNCOMMON_GRANTER_CHANCE = 1f/100f;

    private static boolean registered;

    private StandUnusualLootEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        LootEvent.MODIFY_LOOT_TABLE.register((lootDataManager, id, context, builtin) -> {
            // This listener sees every table load, so filtering by id keeps both pools out of all
            // other tables.
            if (!builtin || !CHEST_TABLES.contains(id)) {
                return;
            }

            // This pool rolls once and passes its check 1 in 25 (4%). On success, one BASIC
            // granter is picked by lootWeight; all BASIC granters weigh the same.
            final LootPool.Builder basicGranters = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(BASIC_GRANTER_CHANCE));
            // Every UNUSUAL_GRANTERS entry of the matching rarity becomes an entry in this pool,
            // so new granters join it without changes here.
            JCraftAdditionsRegistry.UNUSUAL_GRANTERS.entrySet().stream()
                    .filter(e -> e.getKey().rarity() == StandUnusualEffect.Rarity.BASIC)
                    .forEach(e -> basicGranters.m_79076_(LootItem.m_79579_(e.getValue().get())
                            .m_79707_(e.getKey().lootWeight())));
            context.addPool(basicGranters);

            // Example: with two UNCOMMON granters weighted 3 and 1, a chest yields the first with
            // chance 1/100 × 3/4 = 0.75% and the second with 0.25%.
            final LootPool.Builder uncommonGranters = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(UNCOMMON_GRANTER_CHANCE));
            JCraftAdditionsRegistry.UNUSUAL_GRANTERS.entrySet().stream()
                    .filter(e -> e.getKey().rarity() == StandUnusualEffect.Rarity.UNCOMMON)
                    .forEach(e -> uncommonGranters.m_79076_(LootItem.m_79579_(e.getValue().get())
                            .m_79707_(e.getKey().lootWeight())));
            context.addPool(uncommonGranters);
        });
    }
}
