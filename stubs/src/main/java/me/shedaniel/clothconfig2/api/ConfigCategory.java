// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ConfigCategory {
    private final Component categoryKey;
    private final List<AbstractConfigListEntry> entries = new ArrayList<>();

    public ConfigCategory(Component categoryKey) {
        this.categoryKey = categoryKey;
    }

    public Component getCategoryKey() { return categoryKey; }

    public ConfigCategory addEntry(AbstractConfigListEntry entry) {
        entries.add(entry);
        return this;
    }

    public List<AbstractConfigListEntry> getEntries() { return Collections.unmodifiableList(entries); }
}
