package net.dalmelin.jcraft_additions.compat.legacy_config;

import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Base of the legacy option shims: each option has a kind, a key and a category, and reads and
 * writes its value both on the network buffer and as JSON.
 */
public abstract class ConfigOption {
    private final Type type;
    private final String key;
    private final String category;

    protected ConfigOption(Type type, String key, String category) {
        this.type = type;
        this.key = key;
        this.category = category;
    }

    public Type getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public abstract void write(FriendlyByteBuf data);

    public abstract void read(FriendlyByteBuf data);

    public abstract JsonElement write();

    public abstract void read(JsonElement json);

    public enum Type {
        INTEGER,
        FLOAT,
        BOOLEAN,
        ENUM
    }
}
