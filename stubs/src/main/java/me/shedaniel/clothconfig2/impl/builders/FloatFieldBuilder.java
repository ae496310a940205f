// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.FloatListEntry;
import net.minecraft.network.chat.Component;

public class FloatFieldBuilder extends FieldBuilder<Float, FloatListEntry, FloatFieldBuilder> {
    private Float min;
    private Float max;

    public FloatFieldBuilder(Component fieldNameKey, float value) {
        super(fieldNameKey, value);
    }

    public FloatFieldBuilder setMin(float min) {
        this.min = min;
        return this;
    }

    public FloatFieldBuilder setMax(float max) {
        this.max = max;
        return this;
    }

    public FloatFieldBuilder removeMin() {
        this.min = null;
        return this;
    }

    public FloatFieldBuilder removeMax() {
        this.max = null;
        return this;
    }

    @Override public FloatListEntry build() { return new FloatListEntry(fieldNameKey, value, defaultValue, saveConsumer, min, max); }
}
