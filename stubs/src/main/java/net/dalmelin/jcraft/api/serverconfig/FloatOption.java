// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class FloatOption extends ConfigOption<Float> {
    private final Float min;
    private final Float max;

    public FloatOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, float defaultValue, Float min, Float max) {
        super(key, category, subcategory, defaultValue);
        this.min = min;
        this.max = max;
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, float defaultValue, float min, float max) {
        this(key, category, subcategory, defaultValue, Float.valueOf(min), Float.valueOf(max));
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, float defaultValue, float min) {
        this(key, category, subcategory, defaultValue, Float.valueOf(min), null);
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, float defaultValue) {
        this(key, category, subcategory, defaultValue, null, null);
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, float defaultValue, float min, float max) {
        this(key, category, null, defaultValue, Float.valueOf(min), Float.valueOf(max));
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, float defaultValue, float min) {
        this(key, category, null, defaultValue, Float.valueOf(min), null);
    }

    public FloatOption(ResourceLocation key, ResourceLocation category, float defaultValue) {
        this(key, category, null, defaultValue, null, null);
    }

    public Float getMin() {
        return min;
    }

    public Float getMax() {
        return max;
    }

    public void setValue(float value) {
        set(value);
    }

    @Override
    protected Float clamp(Float value) {
        float v = value;
        if (min != null) v = Math.max(min, v);
        if (max != null) v = Math.min(max, v);
        return v;
    }

    @Override
    public Float readValue(FriendlyByteBuf buf) {
        return buf.readFloat();
    }

    @Override
    public void writeValue(FriendlyByteBuf buf, Float value) {
        buf.writeFloat(value);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue());
    }

    @Override
    public void fromJson(JsonElement json) {
        set(json.getAsFloat());
    }
}
