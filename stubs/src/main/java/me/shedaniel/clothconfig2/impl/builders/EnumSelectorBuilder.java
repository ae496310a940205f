// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.network.chat.Component;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumListEntry<T>, EnumSelectorBuilder<T>> {
    private final Class<T> clazz;
    /**
     * Shows toString as literal text; Cloth Config's default treats it as a translation key.
     */
    private Function<Enum, Component> enumNameProvider = e -> Component.m_237113_(e.toString());

    public EnumSelectorBuilder(Component fieldNameKey, Class<T> clazz, T value) {
        super(fieldNameKey, value);
        this.clazz = clazz;
    }

    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, Component> enumNameProvider) {
        this.enumNameProvider = enumNameProvider;
        return this;
    }

    @Override public EnumListEntry<T> build() { return new EnumListEntry<>(fieldNameKey, clazz, value, defaultValue, saveConsumer, enumNameProvider); }
}
