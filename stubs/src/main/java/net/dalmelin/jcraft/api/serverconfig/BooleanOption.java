// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class BooleanOption extends ConfigOption<Boolean> {
    public BooleanOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, boolean defaultValue) {
        super(key, category, subcategory, defaultValue);
    }

    public BooleanOption(ResourceLocation key, ResourceLocation category, boolean defaultValue) {
        this(key, category, null, defaultValue);
    }

    public void setValue(boolean value) {
        set(value);
    }

    @Override
    public Boolean readValue(FriendlyByteBuf buf) {
        return buf.readBoolean();
    }

    @Override
    public void writeValue(FriendlyByteBuf buf, Boolean value) {
        buf.writeBoolean(value);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue());
    }

    @Override
    public void fromJson(JsonElement json) {
        set(json.getAsBoolean());
    }
}
