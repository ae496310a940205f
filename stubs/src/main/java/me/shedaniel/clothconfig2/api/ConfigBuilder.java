// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();
    private Screen parent;
    private Component title = Component.m_237115_("text.cloth-config.config");
    private boolean editable = true;
    private Runnable savingRunnable;

    private ConfigBuilder() {}

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component key) {
        for (ConfigCategory c : categories)
            if (c.getCategoryKey().equals(key)) return c;
        ConfigCategory c = new ConfigCategory(key);
        categories.add(c);
        return c;
    }

    public ConfigEntryBuilder entryBuilder() { return entryBuilder; }

    /**
     * This stub builds the screen even when no category has been added, whereas Cloth Config's
     * build throws a NullPointerException when there are no categories.
     */
    public Screen build() { return new ClothConfigScreen(parent, title, categories, editable, savingRunnable); }
}
