// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final Integer min;
    private final Integer max;

    public IntegerSliderEntry(Component fieldName, Integer value, Supplier<Integer> defaultValue, Consumer<Integer> saveConsumer, Integer min, Integer max) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override public boolean isValid(Integer value) {
        return value != null && (min == null || value >= min) && (max == null || value <= max);
    }
}
