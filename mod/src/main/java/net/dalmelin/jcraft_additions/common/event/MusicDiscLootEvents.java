/*
 * Adds a music-disc pool to two built-in chest loot tables as they load. The pool rolls once and
 * passes a 1-in-24 check, yielding one DISC_FUNICULI_FUNICULA. Tables whose builtin flag is false,
 * or whose id is outside CHEST_TABLES, are left alone.
 */
package net.dalmelin.jcraft_additions.common.event;

import dev.architectury.event.events.common.LootEvent;

import java.util.Set;

import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class MusicDiscLootEvents {
    private static final Set<ResourceLocation> CHEST_TABLES = Set.of(
            BuiltInLootTables.f_230876_,
            BuiltInLootTables.f_78741_
    );
    /**
     * 1/24 ≈ 0.0417, about one chest in 24.
     */
    private static final float MUSIC_DISC_CHANCE = 1.0f / 24.0f;

    private static boolean registered;

    private MusicDiscLootEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        LootEvent.MODIFY_LOOT_TABLE.register((lootDataManager, id, context, builtin) -> {
            if (!builtin || !CHEST_TABLES.contains(id)) {
                return;
            }

            // The disc is the pool's only entry, so its weight of 1 means any pass of the chance
            // check yields it.
            context.addPool(LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(MUSIC_DISC_CHANCE))
                    .m_79076_(LootItem.m_79579_(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get())
                            .m_79707_(1)));
        });
    }
}
