// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.network.chat.Component;

public class IntSliderBuilder extends FieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {
    private final int min;
    private final int max;

    public IntSliderBuilder(Component fieldNameKey, int value, int min, int max) {
        super(fieldNameKey, value);
        this.min = min;
        this.max = max;
    }

    @Override public IntegerSliderEntry build() { return new IntegerSliderEntry(fieldNameKey, value, defaultValue, saveConsumer, min, max); }
}
