// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.serverconfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public abstract class ConfigOption<T> {
    private static final Map<ResourceLocation, ConfigOption<?>> OPTIONS = new LinkedHashMap<>();

    private final ResourceLocation key;
    private final ResourceLocation category;
    private final ResourceLocation subcategory;
    private final T defaultValue;
    private T value;

    protected ConfigOption(ResourceLocation key, ResourceLocation category, ResourceLocation subcategory, T defaultValue) {
        this.key = key;
        this.category = category;
        this.subcategory = subcategory;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        synchronized (OPTIONS) {
            OPTIONS.put(key, this);
        }
    }

    public static Map<ResourceLocation, ConfigOption<?>> getOptions() {
        synchronized (OPTIONS) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(OPTIONS));
        }
    }

    /** Host hook: takes an option out again (tests that create an add-on's option). */
    public static void remove(ResourceLocation key) {
        synchronized (OPTIONS) {
            OPTIONS.remove(key);
        }
    }

    public static ConfigOption<?> getOption(ResourceLocation key) {
        synchronized (OPTIONS) {
            return OPTIONS.get(key);
        }
    }

    public ResourceLocation getKey() {
        return key;
    }

    public ResourceLocation getCategory() {
        return category;
    }

    public ResourceLocation getSubcategory() {
        return subcategory;
    }

    public T getValue() {
        return value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void set(T newValue) {
        this.value = clamp(newValue);
    }

    public void reset() {
        this.value = defaultValue;
    }

    protected T clamp(T newValue) {
        return newValue;
    }

    public abstract T readValue(FriendlyByteBuf buf);

    public abstract void writeValue(FriendlyByteBuf buf, T value);

    public abstract JsonElement toJson();

    public abstract void fromJson(JsonElement json);

    public void write(FriendlyByteBuf buf) {
        writeValue(buf, value);
    }

    /** Values read from the network are stored as sent; only set/setValue clamp. */
    public void read(FriendlyByteBuf buf) {
        value = readValue(buf);
    }

    public JsonElement write() {
        return toJson();
    }

    public void read(JsonElement json) {
        fromJson(json);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + key + "=" + value + "]";
    }
}
