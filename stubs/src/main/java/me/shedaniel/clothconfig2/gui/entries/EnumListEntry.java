// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    private final Class<T> clazz;
    private final Function<Enum, Component> nameProvider;

    public EnumListEntry(Component fieldName, Class<T> clazz, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer, Function<Enum, Component> nameProvider) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.clazz = clazz;
        this.nameProvider = nameProvider;
    }

    public Component getTextForValue(T value) { return nameProvider.apply(value); }

    @Override public Component getValueText() { return getTextForValue(getValue()); }
    @Override public boolean isValid(T value) { return value != null && clazz.isInstance(value); }
}
