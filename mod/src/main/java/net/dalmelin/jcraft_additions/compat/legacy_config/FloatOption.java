/*
 * Holds a float config option with optional lower and upper bounds. Every call is forwarded to a
 * LegacyConfigBridge option when one was created; otherwise the object's own fields are used. The
 * three constructors differ only in which bounds they set, and an absent bound is null both
 * locally and in the bridge call. Only setValue applies the bounds; the buffer and JSON reads
 * store the decoded float as it comes.
 */
package net.dalmelin.jcraft_additions.compat.legacy_config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;

public class FloatOption extends ConfigOption {
    private final Object betaOption;
    private float value;
    private final float defaultValue;
    /**
     * Boxed so that null means no lower bound; max works the same way for the upper bound.
     */
    private Float min;
    private Float max;

    public FloatOption(String key, String category, float defaultValue) {
        super(Type.FLOAT, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.betaOption = LegacyConfigBridge.createFloatOption(key, category, defaultValue, null, null);
    }

    public FloatOption(String key, String category, float defaultValue, float min) {
        super(Type.FLOAT, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.min = min;
        this.betaOption = LegacyConfigBridge.createFloatOption(key, category, defaultValue, min, null);
    }

    public FloatOption(String key, String category, float defaultValue, float min, float max) {
        super(Type.FLOAT, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.betaOption = LegacyConfigBridge.createFloatOption(key, category, defaultValue, min, max);
    }

    public void setValue(float value) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "setValue", new Class[]{float.class}, value);
            return;
        }
        // Clamps to the bounds: with min 0 and max 1, 1.5 is stored as 1 and -2 as 0. If min
        // exceeds max the max check runs last and wins, e.g. min 5, max 2, value 3 gives 2.
        if (min != null && value < min) value = min;
        if (max != null && value > max) value = max;
        this.value = value;
    }

    @Override
    public void write(FriendlyByteBuf data) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "write", new Class[]{FriendlyByteBuf.class}, data);
            return;
        }
        data.writeFloat(value);
    }

    @Override
    public void read(FriendlyByteBuf data) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{FriendlyByteBuf.class}, data);
            return;
        }
        // Unlike setValue, no clamping, so a value outside min and max can be stored.
        value = data.readFloat();
    }

    @Override
    public JsonElement write() {
        if (betaOption != null) {
            return (JsonElement) LegacyConfigBridge.invoke(betaOption, "write");
        }
        return new JsonPrimitive(value);
    }

    @Override
    public void read(JsonElement json) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{JsonElement.class}, json);
            return;
        }
        // Also stored without clamping.
        value = json.getAsFloat();
    }

    public float getValue() {
        if (betaOption != null) {
            // The cast unboxes the forwarded Object; a null result throws NullPointerException.
            return (float) LegacyConfigBridge.invoke(betaOption, "getValue");
        }
        return value;
    }

    public float getDefaultValue() {
        if (betaOption != null) {
            return (float) LegacyConfigBridge.invoke(betaOption, "getDefaultValue");
        }
        return defaultValue;
    }

    public Float getMin() {
        if (betaOption != null) {
            // The cast to the boxed Float lets a null result pass through as "no bound".
            return (Float) LegacyConfigBridge.invoke(betaOption, "getMin");
        }
        return min;
    }

    public Float getMax() {
        if (betaOption != null) {
            return (Float) LegacyConfigBridge.invoke(betaOption, "getMax");
        }
        return max;
    }
}
