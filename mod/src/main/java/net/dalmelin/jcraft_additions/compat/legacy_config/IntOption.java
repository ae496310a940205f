/*
 * Holds an integer config option with optional bounds, following the float option's pattern. Each
 * method forwards to the LegacyConfigBridge option when it exists and otherwise works on value,
 * defaultValue, min and max. On the local path the network form is one int, written by writeInt
 * and read by readInt, and the JSON form is a number primitive.
 */
package net.dalmelin.jcraft_additions.compat.legacy_config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;

public class IntOption extends ConfigOption {
    private final Object betaOption;
    private int value;
    private final int defaultValue;
    /**
     * Null means no bound on that side; the two longer constructors set min, or min and max.
     */
    private Integer min;
    private Integer max;

    public IntOption(String key, String category, int defaultValue) {
        super(Type.INTEGER, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        // Both bounds are passed as null, so the bridge option is also created unbounded.
        this.betaOption = LegacyConfigBridge.createIntOption(key, category, defaultValue, null, null);
    }

    public IntOption(String key, String category, int defaultValue, int min) {
        super(Type.INTEGER, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.min = min;
        this.betaOption = LegacyConfigBridge.createIntOption(key, category, defaultValue, min, null);
    }

    public IntOption(String key, String category, int defaultValue, int min, int max) {
        super(Type.INTEGER, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.betaOption = LegacyConfigBridge.createIntOption(key, category, defaultValue, min, max);
    }

    public void setValue(int value) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "setValue", new Class[]{int.class}, value);
            return;
        }
        // Clamps: with min 1 and max 10, setValue(0) stores 1 and setValue(42) stores 10; with
        // only min set, larger values pass unchanged. The constructors never check defaultValue
        // against the bounds.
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
        data.writeInt(value);
    }

    @Override
    public void read(FriendlyByteBuf data) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{FriendlyByteBuf.class}, data);
            return;
        }
        // Stores the received int without clamping, so the bounds apply only through setValue.
        value = data.readInt();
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
        // Also unclamped, unlike setValue.
        value = json.getAsInt();
    }

    public int getValue() {
        if (betaOption != null) {
            // The cast unboxes the forwarded Object; a null result throws NullPointerException.
            return (int) LegacyConfigBridge.invoke(betaOption, "getValue");
        }
        return value;
    }

    public int getDefaultValue() {
        if (betaOption != null) {
            return (int) LegacyConfigBridge.invoke(betaOption, "getDefaultValue");
        }
        return defaultValue;
    }

    public Integer getMin() {
        if (betaOption != null) {
            // The Integer cast keeps a null result, so callers must handle a missing bound.
            return (Integer) LegacyConfigBridge.invoke(betaOption, "getMin");
        }
        return min;
    }

    public Integer getMax() {
        if (betaOption != null) {
            return (Integer) LegacyConfigBridge.invoke(betaOption, "getMax");
        }
        return max;
    }
}
