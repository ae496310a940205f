// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {}

    public BooleanToggleBuilder startBooleanToggle(Component name, boolean value) { return new BooleanToggleBuilder(name, value); }
    public IntFieldBuilder startIntField(Component name, int value) { return new IntFieldBuilder(name, value); }
    public IntSliderBuilder startIntSlider(Component name, int value, int min, int max) { return new IntSliderBuilder(name, value, min, max); }
    public FloatFieldBuilder startFloatField(Component name, float value) { return new FloatFieldBuilder(name, value); }
    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(Component name, Class<T> clazz, T value) { return new EnumSelectorBuilder<>(name, clazz, value); }
    public SubCategoryBuilder startSubCategory(Component name) { return new SubCategoryBuilder(name); }
}
