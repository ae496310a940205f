// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import dev.architectury.event.events.common.LootEvent;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

    // reload: every table of the loaded data packs is built (the vanilla pack's built-in tables here, which
    // hold no data and start empty), then Forge's LootTableLoadEvent, which Architectury's Forge side posts
    // on as MODIFY_LOOT_TABLE, lets mods add pools before the table is kept.
    public void hostReload() {
        tables.clear();
        for (ResourceLocation id : BuiltInLootTables.m_78766_()) {
            hostLoad(id, LootTable.m_79147_(), true);
        }
    }

    /** Loads one table as the reload does; builtin is false for a table a data pack supplies. */
    public void hostLoad(ResourceLocation id, LootTable.Builder table, boolean builtin) {
        LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(this, id, table::m_79161_, builtin);
        tables.put(id, table.m_79167_());
    }
}
