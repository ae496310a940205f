// Stand-in for Minecraft 1.20.1 (host): draws nothing, records every string, fill, blit, item and tooltip; only the members this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int color, boolean shadow) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {}
    public record DrawnItem(ItemStack stack, int x, int y) {}
    public record DrawnTooltip(List<String> lines, ItemStack stack, int x, int y) {}

    public final List<DrawnString> strings = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<DrawnTooltip> tooltips = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (DrawnString s : strings) texts.add(s.text());
        return texts;
    }

    public PoseStack m_280168_() { return pose; }

    private int draw(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(new DrawnString(text, x, y, color, shadow));
        // Returns x plus the text width; Minecraft adds one pixel more for shadowed text.
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return draw(font, text.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return draw(font, FormattedCharSequence.plainText(text), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        draw(font, s, centerX - font.m_92895_(s) / 2, y, color, true);
    }

    public void m_280554_(Font font, FormattedText text, int x, int y, int width, int color) {
        for (FormattedCharSequence line : font.m_92923_(text, width)) {
            m_280649_(font, line, x, y, color, false);
            y += font.f_92710_;
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissors.push(new int[]{x1, y1, x2, y2});
    }

    public void m_280618_() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) items.add(new DrawnItem(stack, x, y));
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is recorded; Minecraft also draws the durability bar and cooldown
        // overlay.
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            String count = String.valueOf(stack.m_41613_());
            draw(font, count, x + 19 - 2 - font.m_92895_(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }

    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        // Keeps just the hover name; Minecraft draws the full tooltip, including lines that items
        // add.
        tooltips.add(new DrawnTooltip(List.of(stack.m_41786_().getString()), stack, mouseX, mouseY));
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(new DrawnTooltip(List.of(text.getString()), null, mouseX, mouseY));
    }
}
