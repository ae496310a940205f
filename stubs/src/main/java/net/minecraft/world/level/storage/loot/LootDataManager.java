// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import dev.architectury.event.events.common.LootEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) {
        if (!tables.containsKey(id)) hostRead(id);
        return tables.get(id);
    }

    /**
     * A data pack's table, data/<namespace>/loot_tables/<path>.json on the class path, read with the entry, condition and
     * function kinds that the mods' tables use; where there is none, the empty table.
     */
    private void hostRead(ResourceLocation id) {
        // A table is read on its first request, not at reload, and a parse error is thrown to the
        // caller; Minecraft logs a bad table and skips it.
        InputStream in = LootDataManager.class.getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
        if (in == null) {
            tables.put(id, LootTable.f_79105_);
            return;
        }
        LootTable.Builder table = LootTable.m_79147_();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement element : array(JsonParser.parseReader(reader).getAsJsonObject(), "pools")) {
                JsonObject pool = element.getAsJsonObject();
                List<LootPoolEntryContainer> entries = new ArrayList<>();
                for (JsonElement entry : array(pool, "entries")) entries.add(entry(entry.getAsJsonObject()));
                // Rolls must be a plain number and bonus_rolls is not read; Minecraft also accepts
                // number-provider objects such as uniform ranges.
                table.pools.add(new LootPool(entries, conditions(pool), ConstantValue.m_165692_(pool.get("rolls").getAsFloat()), ConstantValue.m_165692_(0.0F)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        hostLoad(id, table, false);
    }

    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) ? json.getAsJsonArray(name) : new JsonArray();
    }

    private static LootPoolEntryContainer entry(JsonObject json) {
        // Any entry kind other than minecraft:item throws, and quality stays 0; Minecraft accepts
        // tag, table and alternatives entries too.
        if (!json.get("type").getAsString().equals("minecraft:item")) throw new JsonParseException("Unknown loot entry " + json.get("type"));
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.get("name").getAsString()));
        List<BiFunction<ItemStack, LootContext, ItemStack>> functions = new ArrayList<>();
        for (JsonElement function : array(json, "functions")) functions.add(function(function.getAsJsonObject()));
        return new LootPoolSingletonContainer(json.has("weight") ? json.get("weight").getAsInt() : 1, 0, conditions(json)) {
            @Override
            public void m_6948_(Consumer<ItemStack> output, LootContext context) {
                ItemStack stack = new ItemStack(item);
                for (BiFunction<ItemStack, LootContext, ItemStack> function : functions) stack = function.apply(stack, context);
                output.accept(stack);
            }
        };
    }

    private static List<LootItemCondition> conditions(JsonObject json) {
        List<LootItemCondition> conditions = new ArrayList<>();
        for (JsonElement element : array(json, "conditions")) {
            JsonObject condition = element.getAsJsonObject();
            // Only these two condition kinds are known and any other throws, whereas Minecraft has
            // many more.
            switch (condition.get("condition").getAsString()) {
                case "minecraft:random_chance" -> conditions.add(LootItemRandomChanceCondition.m_81927_(condition.get("chance").getAsFloat()).m_6409_());
                case "minecraft:block_state_property" -> {
                    Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(condition.get("block").getAsString()));
                    JsonObject properties = condition.getAsJsonObject("properties");
                    // Every named property is on the broken state, with the named value.
                    conditions.add(context -> {
                        BlockState state = context.hostBlockState();
                        // A property value must be a plain string, because a min/max range object
                        // makes getAsString throw; Minecraft accepts ranges.
                        return state != null && state.m_60734_() == block && properties.entrySet().stream().allMatch(wanted -> state.m_61148_().entrySet().stream()
                                .anyMatch(e -> e.getKey().m_61708_().equals(wanted.getKey()) && name(e.getKey(), e.getValue()).equals(wanted.getValue().getAsString())));
                    });
                }
                default -> throw new JsonParseException("Unknown loot condition " + condition.get("condition"));
            }
        }
        return conditions;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String name(Property property, Comparable value) {
        return property.m_6940_(value);
    }

    private static BiFunction<ItemStack, LootContext, ItemStack> function(JsonObject json) {
        // Only set_count with an integer count is known; Minecraft's set_count takes a number
        // provider and an add flag.
        if (!json.get("function").getAsString().equals("minecraft:set_count")) throw new JsonParseException("Unknown loot function " + json.get("function"));
        int count = json.get("count").getAsInt();
        List<LootItemCondition> conditions = conditions(json);
        return (stack, context) -> {
            if (conditions.stream().allMatch(c -> c.test(context))) stack.m_41764_(count);
            return stack;
        };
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
