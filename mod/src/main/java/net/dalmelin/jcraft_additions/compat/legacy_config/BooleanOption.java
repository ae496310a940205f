/*
 * Holds a boolean config option that either forwards to an option object created by
 * LegacyConfigBridge or, when the bridge returns null, keeps its state in its own fields. Every
 * accessor and both the FriendlyByteBuf and JSON read and write methods check betaOption first and
 * forward the call by method name and parameter types. Otherwise they use value and defaultValue.
 * While forwarding, the local value field stays at the default and is never updated.
 */
package net.dalmelin.jcraft_additions.compat.legacy_config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.FriendlyByteBuf;

public class BooleanOption extends ConfigOption {
    /**
     * Fixed at construction; null selects the local path for the object's whole life.
     */
    private final Object betaOption;
    private boolean value;
    private final boolean defaultValue;

    protected BooleanOption(String key, String category, boolean defaultValue) {
        super(Type.BOOLEAN, key, category);
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.betaOption = LegacyConfigBridge.createBooleanOption(key, category, defaultValue);
    }

    public boolean getValue() {
        if (betaOption != null) {
            // The invoke result is unboxed, so a null result would throw NullPointerException.
            return (boolean) LegacyConfigBridge.invoke(betaOption, "getValue");
        }
        return value;
    }

    public boolean getDefaultValue() {
        if (betaOption != null) {
            return (boolean) LegacyConfigBridge.invoke(betaOption, "getDefaultValue");
        }
        return defaultValue;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "write", new Class[]{FriendlyByteBuf.class}, buf);
            return;
        }
        // Exactly one boolean is written here and read back by read(FriendlyByteBuf), so both
        // sides must call them at the same point in the buffer.
        buf.writeBoolean(value);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{FriendlyByteBuf.class}, buf);
            return;
        }
        value = buf.readBoolean();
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
        // The JSON value replaces the current one directly, with no fallback to defaultValue.
        value = json.getAsBoolean();
    }

    public void setValue(boolean value) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "setValue", new Class[]{boolean.class}, value);
            return;
        }
        this.value = value;
    }
}
