// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class IntOption extends ConfigOption<Integer> {
    private final Integer min;
    private final Integer max;

    public IntOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, int defaultValue, Integer min, Integer max) {
        super(key, category, subcategory, defaultValue);
        this.min = min;
        this.max = max;
    }

    public IntOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, int defaultValue, int min, int max) {
        this(key, category, subcategory, defaultValue, Integer.valueOf(min), Integer.valueOf(max));
    }

    public IntOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, int defaultValue, int min) {
        this(key, category, subcategory, defaultValue, Integer.valueOf(min), null);
    }

    public IntOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, int defaultValue) {
        this(key, category, subcategory, defaultValue, null, null);
    }

    public IntOption(ResourceLocation key, ResourceLocation category, int defaultValue, int min, int max) {
        this(key, category, null, defaultValue, Integer.valueOf(min), Integer.valueOf(max));
    }

    public IntOption(ResourceLocation key, ResourceLocation category, int defaultValue, int min) {
        this(key, category, null, defaultValue, Integer.valueOf(min), null);
    }

    public IntOption(ResourceLocation key, ResourceLocation category, int defaultValue) {
        this(key, category, null, defaultValue, null, null);
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public void setValue(int value) {
        set(value);
    }

    @Override
    protected Integer clamp(Integer value) {
        int v = value;
        if (min != null) v = Math.max(min, v);
        if (max != null) v = Math.min(max, v);
        return v;
    }

    @Override
    public Integer readValue(FriendlyByteBuf buf) {
        return buf.readInt();
    }

    @Override
    public void writeValue(FriendlyByteBuf buf, Integer value) {
        buf.writeInt(value);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue());
    }

    @Override
    public void fromJson(JsonElement json) {
        set(json.getAsInt());
    }
}
