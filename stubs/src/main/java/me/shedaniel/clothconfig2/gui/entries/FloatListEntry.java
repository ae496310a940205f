// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FloatListEntry extends AbstractConfigListEntry<Float> {
    private final Float min;
    private final Float max;

    public FloatListEntry(Component fieldName, Float value, Supplier<Float> defaultValue, Consumer<Float> saveConsumer, Float min, Float max) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override public boolean isValid(Float value) {
        return value != null && (min == null || value >= min) && (max == null || value <= max);
    }
}
