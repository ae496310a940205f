// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.network.chat.Component;

public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry> {
    private final Component fieldNameKey;
    private boolean expanded;

    public SubCategoryBuilder(Component fieldNameKey) {
        this.fieldNameKey = fieldNameKey;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public SubCategoryListEntry build() { return new SubCategoryListEntry(fieldNameKey, new ArrayList<>(this), expanded); }
}
