// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.resources.ResourceLocation;

/** The number options: an optional minimum and maximum that values are clamped to. */
public abstract class RangedOption<T extends Number & Comparable<T>> extends ConfigOption<T> {
    private final T min;
    private final T max;

    protected RangedOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, T defaultValue, T min, T max) {
        super(key, category, subcategory, defaultValue);
        this.min = min;
        this.max = max;
    }

    public T getMin() {
        return min;
    }

    public T getMax() {
        return max;
    }

    @Override
    protected T clamp(T value) {
        if (min != null && value.compareTo(min) < 0) return min;
        if (max != null && value.compareTo(max) > 0) return max;
        return value;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue());
    }
}
