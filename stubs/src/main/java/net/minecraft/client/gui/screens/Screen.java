// Stand-in for Minecraft 1.20.1 (host): lays out widgets and routes mouse and key events to them; draws nothing itself.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener, Renderable {
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() { return f_96539_; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : new ArrayList<>(renderables)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
        // A flat fill of one colour, whereas the real method draws a vertical gradient inside a
        // level and a dirt background outside one.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        // Other keys go only to the focused child, whereas the real screen also moves focus with
        // Tab and the arrow keys.
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }

    public boolean m_6913_() { return true; }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169413_() {
        renderables.clear();
        children.clear();
    }

    public List<? extends GuiEventListener> m_6702_() { return children; }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    protected void m_7856_() {}

    protected void m_232761_() {
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        m_6575_(minecraft, width, height);
    }

    public void m_86600_() {}

    public void m_7861_() {}

    public boolean m_7043_() { return true; }

    public void m_7522_(GuiEventListener listener) {
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }

    public void m_7897_(boolean dragging) { this.dragging = dragging; }

    @Override public void m_93692_(boolean focused) {}

    public Optional<GuiEventListener> m_94729_(double mouseX, double mouseY) {
        for (GuiEventListener child : children) {
            if (child.m_5953_(mouseX, mouseY)) return Optional.of(child);
        }
        return Optional.empty();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0) m_7897_(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        m_7897_(false);
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6348_(mouseX, mouseY, button)).isPresent();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6050_(mouseX, mouseY, delta)).isPresent();
    }
}
