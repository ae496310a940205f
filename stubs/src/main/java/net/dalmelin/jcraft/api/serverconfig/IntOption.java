// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class IntOption extends RangedOption<Integer> {
    public IntOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, int defaultValue, Integer min, Integer max) {
        super(key, category, subcategory, defaultValue, min, max);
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

    public void setValue(int value) {
        set(value);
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
    public void fromJson(JsonElement json) {
        set(json.getAsInt());
    }
}
