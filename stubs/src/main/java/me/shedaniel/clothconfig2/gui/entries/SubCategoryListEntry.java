// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Collections;
import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry>> {
    private final List<AbstractConfigListEntry> entries;
    private boolean expanded;

    public SubCategoryListEntry(Component fieldName, List<AbstractConfigListEntry> entries, boolean expanded) {
        super(fieldName, Collections.unmodifiableList(entries), null, null);
        this.entries = entries;
        this.expanded = expanded;
    }

    public List<AbstractConfigListEntry> getEntries() { return Collections.unmodifiableList(entries); }
    /**
     * Fixed at construction here; in Cloth Config clicking the header toggles it.
     */
    public boolean isExpanded() { return expanded; }

    @Override public void setEditable(boolean editable) {
        super.setEditable(editable);
        for (AbstractConfigListEntry e : entries) e.setEditable(editable);
    }

    @Override public boolean isEdited() {
        for (AbstractConfigListEntry e : entries) if (e.isEdited()) return true;
        return false;
    }

    @Override public void save() {
        for (AbstractConfigListEntry e : entries) e.save();
    }
}
