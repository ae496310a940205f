// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class EnumOption<E extends Enum<E>> extends ConfigOption<E> {
    private final Class<E> clazz;

    public EnumOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, Class<E> clazz, E defaultValue) {
        super(key, category, subcategory, defaultValue);
        this.clazz = clazz;
    }

    public EnumOption(ResourceLocation key, ResourceLocation category, Class<E> clazz, E defaultValue) {
        this(key, category, null, clazz, defaultValue);
    }

    public Class<E> getClazz() {
        return clazz;
    }

    public void setValue(E value) {
        set(value);
    }

    public void setValue(int ordinal) {
        E[] values = clazz.getEnumConstants();
        if (ordinal >= 0 && ordinal < values.length) set(values[ordinal]);
    }

    @Override
    public E readValue(FriendlyByteBuf buf) {
        int ordinal = buf.m_130242_();
        E[] values = clazz.getEnumConstants();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : getDefaultValue();
    }

    @Override
    public void writeValue(FriendlyByteBuf buf, E value) {
        buf.m_130130_(value.ordinal());
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue().name());
    }

    @Override
    public void fromJson(JsonElement json) {
        for (E constant : clazz.getEnumConstants()) {
            if (constant.name().equals(json.getAsString())) set(constant);
        }
    }
}
