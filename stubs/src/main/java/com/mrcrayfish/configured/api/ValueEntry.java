// Replacement for Configured: the API types as this mod implements and reads them, only the members this mod calls.
package com.mrcrayfish.configured.api;

import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ValueEntry implements IConfigEntry {
    private final IConfigValue<?> value;

    public ValueEntry(IConfigValue<?> value) {
        this.value = value;
    }

    @Override public List<IConfigEntry> getChildren() { return Collections.emptyList(); }
    @Override public boolean isRoot() { return false; }
    @Override public boolean isLeaf() { return true; }
    @Override public IConfigValue<?> getValue() { return value; }
    @Override public String getEntryName() { return value.getName(); }
    @Override public Component getTooltip() { return value.getComment(); }
    @Override public String getTranslationKey() { return value.getTranslationKey(); }
}
