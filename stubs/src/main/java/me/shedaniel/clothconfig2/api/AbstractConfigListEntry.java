// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.api;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final T original;
    private final Consumer<T> saveConsumer;
    private T value;
    private boolean editable = true;

    /**
     * defaultValue is ignored, unlike Cloth Config, which keeps it for getDefaultValue and the
     * reset button.
     */
    protected AbstractConfigListEntry(Component fieldName, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.original = value;
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() { return fieldName; }
    public T getValue() { return value; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }

    public boolean isValid(T value) { return true; }

    public Component getValueText() { return Component.m_237113_(String.valueOf(value)); }

    public boolean setValue(T value) {
        if (!editable || !isValid(value)) return false;
        this.value = value;
        return true;
    }

    public boolean isEdited() { return !Objects.equals(value, original); }

    public void save() {
        if (saveConsumer != null && isEdited()) saveConsumer.accept(value);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + fieldName.getString() + "=" + value + "]"; }
}
