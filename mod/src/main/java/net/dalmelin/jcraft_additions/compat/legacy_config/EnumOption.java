/*
 * Holds an enum-valued config option. If LegacyConfigBridge created an option object, every call
 * is forwarded to it by method name; otherwise clazz, value and defaultValue serve it. On the
 * local path the network form is the constant's ordinal and the JSON form is its name. Both reads
 * map back to a constant through clazz.getEnumConstants().
 */
package net.dalmelin.jcraft_additions.compat.legacy_config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

import net.minecraft.network.FriendlyByteBuf;

public class EnumOption<E extends Enum<?>> extends ConfigOption {
    private final Object betaOption;
    private final Class<E> clazz;
    private E value;
    private final E defaultValue;

    public EnumOption(String key, String category, Class<E> clazz, E defaultValue) {
        super(Type.ENUM, key, category);
        this.clazz = clazz;
        this.value = defaultValue;
        this.defaultValue = defaultValue;
        this.betaOption = LegacyConfigBridge.createEnumOption(key, category, clazz, defaultValue);
    }

    /**
     * Indexes the constants in declaration order, e.g. val 1 selects the second constant; a value
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    public void setValue(int val) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "setValue", new Class[]{int.class}, val);
            return;
        }
        this.setValue(clazz.getEnumConstants()[val]);
    }

    public void setValue(E val) {
        if (betaOption != null) {
            // The parameter type is given as Enum.class rather than E's own class, so the
            // forwarded call is looked up with that signature.
            LegacyConfigBridge.invoke(betaOption, "setValue", new Class[]{Enum.class}, val);
            return;
        }
        this.value = val;
    }

    @Override
    public void write(FriendlyByteBuf data) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "write", new Class[]{FriendlyByteBuf.class}, data);
            return;
        }
        // Only the ordinal is sent, so the reader must declare the same constants in the same
        // order to decode it.
        data.writeInt(value.ordinal());
    }

    @Override
    public void read(FriendlyByteBuf data) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{FriendlyByteBuf.class}, data);
            return;
        }
        // Goes through setValue(int), so a bad ordinal from the buffer fails at the array access.
        this.setValue(data.readInt());
    }

    @Override
    public JsonElement write() {
        if (betaOption != null) {
            return (JsonElement) LegacyConfigBridge.invoke(betaOption, "write");
        }
        return new JsonPrimitive(value.name());
    }

    @Override
    public void read(JsonElement json) {
        if (betaOption != null) {
            LegacyConfigBridge.invoke(betaOption, "read", new Class[]{JsonElement.class}, json);
            return;
        }
        String val = json.getAsString();
        // Matches the exact, case-sensitive name; if no constant matches, orElseThrow throws
        // NoSuchElementException and value is left unchanged.
        this.value = Arrays.stream(clazz.getEnumConstants())
                .filter(e -> e.name().equals(val))
                .findFirst()
                .orElseThrow();
    }

    public Class<E> getClazz() {
        if (betaOption != null) {
            // Unchecked cast: the forwarded result is not verified as a Class of E here.
            return (Class<E>) LegacyConfigBridge.invoke(betaOption, "getClazz");
        }
        return clazz;
    }

    public E getValue() {
        if (betaOption != null) {
            return (E) LegacyConfigBridge.invoke(betaOption, "getValue");
        }
        return value;
    }

    public E getDefaultValue() {
        if (betaOption != null) {
            return (E) LegacyConfigBridge.invoke(betaOption, "getDefaultValue");
        }
        return defaultValue;
    }
}
