// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import net.minecraft.network.chat.Component;

public class IntFieldBuilder extends FieldBuilder<Integer, IntegerListEntry, IntFieldBuilder> {
    private Integer min;
    private Integer max;

    public IntFieldBuilder(Component fieldNameKey, int value) {
        super(fieldNameKey, value);
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }

    public IntFieldBuilder removeMin() {
        this.min = null;
        return this;
    }

    public IntFieldBuilder removeMax() {
        this.max = null;
        return this;
    }

    @Override public IntegerListEntry build() { return new IntegerListEntry(fieldNameKey, value, defaultValue, saveConsumer, min, max); }
}
