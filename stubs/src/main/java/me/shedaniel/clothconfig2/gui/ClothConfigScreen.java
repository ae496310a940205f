// Replacement for Cloth Config: builders really build entries that hold their value, only the members this mod calls.
package me.shedaniel.clothconfig2.gui;

import java.util.Collections;
import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final boolean editable;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, boolean editable, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.editable = editable;
        this.savingRunnable = savingRunnable;
        for (ConfigCategory c : categories)
            for (AbstractConfigListEntry e : c.getEntries()) e.setEditable(editable);
    }

    public List<ConfigCategory> getCategories() { return Collections.unmodifiableList(categories); }

    public void saveAll() {
        if (!editable) return;
        for (ConfigCategory c : categories)
            for (AbstractConfigListEntry e : c.getEntries()) e.save();
        if (savingRunnable != null) savingRunnable.run();
    }

    public void saveAndClose() {
        saveAll();
        close();
    }

    public void close() { Minecraft.m_91087_().m_91152_(parent); }

    /**
     * Returns to the parent at once, dropping edits; Cloth Config first asks to confirm when
     * entries were edited.
     */
    @Override public void m_7379_() { close(); }

    /**
     * Draws only text, with no buttons or input widgets, unlike Cloth Config's interactive screen.
     */
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xFFFFFF);
        int y = 24;
        for (ConfigCategory c : categories) {
            graphics.m_280614_(f_96547_, c.getCategoryKey(), 10, y, 0xFFFFFF, true);
            y += 12;
            for (AbstractConfigListEntry e : c.getEntries()) y = renderEntry(graphics, e, 20, y);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private int renderEntry(GuiGraphics graphics, AbstractConfigListEntry e, int x, int y) {
        if (e instanceof SubCategoryListEntry sub) {
            graphics.m_280614_(f_96547_, sub.getFieldName(), x, y, 0xFFFFFF, true);
            y += 12;
            if (sub.isExpanded())
                for (AbstractConfigListEntry child : sub.getEntries()) y = renderEntry(graphics, child, x + 10, y);
            return y;
        }
        graphics.m_280614_(f_96547_, e.getFieldName(), x, y, e.isEditable() ? 0xFFFFFF : 0xA0A0A0, true);
        graphics.m_280614_(f_96547_, e.getValueText(), x + 200, y, 0xFFFFFF, true);
        return y + 12;
    }
}
