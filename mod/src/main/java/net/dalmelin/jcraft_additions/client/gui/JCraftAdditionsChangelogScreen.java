/*
 * Shows a scrollable changelog with one page per tab: tab buttons run down the left, the selected
 * tab's text is on the right, and a scrollbar appears when the text is taller than the view. Each
 * time the widgets are built, the tabs are reloaded from JCraftAdditionsChangelog with a Forge
 * flag, and then the buttons and lines are rebuilt. Selecting a tab resets the scroll and rebuilds
 * the lines. Text is flattened into parallel per-line lists, which rendering walks at 11 pixels
 * per line. The done button returns to the parent screen, which may be null.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.platform.Platform;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft_additions.client.JCraftAdditionsChangelog;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public final class JCraftAdditionsChangelogScreen extends Screen {

    private static final int LINE_HEIGHT = 11;
    private static final int HEADER_COLOR = 0xFFFF55;
    private static final int TEXT_COLOR = 0xE0E0E0;

    private static final int TOP = 34;
    private static final int SIDE_PADDING = 32;

    private static final int TAB_LEFT = 10;
    private static final int TAB_WIDTH = 200;
    private static final int TAB_HEIGHT = 20;
    private static final int TAB_GAP = 4;

    @Nullable
    private final Screen parent;
    /**
     * Refilled from JCraftAdditionsChangelog every time the widgets are built.
     */
    private final List<JCraftAdditionsChangelog.ChangelogTab> tabs = new ArrayList<>();
    private final List<Button> tabButtons = new ArrayList<>();
    /**
     * These four lists are parallel, so entry i of each one describes line i. They must always be
     * added to and cleared together, and a blank line holds null text.
     */
    private final List<FormattedCharSequence> lineTexts = new ArrayList<>();
    private final List<Integer> lineXOffsets = new ArrayList<>();
    private final List<Integer> lineColors = new ArrayList<>();
    private final List<Boolean> lineBlanks = new ArrayList<>();

    /**
     * Pixel offset of the content, kept between 0 and maxScroll.
     */
    private double scroll;
    private int bottom;
    private int maxScroll;
    private int selectedTab;
    /**
     * Y of the addons label, or -1 when no tab is an addon, in which case no label is drawn.
     */
    private int addonsLabelY = -1;

    public JCraftAdditionsChangelogScreen(@Nullable final Screen parent) {
        super(Component.m_237115_("jcraft_additions.gui.changelog.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The content spans TOP to height - TOP, so the view is height - 68 pixels tall.
        bottom = f_96544_ - TOP;

        tabs.clear();
        tabs.addAll(JCraftAdditionsChangelog.tabs(Platform.isForge()));
        // selectedTab survives a rebuild of the widgets but falls back to the first tab if the
        // list has shrunk.
        if (selectedTab >= tabs.size()) {
            selectedTab = 0;
        }

        createTabButtons();

        m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20)
                .m_253136_());

        // Lines are rebuilt last because the wrap width depends on contentLeft, which needs the
        // tabs filled.
        rebuildLines();
    }

    private void createTabButtons() {
        tabButtons.clear();
        addonsLabelY = -1;

        int y = TOP;
        for (int i = 0; i < tabs.size(); i++) {
            JCraftAdditionsChangelog.ChangelogTab tab = tabs.get(i);
            // Leave room for the "addons" label before the first addon tab
            if (tab.addon() && addonsLabelY < 0) {
                // Spacing: 4 pixels above the label, the label drawn 2 below that point, and 13
                // more reserved. The first addon tab therefore starts 17 lower than it otherwise
                // would.
                y += 4;
                addonsLabelY = y + 2;
                y += 13;
            }

            int tabIndex = i;
            Button button = Button.m_253074_(tab.title(), widget -> selectTab(tabIndex))
                    .m_252987_(TAB_LEFT, y, TAB_WIDTH, TAB_HEIGHT)
                    .m_253136_();
            // tabButtons keeps the same order as tabs, so button i selects tab i and is the one
            // disabled for it.
            tabButtons.add(m_142416_(button));
            y += TAB_HEIGHT + TAB_GAP;
        }
        updateTabButtons();
    }

    private void selectTab(final int index) {
        // Clicking the tab that is already selected does nothing, so its scroll position is kept.
        if (index == selectedTab || index < 0 || index >= tabs.size()) {
            return;
        }

        selectedTab = index;
        scroll = 0.0;
        rebuildLines();
        updateTabButtons();
    }

    private void updateTabButtons() {
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).f_93623_ = i != selectedTab;
        }
    }

    private void rebuildLines() {
        clearLines();
        // The wrap width is at least 80, and addWrapped also raises it to at least 40 after any
        // indent is taken off.
        int wrapWidth = Math.max(80, contentRight() - contentLeft() - 12);
        List<List<String>> entries = selectedEntries();
        // An empty tab shows a single "no entries" message instead of a blank page.
        if (entries.isEmpty()) {
            addWrapped(Component.m_237115_("jcraft_additions.gui.changelog.no_entries"), 0, TEXT_COLOR, wrapWidth);
        }

        // In each entry, the first string is a bold header and the later strings are body lines. A
        // blank line follows every non-empty entry.
        for (List<String> entry : entries) {
            if (entry.isEmpty()) {
                continue;
            }

            addWrapped(Component.m_237113_(entry.get(0)).m_130940_(ChatFormatting.BOLD), 0, HEADER_COLOR, wrapWidth);
            for (int i = 1; i < entry.size(); i++) {
                String line = entry.get(i);
                if (line.isBlank()) {
                    addBlankLine();
                    continue;
                }

                // A line starting with "- " or "* " is indented 10 and keeps its marker. A line
                // wrapped in "**" loses the markers and is drawn bold in the header colour. The
                // length check means "****" stays plain text.
                boolean bullet = line.startsWith("- ") || line.startsWith("* ");
                boolean emphasis = line.startsWith("**") && line.endsWith("**") && line.length() > 4;
                int indent = bullet ? 10 : 0;
                String renderedLine = emphasis ? line.substring(2, line.length() - 2) : line;
                Component component = emphasis ? Component.m_237113_(renderedLine).m_130940_(ChatFormatting.BOLD) : Component.m_237113_(renderedLine);
                // The indent is taken off the wrap width so indented lines end at the same right
                // edge as the others.
                addWrapped(component, indent, emphasis ? HEADER_COLOR : TEXT_COLOR, wrapWidth - indent);
            }
            addBlankLine();
        }

        int contentHeight = lineTexts.size() * LINE_HEIGHT;
        // For example, 30 lines take 330 pixels, and a 232-tall view (window height 300) gives a
        // maxScroll of 98.
        maxScroll = Math.max(0, contentHeight - Math.max(0, bottom - TOP));
        // Clamping here keeps the old scroll valid after the content gets shorter.
        scroll = Mth.m_14008_(scroll, 0.0, maxScroll);
    }

    private List<List<String>> selectedEntries() {
        if (tabs.isEmpty() || selectedTab < 0 || selectedTab >= tabs.size()) {
            return List.of();
        }
        return tabs.get(selectedTab).entries();
    }

    private void clearLines() {
        lineTexts.clear();
        lineXOffsets.clear();
        lineColors.clear();
        lineBlanks.clear();
    }

    private void addBlankLine() {
        // The null text is never drawn because lineBlanks marks this line as blank.
        lineTexts.add(null);
        lineXOffsets.add(0);
        lineColors.add(0);
        lineBlanks.add(true);
    }

    private void addWrapped(final Component component, final int xOffset, final int color, final int wrapWidth) {
        for (FormattedCharSequence line : f_96547_.m_92923_(component, Math.max(40, wrapWidth))) {
            lineTexts.add(line);
            lineXOffsets.add(xOffset);
            lineColors.add(color);
            lineBlanks.add(false);
        }
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float delta) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, currentTitle(), f_96543_ / 2, 13, 0xFFFFFF);
        renderTabLabels(graphics);

        renderChangelog(graphics);
        renderScrollbar(graphics);
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    private Component currentTitle() {
        if (tabs.isEmpty() || selectedTab < 0 || selectedTab >= tabs.size()) {
            return f_96539_;
        }
        return tabs.get(selectedTab).title();
    }

    private void renderTabLabels(final GuiGraphics graphics) {
        if (addonsLabelY >= 0) {
            graphics.m_280653_(f_96547_, Component.m_237115_("jcraft_additions.gui.changelog.addons"), TAB_LEFT + TAB_WIDTH / 2, addonsLabelY, 0xAAAAAA);
        }
    }

    private void renderChangelog(final GuiGraphics graphics) {
        int left = contentLeft();
        int y = TOP - (int) scroll;
        // The region set here is released by the call after the loop, so the two calls must stay
        // paired.
        graphics.m_280588_(left - 4, SIDE_PADDING, contentRight() + 4, bottom);

        for (int i = 0; i < lineTexts.size(); i++) {
            // Only lines whose top lies between TOP - 11 and bottom are drawn, but y still
            // advances for every line.
            if (!lineBlanks.get(i) && y > TOP - LINE_HEIGHT && y < bottom) {
                graphics.m_280649_(f_96547_, lineTexts.get(i), left + lineXOffsets.get(i), y, lineColors.get(i), false);
            }
            y += LINE_HEIGHT;
        }

        graphics.m_280618_();
    }

    private void renderScrollbar(final GuiGraphics graphics) {
        if (maxScroll <= 0) {
            return;
        }

        int trackX = contentRight() + 6;
        int trackHeight = bottom - TOP;
        // The thumb height is the view's share of the content, with a minimum of 16. A 232-pixel
        // view over 464 pixels of text gives 232 * 232 / 464 = 116.
        int thumbHeight = Math.max(16, trackHeight * trackHeight / Math.max(trackHeight, lineTexts.size() * LINE_HEIGHT));
        // The thumb moves over the track length minus its own height, in proportion to scroll /
        // maxScroll. maxScroll is above zero here, so there is no division by zero.
        int thumbY = TOP + (int) ((trackHeight - thumbHeight) * (scroll / maxScroll));

        graphics.m_280509_(trackX, TOP, trackX + 4, bottom, 0x66000000);
        graphics.m_280509_(trackX, thumbY, trackX + 4, thumbY + thumbHeight, 0xFFAAAAAA);
    }

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double delta) {
        if (maxScroll > 0) {
            // Each unit of wheel delta moves the content 18 pixels. The scroll is only used up
            // when there is content to scroll.
            scroll = Mth.m_14008_(scroll - delta * 18.0, 0.0, maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private int contentLeft() {
        // With any tab, the text starts right of the tab column at 10 + 200 + 16 = 226.
        return !tabs.isEmpty() ? TAB_LEFT + TAB_WIDTH + 16 : SIDE_PADDING;
    }

    private int contentRight() {
        // Leaves 44 pixels on the right: 32 of padding plus 12 that hold the scrollbar at
        // contentRight + 6 to + 10.
        return f_96543_ - SIDE_PADDING - 12;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
