// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class FloatOption extends RangedOption<Float> {
    public FloatOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, float defaultValue, Float min, Float max) {
        super(key, category, subcategory, defaultValue, min, max);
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

    public void setValue(float value) {
        set(value);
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
    public void fromJson(JsonElement json) {
        set(json.getAsFloat());
    }
}
