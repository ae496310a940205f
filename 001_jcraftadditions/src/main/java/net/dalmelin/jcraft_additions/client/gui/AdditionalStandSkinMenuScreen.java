/*
 * Shows a scrollable grid of skin choices for one stand and sends the picked skin to the server.
 * m_7856_ rebuilds the layout from options. Labels, skin buttons and group toggles become plain
 * position records, and the King Crimson voice toggle (only when isKingCrimson holds), the
 * unusuals button and the cancel button become real widgets. Layout uses virtual units: rendering
 * and the mouse handlers convert screen coordinates with layoutScale, and hit tests subtract
 * scrollY from each record's stored y. Group expansion, scroll position and the joke-skin flag are
 * fields that outlive a rebuild, so a group toggle or a server settings refresh re-lays out
 * without losing them.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientSettings;
import net.dalmelin.jcraft_additions.client.AdditionalSkinUsageClient;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public final class AdditionalStandSkinMenuScreen extends Screen implements ServerSettingsAwareScreen {
    private static final int COLUMNS = 4;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 6;
    private static final int LEFT_MARGIN = 18;
    /**
     * Y where laid-out content starts when there is no voice toggle; scrollTop returns 48, four
     * pixels above it, for that case.
     */
    private static final int TOP = 52;
    private static final int SECTION_LABEL_HEIGHT = 12;
    private static final int SECTION_GAP = 12;
    private static final int SCROLLBAR_WIDTH = 5;
    /**
     * Virtual pixels moved per wheel event; m_6050_ uses only the sign of delta, never its size.
     */
    private static final int SCROLL_STEP = 28;
    /**
     * Space below the scroll viewport kept for the unusuals and cancel buttons; visibleBottom is
     * layoutHeight minus this.
     */
    private static final int BOTTOM_PADDING = 38;

    private final StandType standType;
    private final int currentSkin;
    private final String username;
    /**
     * Replaced when the joke-skin setting changes; m_7856_ splits it into default and additional
     * sections by the additional flag.
     */
    private List<AdditionalStandSkins.SkinOption> options;
    private boolean includeJokeSkins;
    /**
     * This list and the two below are emptied and refilled on each layout pass; their y values
     * ignore scrolling, so every draw and hit test subtracts scrollY first.
     */
    private final List<SectionLabel> sectionLabels = new ArrayList<>();
    private final List<SkinButton> skinButtons = new ArrayList<>();
    private final List<GroupButton> groupButtons = new ArrayList<>();
    /**
     * Outlives rebuilds, so expanded or collapsed groups stay that way after a group click or a
     * settings refresh.
     */
    private final Set<SkinGroup> expandedGroups = new HashSet<>();
    /**
     * Records each group that was auto-expanded for holding the current skin, so the auto-expand
     * happens once per group for the life of the screen.
     */
    private final Set<SkinGroup> initiallyExpandedGroups = new HashSet<>();
    private Button englishVaButton;
    /**
     * Absolute y where the laid-out content ends, not a height measured from scrollTop; maxScroll
     * compares it directly with visibleBottom.
     */
    private int contentHeight;
    private int scrollY;
    private boolean draggingScrollbar;
    private int layoutWidth;
    private int layoutHeight;
    private float layoutScale = 1F;
    /**
     * Virtual mouse position from the last frame; key events carry no position, so the debug
     * hotkey uses these to find the hovered skin.
     */
    private double lastMouseX;
    private double lastMouseY;
    /**
     * Latch set after one grant request and cleared in m_7920_ when J, C or A is released, so
     * holding the combo sends one request.
     */
    private boolean debugGrantHotkeyDown;

    /**
     * Defaults to including joke skins until a settings refresh says otherwise.
     */
    public AdditionalStandSkinMenuScreen(final StandType standType, final int currentSkin, final String username) {
        this(standType, currentSkin, username, true);
    }

    public AdditionalStandSkinMenuScreen(final StandType standType, final int currentSkin, final String username, final boolean includeJokeSkins) {
        super(Component.m_237115_("jcraft_additions.gui.skin_selection.title"));
        this.standType = standType;
        this.currentSkin = currentSkin;
        this.username = username;
        this.includeJokeSkins = includeJokeSkins;
        this.options = AdditionalStandSkins.optionsFor(standType, username, includeJokeSkins);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Must run before the width math below, which reads layoutWidth and layoutHeight.
        updateLayoutMetrics();
        sectionLabels.clear();
        skinButtons.clear();
        groupButtons.clear();
        // With layoutWidth 480 the grid is 320 - 36 = 284 wide, and each of the four buttons is
        // (284 - 18) / 4 = 66 wide; the floors of 220 and 52 apply on narrow screens.
        final int gridWidth = Math.max(220, layoutWidth * 2 / 3 - LEFT_MARGIN * 2);
        final int buttonWidth = Math.max(52, (gridWidth - BUTTON_GAP * (COLUMNS - 1)) / COLUMNS);
        int y = TOP;

        // The voice toggle takes the first row and pushes content down 32; scrollTop also changes
        // from 48 to 80 when englishVaButton is set.
        if (AdditionalStandSkins.isKingCrimson(standType)) {
            final int toggleWidth = Math.min(gridWidth, buttonWidth * 2 + BUTTON_GAP);
            englishVaButton = Button.m_253074_(englishVaLabel(), button -> toggleEnglishVa())
                .m_252987_(LEFT_MARGIN, y, toggleWidth, BUTTON_HEIGHT)
                .m_253136_();
            m_142416_(englishVaButton);
            y += BUTTON_HEIGHT + 12;
        } else {
            englishVaButton = null;
        }

        // An empty section returns y minus the label height. With y at 52, an empty default
        // section returns 40, and adding SECTION_GAP brings it back to 52, so the next section
        // starts where the missing one would have.
        y = addSection(
            Component.m_237115_("jcraft_additions.gui.skin_selection.section.default"),
            options.stream().filter(option -> !option.additional()).toList(),
            LEFT_MARGIN,
            y,
            buttonWidth
        );
        y += SECTION_GAP;
        y = addAdditionalSection(
            Component.m_237115_("jcraft_additions.gui.skin_selection.section.jcraft_additions"),
            options.stream().filter(AdditionalStandSkins.SkinOption::additional).toList(),
            LEFT_MARGIN,
            y,
            buttonWidth
        );
        // Clamping after layout keeps the view valid when content shrinks, for example after
        // collapsing a group.
        contentHeight = y;
        scrollY = Math.min(scrollY, maxScroll());

        final int cancelWidth = 88;
        // Opens StandUnusualMenuScreen with this screen passed in, alongside the stand type.
        m_142416_(Button.m_253074_(
                Component.m_237115_("jcraft_additions.gui.skin_selection.button.unusuals"),
                button -> Minecraft.m_91087_().m_91152_(new StandUnusualMenuScreen(this, standType))
            )
            .m_252987_(12, layoutHeight - BUTTON_HEIGHT - 12, 88, BUTTON_HEIGHT)
            .m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> m_7379_())
            .m_252987_(layoutWidth - cancelWidth - 12, layoutHeight - BUTTON_HEIGHT - 12, cancelWidth, BUTTON_HEIGHT)
            .m_253136_());
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        m_280273_(graphics);
        // Converted once per frame; every draw and hover check below works in the same virtual
        // units as the layout.
        final int virtualMouseX = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseX, layoutScale));
        final int virtualMouseY = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
        lastMouseX = virtualMouseX;
        lastMouseY = virtualMouseY;
        graphics.m_280168_().m_85836_();
        // Everything drawn until the matching pop at the end is scaled from virtual units to the
        // screen.
        graphics.m_280168_().m_85841_(layoutScale, layoutScale, 1F);
        // Centers the title and stand name over the left two-thirds, which hold the grid, with a
        // floor of 128.
        final int leftCenter = Math.max(layoutWidth / 3, 128);
        graphics.m_280653_(this.f_96547_, this.f_96539_, leftCenter, 18, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, standType.getData().getInfo().getName(), leftCenter, 32, 0xCCCCCC);

        // Order matters: scrolled content first, then the real widgets via super with virtual
        // mouse coordinates, then the scrollbar, hover preview and commissions button on top.
        renderScrollableSkinContent(graphics, virtualMouseX, virtualMouseY, partialTick);
        super.m_88315_(graphics, virtualMouseX, virtualMouseY, partialTick);
        renderScrollbar(graphics, virtualMouseX, virtualMouseY);
        renderHoveredPreview(graphics, virtualMouseX, virtualMouseY);
        KoFiCommissionsButton.render(graphics, layoutWidth, virtualMouseX, virtualMouseY);
        graphics.m_280168_().m_85849_();
    }

    private void renderScrollableSkinContent(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The clip covers the left two-thirds between scrollTop and visibleBottom; bounds are
        // converted back to screen units, rounding outward so edge pixels are kept.
        graphics.m_280588_(
            GuiScaleNormalizer.toScreenFloor(0, layoutScale),
            GuiScaleNormalizer.toScreenFloor(scrollTop(), layoutScale),
            GuiScaleNormalizer.toScreenCeil(layoutWidth * 2 / 3, layoutScale),
            GuiScaleNormalizer.toScreenCeil(visibleBottom(), layoutScale)
        );

        for (final SectionLabel label : sectionLabels) {
            final int y = label.y() - scrollY;
            // A label up to one label height above the viewport is still drawn so its clipped
            // lower part shows while scrolling.
            if (y < scrollTop() - SECTION_LABEL_HEIGHT || y >= visibleBottom()) {
                continue;
            }
            graphics.m_280614_(this.f_96547_, label.label(), label.x(), y, 0xE6D28A, false);
        }

        for (final SkinButton button : skinButtons) {
            final int y = button.y() - scrollY;
            // Buttons partly inside the viewport are drawn and left to the clip; ones wholly above
            // or below are skipped.
            if (y + button.height() < scrollTop() || y > visibleBottom()) {
                continue;
            }
            renderDefaultButton(graphics, button.label(), button.x(), y, button.width(), button.height(), mouseX, mouseY, partialTick);
            // Only PRIVATE options get the lock, drawn 12 pixels in from the button's right edge.
            if (button.option().visibility() == AdditionalStandSkins.Visibility.PRIVATE) {
                renderLockIcon(graphics, button.x() + button.width() - 12, y + 5);
            }
        }

        for (final GroupButton button : groupButtons) {
            final int y = button.y() - scrollY;
            if (y + button.height() < scrollTop() || y > visibleBottom()) {
                continue;
            }
            renderDefaultButton(graphics, button.label(), button.x(), y, button.width(), button.height(), mouseX, mouseY, partialTick);
        }

        graphics.m_280618_();
    }

    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int button) {
        final double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
        final double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
        // Left-click handlers run in priority order and the first that claims the click stops the
        // rest; other buttons and unclaimed clicks go to super in virtual units.
        if (button == 0 && KoFiCommissionsButton.mouseClicked(layoutWidth, virtualMouseX, virtualMouseY)) {
            return true;
        }
        // The scrollbar is tested before the grids so a press on it starts a drag instead of
        // reaching a button beneath.
        if (button == 0 && handleScrollbarClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        if (button == 0 && handleGroupButtonClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        if (button == 0 && handleSkinButtonClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        return super.m_6375_(virtualMouseX, virtualMouseY, button);
    }

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double delta) {
        // When nothing overflows, the wheel goes to super in virtual units; otherwise negative
        // delta scrolls down by SCROLL_STEP, clamped by scrollBy.
        if (maxScroll() == 0) {
            return super.m_6050_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale), GuiScaleNormalizer.toVirtual(mouseY, layoutScale), delta);
        }
        scrollBy(delta < 0 ? SCROLL_STEP : -SCROLL_STEP);
        return true;
    }

    @Override
    public boolean m_7979_(final double mouseX, final double mouseY, final int button, final double dragX, final double dragY) {
        // While dragging, only the vertical position matters; the thumb is re-centered on the
        // mouse every drag event.
        if (draggingScrollbar) {
            setScrollFromScrollbar(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
            return true;
        }
        return super.m_7979_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale), GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(final double mouseX, final double mouseY, final int button) {
        // Ends a drag started in handleScrollbarClick; a release that ends no drag goes to super.
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale), GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button);
    }

    @Override
    public boolean m_7933_(final int keyCode, final int scanCode, final int modifiers) {
        // The debug combo is checked before super so a press that is part of it does not also
        // trigger normal key handling.
        if (handleDebugGrantHotkey()) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(final int keyCode, final int scanCode, final int modifiers) {
        // Releasing any one of the three combo keys re-arms the debug grant.
        if (keyCode == GLFW.GLFW_KEY_J || keyCode == GLFW.GLFW_KEY_C || keyCode == GLFW.GLFW_KEY_A) {
            debugGrantHotkeyDown = false;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public void jcraftAdditions$refreshServerSettings() {
        // Nothing is rebuilt unless the joke-skin setting actually changed.
        final boolean refreshedIncludeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
        if (this.includeJokeSkins == refreshedIncludeJokeSkins) {
            return;
        }
        this.includeJokeSkins = refreshedIncludeJokeSkins;
        // New options are fetched before m_232761_ runs, so the next layout pass reads them.
        this.options = AdditionalStandSkins.optionsFor(standType, username, includeJokeSkins);
        m_232761_();
    }

    private int addSection(final Component label, final List<AdditionalStandSkins.SkinOption> sectionOptions, final int x, final int y, final int buttonWidth) {
        // Negative height so the caller's following SECTION_GAP cancels out; see m_7856_.
        if (sectionOptions.isEmpty()) {
            return y - SECTION_LABEL_HEIGHT;
        }
        sectionLabels.add(new SectionLabel(label, x, y));
        final int currentY = y + SECTION_LABEL_HEIGHT;
        for (int i = 0; i < sectionOptions.size(); i++) {
            final AdditionalStandSkins.SkinOption option = sectionOptions.get(i);
            final int column = i % COLUMNS;
            final int row = i / COLUMNS;
            final int buttonX = x + column * (buttonWidth + BUTTON_GAP);
            // The literal 6 matches BUTTON_GAP, giving the same row pitch as addSkinButtonGrid.
            final int buttonY = currentY + row * (BUTTON_HEIGHT + 6);
            // The current skin is marked with a "> " prefix.
            final Component buttonLabel = option.skin() == currentSkin
                ? Component.m_237113_("> ").m_7220_(option.displayName())
                : option.displayName();
            skinButtons.add(new SkinButton(buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, buttonLabel, option));
        }
        // Ceiling division: 5 options give 2 rows, 2 * 20 + 1 * 6 = 46 pixels below the label.
        final int rows = (sectionOptions.size() + COLUMNS - 1) / COLUMNS;
        return currentY + rows * BUTTON_HEIGHT + Math.max(0, rows - 1) * 6;
    }

    private int addAdditionalSection(final Component label, final List<AdditionalStandSkins.SkinOption> sectionOptions, final int x, final int y, final int buttonWidth) {
        if (sectionOptions.isEmpty()) {
            return y - SECTION_LABEL_HEIGHT;
        }
        sectionLabels.add(new SectionLabel(label, x, y));
        int currentY = y + SECTION_LABEL_HEIGHT;
        // LinkedHashMap keeps groups in the order their first option appears in sectionOptions.
        final Map<SkinGroup, List<AdditionalStandSkins.SkinOption>> grouped = new LinkedHashMap<>();
        final List<AdditionalStandSkins.SkinOption> ungrouped = new ArrayList<>();
        for (final AdditionalStandSkins.SkinOption option : sectionOptions) {
            final SkinGroup group = skinGroupFor(option);
            if (group == null) {
                ungrouped.add(option);
            } else {
                grouped.computeIfAbsent(group, ignored -> new ArrayList<>()).add(option);
                // Groups holding the current skin start expanded
                if (option.skin() == currentSkin && initiallyExpandedGroups.add(group)) {
                    // The add to initiallyExpandedGroups succeeds only the first time, so if the
                    // user collapses this group, later rebuilds leave it collapsed.
                    expandedGroups.add(group);
                }
            }
        }

        // Ungrouped skins come first as a plain grid, with a gap only if group toggles follow.
        if (!ungrouped.isEmpty()) {
            currentY = addSkinButtonGrid(ungrouped, x, currentY, buttonWidth);
            if (!grouped.isEmpty()) {
                currentY += BUTTON_GAP;
            }
        }

        for (final Map.Entry<SkinGroup, List<AdditionalStandSkins.SkinOption>> entry : grouped.entrySet()) {
            final SkinGroup group = entry.getKey();
            final boolean expanded = expandedGroups.contains(group);
            // A collapsed group still shows the current-skin marker on its toggle when one of its
            // skins is selected.
            final boolean current = entry.getValue().stream().anyMatch(option -> option.skin() == currentSkin);
            // The trailing " -" or " +" shows whether clicking will collapse or expand the group.
            final Component labelText = (current ? Component.m_237113_("> ") : Component.m_237119_())
                .m_7220_(group.label())
                .m_7220_(Component.m_237113_(expanded ? " -" : " +"));
            // Toggles span two button widths plus one gap.
            groupButtons.add(new GroupButton(x, currentY, buttonWidth * 2 + BUTTON_GAP, BUTTON_HEIGHT, labelText, group));
            // Each toggle adds a gap after itself; an expanded group adds another gap after its
            // grid.
            currentY += BUTTON_HEIGHT + BUTTON_GAP;
            if (expanded) {
                currentY = addSkinButtonGrid(entry.getValue(), x, currentY, buttonWidth) + BUTTON_GAP;
            }
        }

        // Drops the last trailing gap so the section ends flush with its final toggle or grid. Two
        // collapsed groups from y 100 end at 100 + 2 * 26 - 6 = 146.
        if (!grouped.isEmpty()) {
            currentY -= BUTTON_GAP;
        }
        return currentY;
    }

    /**
     * Lays out options four per row from y and returns the bottom edge of the last row, without a
     * trailing gap.
     */
    private int addSkinButtonGrid(final List<AdditionalStandSkins.SkinOption> sectionOptions, final int x, final int y, final int buttonWidth) {
        int currentY = y;
        for (int i = 0; i < sectionOptions.size(); i++) {
            final AdditionalStandSkins.SkinOption option = sectionOptions.get(i);
            final int column = i % COLUMNS;
            final int row = i / COLUMNS;
            final int buttonX = x + column * (buttonWidth + BUTTON_GAP);
            final int buttonY = currentY + row * (BUTTON_HEIGHT + BUTTON_GAP);
            final Component buttonLabel = option.skin() == currentSkin
                ? Component.m_237113_("> ").m_7220_(option.displayName())
                : option.displayName();
            skinButtons.add(new SkinButton(buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, buttonLabel, option));
        }
        final int rows = (sectionOptions.size() + COLUMNS - 1) / COLUMNS;
        // Zero options give zero rows, so y comes back unchanged.
        return currentY + rows * BUTTON_HEIGHT + Math.max(0, rows - 1) * BUTTON_GAP;
    }

    /**
     * Only a button lying wholly inside the viewport counts, and only the first match in
     * skinButtons is shown.
     */
    private void renderHoveredPreview(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        for (final SkinButton button : skinButtons) {
            final int y = button.y() - scrollY;
            if (button.contains(mouseX, mouseY, y) && y >= scrollTop() && y + button.height() <= visibleBottom()) {
                final ResourceLocation preview = button.option().previewTexture();
                // The texture is drawn only with a non-null location and positive size; name and
                // credit are shown even without one.
                if (preview != null && button.option().previewWidth() > 0 && button.option().previewHeight() > 0) {
                    renderPreview(graphics, button.option(), preview, button.option().previewWidth(), button.option().previewHeight());
                }
                renderHoveredSkinText(graphics, button.option());
                return;
            }
        }
    }

    private void renderHoveredSkinText(final GuiGraphics graphics, final AdditionalStandSkins.SkinOption option) {
        // Text sits in the right third, to the right of the grid area.
        final int x = layoutWidth * 2 / 3 + 8;
        final int y = 28;
        graphics.m_280614_(this.f_96547_, option.displayName(), x, y, 0xFFFFFF, false);
        if (option.credit() != null) {
            graphics.m_280614_(this.f_96547_, Component.m_237110_("jcraft_additions.gui.label.by", option.credit()), x, y + 12, 0xA8A8A8, false);
        }
    }

    /**
     * Fits the preview into the right-hand area keeping its aspect ratio and centers it.
     */
    private void renderPreview(final GuiGraphics graphics, final AdditionalStandSkins.SkinOption option, final ResourceLocation preview, final int previewWidth, final int previewHeight) {
        final int previewAreaX = layoutWidth * 2 / 3 + 8;
        final int previewAreaWidth = Math.max(48, layoutWidth - previewAreaX - LEFT_MARGIN);
        final int previewAreaHeight = Math.max(48, layoutHeight - TOP - 22);
        // With layoutWidth 480 and layoutHeight 300 the area is 134 by 226; a 256 by 512 preview
        // gives scale min(0.523, 0.441) = 0.441, drawn 113 by 226 at x 338, y 52.
        final float scale = Math.min((float) previewAreaWidth / previewWidth, (float) previewAreaHeight / previewHeight);
        final int drawWidth = Math.max(1, Math.round(previewWidth * scale));
        final int drawHeight = Math.max(1, Math.round(previewHeight * scale));
        final int x = previewAreaX + (previewAreaWidth - drawWidth) / 2;
        final int y = TOP + (previewAreaHeight - drawHeight) / 2;
        // Backdrop extends 4 pixels past the scaled image on each side.
        graphics.m_280509_(x - 4, y - 4, x + drawWidth + 4, y + drawHeight + 4, 0xAA000000);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0F);
        // The pose is scaled, so the texture call below uses native preview size and full texture
        // bounds.
        graphics.m_280168_().m_85841_(scale, scale, 1F);
        graphics.m_280163_(preview, 0, 0, 0F, 0F, previewWidth, previewHeight, previewWidth, previewHeight);
        graphics.m_280168_().m_85849_();
        // Usage count is centered under the image, 8 pixels below it.
        graphics.m_280653_(this.f_96547_, usageText(option), x + drawWidth / 2, y + drawHeight + 8, 0xD8C078);
    }

    private Component usageText(final AdditionalStandSkins.SkinOption option) {
        // Sums client-side use counts over every usage key of the option; only a total of exactly
        // 1 uses the singular key, so 0 reads as plural.
        final int count = option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::uses).sum();
        return Component.m_237110_(
            count == 1 ? "jcraft_additions.gui.skin_stats.use" : "jcraft_additions.gui.skin_stats.uses",
            count
        );
    }

    private void renderDefaultButton(final GuiGraphics graphics, final Component label, final int x, final int y, final int width, final int height, final int mouseX, final int mouseY, final float partialTick) {
        // A new button with an empty action is built per draw and never added to the screen; it
        // only supplies the stock look, while clicks go through the contains checks.
        Button.m_253074_(label, button -> {
            })
            .m_252987_(x, y, width, height)
            .m_253136_()
            .m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws a 10 by 12 padlock from filled rectangles: a shackle of a top bar and two sides, then
     * a dark outline, a light body and a dark keyhole.
     */
    private void renderLockIcon(final GuiGraphics graphics, final int x, final int y) {
        graphics.m_280509_(x + 2, y + 1, x + 8, y + 2, 0xFFFFD76A);
        graphics.m_280509_(x + 1, y + 2, x + 3, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x + 7, y + 2, x + 9, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x, y + 6, x + 10, y + 12, 0xFF1F1F1F);
        graphics.m_280509_(x + 1, y + 7, x + 9, y + 11, 0xFFFFD76A);
        graphics.m_280509_(x + 4, y + 8, x + 6, y + 11, 0xFF1F1F1F);
    }

    private boolean handleSkinButtonClick(final double mouseX, final double mouseY) {
        // Clicks outside the viewport rows are ignored, so a clipped button edge beyond it cannot
        // be clicked; a partly visible button is clickable inside the viewport.
        if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
            return false;
        }
        for (final SkinButton button : skinButtons) {
            final int y = button.y() - scrollY;
            if (button.contains(mouseX, mouseY, y)) {
                apply(button.option().skin());
                return true;
            }
        }
        return false;
    }

    private boolean handleGroupButtonClick(final double mouseX, final double mouseY) {
        if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
            return false;
        }
        for (final GroupButton button : groupButtons) {
            final int y = button.y() - scrollY;
            if (button.contains(mouseX, mouseY, y)) {
                // Toggle: remove returns false when the group was collapsed, in which case it is
                // added.
                if (!expandedGroups.remove(button.group())) {
                    expandedGroups.add(button.group());
                }
                m_232761_();
                return true;
            }
        }
        return false;
    }

    private SkinGroup skinGroupFor(final AdditionalStandSkins.SkinOption option) {
        // Grouping applies only to the two Star Platinum stand keys; other stands give null, so
        // all their additional skins stay ungrouped.
        if (!"starplatinum".equals(option.standKey()) && !"starplatinumtheworld".equals(option.standKey())) {
            return null;
        }
        // Matching uses the lower-cased display text by prefix, so a name starting "Goku" or
        // "Jotaro" in any case is grouped.
        final String name = option.displayName().getString().toLowerCase(Locale.ROOT);
        if (name.startsWith("goku")) {
            return SkinGroup.GOKU;
        }
        if (name.startsWith("jotaro")) {
            return SkinGroup.JOTARO;
        }
        return null;
    }

    // J + C + A while hovering a skin asks the server to grant it (debug account only)
    private boolean handleDebugGrantHotkey() {
        // Returning false for any other user or an incomplete combo lets the key reach super as
        // usual.
        if (!"SkinDebugUser".equalsIgnoreCase(username) || !debugGrantKeysDown()) {
            return false;
        }
        // While latched, further presses within the held combo are consumed without sending again.
        if (debugGrantHotkeyDown) {
            return true;
        }

        // No latch is set when nothing is hovered, so moving onto a skin while still holding the
        // keys can still send on the next press.
        final AdditionalStandSkins.SkinOption option = hoveredSkinOption(lastMouseX, lastMouseY);
        if (option == null) {
            return false;
        }
        debugGrantHotkeyDown = true;
        NetworkManager.sendToServer(
            AdditionalSkinNetworking.DEBUG_GRANT_SKIN,
            AdditionalSkinNetworking.writeDebugGrantSkin(option.standId(), option.skin())
        );
        return true;
    }

    private boolean debugGrantKeysDown() {
        // All three keys are polled from the window rather than taken from the event, so the combo
        // fires on whichever key completes it, in any order.
        if (f_96541_ == null) {
            return false;
        }
        final long window = f_96541_.m_91268_().m_85439_();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_J) == GLFW.GLFW_PRESS
            && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS
            && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS;
    }

    private AdditionalStandSkins.SkinOption hoveredSkinOption(final double mouseX, final double mouseY) {
        if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
            return null;
        }
        for (final SkinButton button : skinButtons) {
            final int y = button.y() - scrollY;
            // Stricter than a click: the button must lie wholly inside the viewport, matching what
            // renderHoveredPreview treats as hovered.
            if (y >= scrollTop() && y + button.height() <= visibleBottom() && button.contains(mouseX, mouseY, y)) {
                return button.option();
            }
        }
        return null;
    }

    private void renderScrollbar(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        final int maxScroll = maxScroll();
        if (maxScroll == 0) {
            return;
        }
        final int x = scrollbarX();
        final int top = scrollTop();
        final int bottom = visibleBottom();
        final int trackHeight = bottom - top;
        // Thumb length is track times the visible fraction, at least 18. Track 214 with content
        // spanning 452 gives 214 * 214 / 452 = 101.
        final int thumbHeight = Math.max(18, (trackHeight * trackHeight) / Math.max(trackHeight, contentHeight - top));
        // With maxScroll 238 and scrollY 119, the thumb sits at 48 + round(113 * 0.5) = 105.
        final int thumbY = top + Math.round((trackHeight - thumbHeight) * ((float) scrollY / maxScroll));
        graphics.m_280509_(x, top, x + SCROLLBAR_WIDTH, bottom, 0x66000000);
        graphics.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight, 0xFFB0B0B0);
    }

    private boolean handleScrollbarClick(final double mouseX, final double mouseY) {
        // The hit area is one pixel wider than the track on each side; nothing is claimed when
        // content does not overflow.
        if (maxScroll() == 0
            || mouseX < scrollbarX() - 1
            || mouseX >= scrollbarX() + SCROLLBAR_WIDTH + 1
            || mouseY < scrollTop()
            || mouseY >= visibleBottom()) {
            return false;
        }
        draggingScrollbar = true;
        setScrollFromScrollbar(mouseY);
        return true;
    }

    private void setScrollFromScrollbar(final double mouseY) {
        final int maxScroll = maxScroll();
        final int trackHeight = visibleBottom() - scrollTop();
        final int thumbHeight = Math.max(18, (trackHeight * trackHeight) / Math.max(trackHeight, contentHeight - scrollTop()));
        // Centers the thumb on the mouse: with track 214, thumb 101, and mouseY 155, progress is
        // (155 - 48 - 50.5) / 113 = 0.5, giving scrollY 119 of 238. Math.max(1, ...) avoids
        // dividing by zero when the thumb fills the track.
        final double progress = (mouseY - scrollTop() - thumbHeight / 2.0) / Math.max(1, (trackHeight - thumbHeight));
        scrollY = Math.max(0, Math.min(maxScroll, (int) Math.round(progress * maxScroll)));
    }

    private void scrollBy(final int amount) {
        // Clamped to 0 through maxScroll, so wheel steps past either end stop at the edge.
        scrollY = Math.max(0, Math.min(maxScroll(), scrollY + amount));
    }

    private int maxScroll() {
        // Zero when content ends at or above visibleBottom, which turns off scrolling and the
        // scrollbar.
        return Math.max(0, contentHeight - visibleBottom());
    }

    private int scrollTop() {
        // Tied to the toggle: 48 without it and 80 with it, both 4 above where the first section
        // label starts.
        return englishVaButton == null ? 48 : 80;
    }

    private int visibleBottom() {
        return layoutHeight - BOTTOM_PADDING;
    }

    private int scrollbarX() {
        // Track sits just left of the right edge of the grid area, inside the scrolled region.
        return layoutWidth * 2 / 3 - SCROLLBAR_WIDTH - 8;
    }

    private void apply(final int skin) {
        NetworkManager.sendToServer(AdditionalSkinNetworking.APPLY_SKIN, AdditionalSkinNetworking.writeApplySkin(skin));
        // The skin is sent first, then null is passed to m_91152_, the same call the unusuals
        // button uses with a new screen.
        Minecraft.m_91087_().m_91152_(null);
    }

    private void toggleEnglishVa() {
        // Flips the stored config value, saves it, and mirrors it to the server, then relabels the
        // button in place without a layout pass.
        final boolean enabled = !JCraftAdditionsClientConfig.kingCrimsonEnglishVa();
        JCraftAdditionsClientConfig.setKingCrimsonEnglishVa(enabled);
        AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(enabled);
        if (englishVaButton != null) {
            englishVaButton.m_93666_(englishVaLabel());
        }
    }

    private Component englishVaLabel() {
        return Component.m_237115_(JCraftAdditionsClientConfig.kingCrimsonEnglishVa()
            ? "jcraft_additions.gui.skin_selection.english_va.on"
            : "jcraft_additions.gui.skin_selection.english_va.off");
    }

    private void updateLayoutMetrics() {
        // Layout width and height are virtual sizes derived from f_96543_ and f_96544_ with this
        // scale, the units every other method uses.
        layoutScale = GuiScaleNormalizer.layoutScale();
        layoutWidth = GuiScaleNormalizer.virtualWidth(f_96543_, layoutScale);
        layoutHeight = GuiScaleNormalizer.virtualHeight(f_96544_, layoutScale);
    }

    private record SectionLabel(Component label, int x, int y) {
    }

    private record SkinButton(int x, int y, int width, int height, Component label, AdditionalStandSkins.SkinOption option) {
        /**
         * displayY is the scrolled y; the stored y is the unscrolled layout position and is not
         * used here.
         */
        private boolean contains(final double mouseX, final double mouseY, final int displayY) {
            return mouseX >= x
                && mouseX < x + width
                && mouseY >= displayY
                && mouseY < displayY + height;
        }
    }

    private record GroupButton(int x, int y, int width, int height, Component label, SkinGroup group) {
        private boolean contains(final double mouseX, final double mouseY, final int displayY) {
            return mouseX >= x
                && mouseX < x + width
                && mouseY >= displayY
                && mouseY < displayY + height;
        }
    }

    /**
     * Each label is built once when the enum is initialized and reused on every layout pass.
     */
    private enum SkinGroup {
        GOKU("jcraft_additions.gui.skin_selection.group.goku"),
        JOTARO("jcraft_additions.gui.skin_selection.group.jotaro");

        private final Component label;

        SkinGroup(final String labelKey) {
            this.label = Component.m_237115_(labelKey);
        }

        private Component label() {
            return label;
        }
    }
}
