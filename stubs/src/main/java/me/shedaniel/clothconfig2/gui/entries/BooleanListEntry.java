// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(Component fieldName, Boolean value, Supplier<Boolean> defaultValue, Consumer<Boolean> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
    }

    @Override public boolean isValid(Boolean value) { return value != null; }
}
