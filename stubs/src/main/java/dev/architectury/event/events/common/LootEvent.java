// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootPool;

public interface LootEvent {
    Event<ModifyLootTable> MODIFY_LOOT_TABLE = EventFactory.createLoop();

    interface ModifyLootTable {
        void modifyLootTable(LootDataManager lootDataManager, ResourceLocation id, LootTableModificationContext context, boolean builtin);
    }

    // The host passes its own context; the pools the listeners add are what it keeps.
    interface LootTableModificationContext {
        void addPool(LootPool.Builder pool);
    }
}
