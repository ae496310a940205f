/*
 * Shows every additional stand skin as a scrollable grid of cards, with a filter column on the
 * right for sort order, stand, author, cards per row and three duplicate-hiding toggles, plus a
 * like button and usage and like counts on each card. All layout happens in a virtual coordinate
 * space: updateLayoutMetrics derives a scale and a virtual size, render pushes that scale, and
 * every mouse handler converts raw coordinates to virtual ones before hit-testing. refreshOptions
 * fetches the option list from the skin catalog, and filteredOptions filters and sorts it again on
 * every frame and click, so render, handleLikeClick and hoveredSkinOption must use the same grid
 * geometry. Likes and a debug grant key chord go to the server as network packets, and the sort
 * mode and column count are kept in static fields so the next instance of the screen starts with
 * them.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientSettings;
import net.dalmelin.jcraft_additions.client.AdditionalSkinUsageClient;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public final class AllAdditionalStandSkinsScreen extends Screen implements ServerSettingsAwareScreen {
    private static final int DEFAULT_COLUMNS = 4;
    private static final int DEFAULT_CARD_WIDTH = 101;
    private static final int DEFAULT_CARD_HEIGHT = 158;
    private static final int DEFAULT_CARD_GAP = 7;
    /**
     * Virtual y of the first card row; the clip area, the scrollbar track and hit tests all start
     * at TOP - 6.
     */
    private static final int TOP = 42;
    private static final int DEFAULT_PREVIEW_AREA = 70;
    private static final int FILTER_WIDTH = 150;
    private static final int FILTER_MARGIN = 12;
    private static final int DROPDOWN_HEIGHT = 20;
    private static final int CHOICE_HEIGHT = 20;
    private static final int FILTER_SECTION_SPACING = 38;
    private static final int MAX_VISIBLE_STAND_CHOICES = 8;
    private static final int MAX_VISIBLE_AUTHOR_CHOICES = 5;
    private static final int DEFAULT_LIKE_BUTTON_WIDTH = 43;
    private static final int DEFAULT_LIKE_BUTTON_HEIGHT = 13;
    private static final int TOGGLE_HEIGHT = 20;
    private static final int TOGGLE_GAP = 5;
    private static final int SCROLLBAR_WIDTH = 5;
    /**
     * Sentinel stand key that never comes from the catalog; effectiveSelectedStandKey replaces it
     * with the player's current stand each time the list is filtered.
     */
    private static final String CURRENT_STAND_FILTER_KEY = "__current_stand__";
    private static final float DEFAULT_CARD_TEXT_SCALE = 0.9F;
    /**
     * Static, so a sort choice carries over to every later instance of the screen while the client
     * runs.
     */
    private static SortMode rememberedSortMode = SortMode.ALPHABETICAL;
    /**
     * Zero means no choice has been made yet; updateCardMetrics then falls back to
     * defaultColumnsForGuiScale.
     */
    private static int rememberedColumns = 0;

    private final String username;
    private final boolean parlorTabs;
    /**
     * Catalog options before filtering; replaced as a whole by refreshOptions whenever the
     * joke-skin setting or a duplicate toggle changes.
     */
    private List<AdditionalStandSkins.SkinOption> options;
    private boolean includeJokeSkins;
    /**
     * Grid scroll offset in virtual pixels, kept between 0 and maxScroll by the wheel and
     * scrollbar handlers and reset to 0 after any filter change.
     */
    private int scrollY;
    /**
     * Null means all stands; otherwise a catalog stand key or CURRENT_STAND_FILTER_KEY.
     */
    private @Nullable String selectedStandKey;
    /**
     * Null means all authors; otherwise one of the options' author keys.
     */
    private @Nullable String selectedAuthorKey;
    private SortMode sortMode = rememberedSortMode;
    /**
     * These three flags are passed to the catalog query in refreshOptions, so flipping one changes
     * which options exist and not only which are shown.
     */
    private boolean hideStarPlatinumDuplicates = true;
    private boolean hideKillerQueenDuplicates = true;
    private boolean hidePurpleHazeDuplicates = true;
    /**
     * Only one dropdown is open at a time; while it is open, renderFilters skips every section
     * below it so the choice list is not drawn over.
     */
    private @Nullable Dropdown openDropdown;
    private boolean draggingScrollbar;
    /**
     * Each dropdown keeps its own list offset, counted in entries and not pixels.
     */
    private int sortDropdownScroll;
    private int standDropdownScroll;
    private int authorDropdownScroll;
    private int columnsDropdownScroll;
    /**
     * Screen size in virtual pixels, that is, the real size divided by layoutScale.
     */
    private int layoutWidth;
    private int layoutHeight;
    private float layoutScale = 1F;
    /**
     * Starts from the remembered value, which may be 0 and is then resolved in updateCardMetrics.
     */
    private int selectedColumns = rememberedColumns;
    private int columns = DEFAULT_COLUMNS;
    private int cardWidth = DEFAULT_CARD_WIDTH;
    private int cardHeight = DEFAULT_CARD_HEIGHT;
    private int cardGap = DEFAULT_CARD_GAP;
    private int previewArea = DEFAULT_PREVIEW_AREA;
    private int likeButtonWidth = DEFAULT_LIKE_BUTTON_WIDTH;
    private int likeButtonHeight = DEFAULT_LIKE_BUTTON_HEIGHT;
    private float cardTextScale = DEFAULT_CARD_TEXT_SCALE;
    /**
     * The last virtual cursor position from render; key events carry no mouse position, so the
     * debug hotkey uses this to find the hovered card.
     */
    private double lastMouseX;
    private double lastMouseY;
    /**
     * Latch so that holding the chord, or key repeat, sends only one grant request; keyReleased
     * clears it.
     */
    private boolean debugGrantHotkeyDown;

    /**
     * Opens with joke skins included and without the parlor tabs.
     */
    public AllAdditionalStandSkinsScreen(String username) {
        this(username, true);
    }

    public AllAdditionalStandSkinsScreen(String username, boolean includeJokeSkins) {
        this(username, includeJokeSkins, false);
    }

    /**
     * Options are loaded here, before init runs, so filteredOptions always has a list to work on.
     */
    public AllAdditionalStandSkinsScreen(String username, boolean includeJokeSkins, boolean parlorTabs) {
        super(Component.m_237115_("jcraft_additions.gui.all_skins.title"));
        this.username = username;
        this.includeJokeSkins = includeJokeSkins;
        this.parlorTabs = parlorTabs;
        refreshOptions();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        updateLayoutMetrics();
        // With parlor tabs the tab row takes the top-left area, and render then skips the centred
        // title.
        if (parlorTabs) {
            CinderellasParlorScreens.addTabs(this::m_142416_, CinderellasParlorScreens.Tab.ALL_SKINS, 12, 12);
        }
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> m_7379_())
                .m_252987_(layoutWidth - 88 - 12, layoutHeight - 20 - 12, 88, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Widgets and hover checks work in virtual space, so the mouse is converted once and also
        // stored for the debug hotkey.
        int virtualMouseX = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseX, layoutScale));
        int virtualMouseY = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
        lastMouseX = virtualMouseX;
        lastMouseY = virtualMouseY;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(layoutScale, layoutScale, 1F);
        if (!parlorTabs) {
            graphics.m_280653_(f_96547_, f_96539_, layoutWidth / 2, 18, 0xFFFFFF);
        }

        List<AdditionalStandSkins.SkinOption> filtered = filteredOptions();
        // Example: 4 columns of 68-pixel cards with a 7-pixel gap give 4*68 + 3*7 = 293 pixels.
        int gridWidth = columns * cardWidth + (columns - 1) * cardGap;
        int filterX = filterX();
        // Centres the grid in the space left of the filter column, but never closer than
        // FILTER_MARGIN to the left edge; with filterX 318 and grid 293, (318 - 293 - 12) / 2 = 6
        // is raised to 12.
        int startX = Math.max(FILTER_MARGIN, (filterX - gridWidth - FILTER_MARGIN) / 2);
        // The scissor box works in real screen pixels, so the virtual bounds are converted back;
        // flooring the top-left corner and ceiling the bottom-right corner keeps partly covered
        // pixels inside the clip.
        graphics.m_280588_(GuiScaleNormalizer.toScreenFloor(0, layoutScale),
                GuiScaleNormalizer.toScreenFloor(TOP - 6, layoutScale),
                GuiScaleNormalizer.toScreenCeil(filterX - FILTER_MARGIN, layoutScale),
                GuiScaleNormalizer.toScreenCeil(layoutHeight - FILTER_SECTION_SPACING, layoutScale));
        for (int i = 0; i < filtered.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int x = startX + column * (cardWidth + cardGap);
            int y = TOP + row * (cardHeight + cardGap) - scrollY;
            // Skips cards wholly outside the visible band; the same bounds are checked in
            // hoveredSkinOption.
            if (y <= layoutHeight - 24 && y + cardHeight >= TOP - 8) {
                renderCard(graphics, filtered.get(i), x, y, virtualMouseX, virtualMouseY, partialTick);
            }
        }
        // The clip has to be released before the scrollbar and filters are drawn, because they lie
        // outside the grid area.
        graphics.m_280618_();
        renderScrollbar(graphics, filtered.size());
        renderFilters(graphics, virtualMouseX, virtualMouseY, partialTick);
        // Passes the virtual mouse position because the widgets were placed in virtual coordinates
        // and are drawn under the same scaled pose.
        super.m_88315_(graphics, virtualMouseX, virtualMouseY, partialTick);
        KoFiCommissionsButton.render(graphics, layoutWidth, virtualMouseX, virtualMouseY);
        // Pops the layoutScale pose pushed at the start of render.
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
        double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
        if (button == 0 && KoFiCommissionsButton.mouseClicked(layoutWidth, virtualMouseX, virtualMouseY)) {
            return true;
        }
        if (button == 0 && handleFilterClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        if (button == 0 && handleScrollbarClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        if (button == 0 && handleLikeClick(virtualMouseX, virtualMouseY)) {
            return true;
        }
        openDropdown = null;
        return super.m_6375_(virtualMouseX, virtualMouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
        double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
        if (handleDropdownScroll(virtualMouseX, virtualMouseY, delta)) {
            return true;
        }
        int maxScroll = maxScroll(filteredOptions().size());
        // With nothing to scroll, the event goes to the base screen.
        if (maxScroll == 0) {
            return super.m_6050_(virtualMouseX, virtualMouseY, delta);
        }
        scrollY = Math.max(0, Math.min(maxScroll, scrollY + (delta < 0 ? 28 : -28)));
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While the thumb is held, only the vertical position matters; the thumb's centre follows
        // the cursor.
        if (draggingScrollbar) {
            setScrollFromScrollbar(GuiScaleNormalizer.toVirtual(mouseY, layoutScale), filteredOptions().size());
            return true;
        }
        return super.m_7979_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
                GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A left release ends a thumb drag and is consumed so the widgets never see it.
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
                GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (handleDebugGrantHotkey()) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Releasing any key of the chord clears the latch, so pressing the chord again sends
        // another request.
        if (keyCode == GLFW.GLFW_KEY_J || keyCode == GLFW.GLFW_KEY_C
                || keyCode == GLFW.GLFW_KEY_A || keyCode == GLFW.GLFW_KEY_D) {
            debugGrantHotkeyDown = false;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void jcraftAdditions$refreshServerSettings() {
        boolean refreshedIncludeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
        if (includeJokeSkins == refreshedIncludeJokeSkins) {
            return;
        }
        includeJokeSkins = refreshedIncludeJokeSkins;
        refreshOptions();
        scrollY = 0;
        openDropdown = null;
        m_232761_();
    }

    private void renderCard(GuiGraphics graphics, AdditionalStandSkins.SkinOption option, int x, int y,
                            int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, Component.m_237119_(), x, y, cardWidth, cardHeight, mouseX, mouseY, partialTick);
        // Private skins get a small padlock in the top-right corner, 13 pixels in from the right
        // edge.
        if (option.visibility() == AdditionalStandSkins.Visibility.PRIVATE) {
            renderLockIcon(graphics, x + cardWidth - 13, y + 4);
        }
        drawCenteredTrimmed(graphics, option.displayName(), x + cardWidth / 2, y + 6, cardWidth - 10, 0xFFFFFF,
                cardTextScale);
        drawCenteredTrimmed(graphics, option.standDisplayName(), x + cardWidth / 2, y + 17, cardWidth - 10, 0xD8C078,
                cardTextScale);
        // Options with no credit show the unknown-author label.
        Component author = option.credit() == null
                ? Component.m_237115_("jcraft_additions.gui.label.by_unknown")
                : Component.m_237110_("jcraft_additions.gui.label.by", option.credit());
        drawCenteredTrimmed(graphics, author, x + cardWidth / 2, y + 28, cardWidth - 10, 0xA8A8A8, cardTextScale);
        int previewTop = y + 40;
        renderPreview(graphics, option.previewTexture(), option.previewWidth(), option.previewHeight(),
                x + (cardWidth - previewArea) / 2, previewTop, previewArea, previewArea);
        drawCenteredScaled(graphics, usageText(option),
                x + cardWidth / 2, previewTop + previewArea + 5, 0xD8C078, cardTextScale);
        renderLikeButton(graphics, option, likeButtonX(x), likeButtonY(y), mouseX, mouseY, partialTick);
    }

    private void renderPreview(GuiGraphics graphics, @Nullable ResourceLocation preview,
                               int previewWidth, int previewHeight, int x, int y, int areaWidth, int areaHeight) {
        if (preview == null || previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        float scale = Math.min((float) areaWidth / previewWidth, (float) areaHeight / previewHeight);
        // The drawn size is only used for centring; the texture itself is drawn at full size under
        // the scaled pose.
        int drawWidth = Math.max(1, Math.round(previewWidth * scale));
        int drawHeight = Math.max(1, Math.round(previewHeight * scale));
        int drawX = x + (areaWidth - drawWidth) / 2;
        int drawY = y + (areaHeight - drawHeight) / 2;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(drawX, drawY, 0F);
        graphics.m_280168_().m_85841_(scale, scale, 1F);
        graphics.m_280163_(preview, 0, 0, 0F, 0F, previewWidth, previewHeight, previewWidth, previewHeight);
        graphics.m_280168_().m_85849_();
    }

    private void renderFilters(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Sections are FILTER_SECTION_SPACING apart, with each dropdown 12 pixels under its label;
        // dropdownY and duplicateTogglesY repeat these offsets for hit tests and must stay in step
        // with this method.
        int x = filterX();
        int y = TOP;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.sort"), x, y, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.SORT, sortChoices(), selectedSortLabel(), x, y + 12, mouseX, mouseY, partialTick);
        // The open list hangs over the sections below it, so drawing stops here.
        if (openDropdown == Dropdown.SORT) {
            return;
        }
        y += FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.stands"),
                x, y, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.STANDS, standChoices(), selectedStandLabel(), x, y + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.STANDS) {
            return;
        }
        y += FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.authors"), x, y, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.AUTHORS, authorChoices(), selectedAuthorLabel(), x, y + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.AUTHORS) {
            return;
        }
        y += FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.skins_per_row"),
                x, y, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.COLUMNS, columnChoices(), selectedColumnsLabel(), x, y + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.COLUMNS) {
            return;
        }
        y += FILTER_SECTION_SPACING;
        renderDuplicateToggles(graphics, x, y, mouseX, mouseY, partialTick);
    }

    private void renderDropdown(GuiGraphics graphics, Dropdown dropdown, List<FilterChoice> choices, Component selectedLabel,
                                int x, int y, int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, selectedLabel.m_6881_().m_7220_(Component.m_237113_(" v")), x, y,
                FILTER_WIDTH, DROPDOWN_HEIGHT, mouseX, mouseY, partialTick);
        if (openDropdown != dropdown) {
            return;
        }
        // Clamps and stores the offset here because the choice list may have shrunk since it was
        // last scrolled, for example after a duplicate toggle removed stands.
        int scroll = clampedDropdownScroll(dropdown, choices);
        int visibleCount = Math.min(maxVisibleDropdownChoices(dropdown), Math.max(0, choices.size() - scroll));
        int choiceY = y + CHOICE_HEIGHT;
        for (int i = 0; i < visibleCount; i++) {
            FilterChoice choice = choices.get(scroll + i);
            renderDefaultButton(graphics, choice.label(), x, choiceY, FILTER_WIDTH, CHOICE_HEIGHT, mouseX, mouseY, partialTick);
            choiceY += CHOICE_HEIGHT;
        }
    }

    private void renderDefaultButton(GuiGraphics graphics, Component label, int x, int y, int width, int height,
                                     int mouseX, int mouseY, float partialTick) {
        Button.m_253074_(label, button -> {
                })
                .m_252987_(x, y, width, height)
                .m_253136_()
                .m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Checks the sections top to bottom. When a dropdown is open and the click misses both its box
     * and its choices, the dropdown closes, and the click is consumed only if it fell within the
     * filter column's width, so a click on the list area never reaches the hidden sections below
     * it.
     */
    private boolean handleFilterClick(double mouseX, double mouseY) {
        int x = filterX();
        if (handleDropdownClick(Dropdown.SORT, sortChoices(), x, dropdownY(Dropdown.SORT), mouseX, mouseY)) {
            return true;
        }
        if (openDropdown == Dropdown.SORT) {
            openDropdown = null;
            return mouseX >= x && mouseX < x + FILTER_WIDTH;
        }
        if (handleDropdownClick(Dropdown.STANDS, standChoices(), x, dropdownY(Dropdown.STANDS), mouseX, mouseY)) {
            return true;
        }
        if (openDropdown == Dropdown.STANDS) {
            openDropdown = null;
            return mouseX >= x && mouseX < x + FILTER_WIDTH;
        }
        if (handleDropdownClick(Dropdown.AUTHORS, authorChoices(), x, dropdownY(Dropdown.AUTHORS), mouseX, mouseY)) {
            return true;
        }
        if (openDropdown == Dropdown.AUTHORS) {
            openDropdown = null;
            return mouseX >= x && mouseX < x + FILTER_WIDTH;
        }
        if (handleDropdownClick(Dropdown.COLUMNS, columnChoices(), x, dropdownY(Dropdown.COLUMNS), mouseX, mouseY)) {
            return true;
        }
        if (openDropdown == Dropdown.COLUMNS) {
            openDropdown = null;
            return mouseX >= x && mouseX < x + FILTER_WIDTH;
        }
        return handleDuplicateToggleClick(mouseX, mouseY);
    }

    private boolean handleDropdownClick(Dropdown dropdown, List<FilterChoice> choices, int x, int y,
                                        double mouseX, double mouseY) {
        if (mouseX < x || mouseX >= x + FILTER_WIDTH) {
            return false;
        }
        if (mouseY >= y && mouseY < y + DROPDOWN_HEIGHT) {
            openDropdown = openDropdown == dropdown ? null : dropdown;
            // Clamps on open too, so a list that shrank while closed does not open past its end.
            clampDropdownScroll(dropdown, choices);
            return true;
        }
        if (openDropdown != dropdown) {
            return false;
        }
        int listY = y + CHOICE_HEIGHT;
        int scroll = clampedDropdownScroll(dropdown, choices);
        int visibleCount = Math.min(maxVisibleDropdownChoices(dropdown), Math.max(0, choices.size() - scroll));
        // Example: with the list starting at y 112, a click at y 135 gives index (135 - 112) / 20
        // = 1, the second visible entry, which is choices[scroll + 1].
        int visibleIndex = (int) ((mouseY - listY) / CHOICE_HEIGHT);
        // The explicit mouseY >= listY check is needed because the cast truncates toward zero, so
        // a point up to one row above the list would also give index 0.
        if (visibleIndex >= 0 && visibleIndex < visibleCount && mouseY >= listY) {
            FilterChoice choice = choices.get(scroll + visibleIndex);
            if (dropdown == Dropdown.STANDS) {
                selectedStandKey = choice.key();
            } else if (dropdown == Dropdown.SORT) {
                sortMode = SortMode.byKey(choice.key());
                rememberedSortMode = sortMode;
            } else if (dropdown == Dropdown.COLUMNS) {
                // Column changes take effect right away because card sizes are recomputed from the
                // new count.
                selectedColumns = parseColumns(choice.key());
                rememberedColumns = selectedColumns;
                updateCardMetrics();
            } else {
                selectedAuthorKey = choice.key();
            }
            openDropdown = null;
            scrollY = 0;
            return true;
        }
        return false;
    }

    private List<AdditionalStandSkins.SkinOption> filteredOptions() {
        // Filters by stand, then by author, then sorts with the current comparator, each time it
        // is called. If the current-stand entry is selected while the player has no stand or no
        // player exists, effectiveStandKey is null and the stand filter removes every option,
        // leaving an empty grid.
        String effectiveStandKey = effectiveSelectedStandKey();
        return options.stream()
                .filter(option -> selectedStandKey == null
                        || (effectiveStandKey != null && effectiveStandKey.equals(option.standKey())))
                .filter(option -> selectedAuthorKey == null || option.authorKeys().contains(selectedAuthorKey))
                .sorted(optionComparator())
                .toList();
    }

    private void refreshOptions() {
        // The hide flags are part of the catalog query, so any change to them needs this call to
        // take effect.
        options = AdditionalStandSkins.allAdditionalOptions(username, includeJokeSkins,
                hideStarPlatinumDuplicates, hideKillerQueenDuplicates, hidePurpleHazeDuplicates);
    }

    private List<FilterChoice> sortChoices() {
        return List.of(
                new FilterChoice(SortMode.ALPHABETICAL.key(), Component.m_237115_("jcraft_additions.gui.all_skins.sort.alphabetical")),
                new FilterChoice(SortMode.NEWEST.key(), Component.m_237115_("jcraft_additions.gui.all_skins.sort.newest")),
                new FilterChoice(SortMode.MOST_USED.key(), Component.m_237115_("jcraft_additions.gui.all_skins.sort.most_used")),
                new FilterChoice(SortMode.MOST_LIKED.key(), Component.m_237115_("jcraft_additions.gui.all_skins.sort.most_liked"))
        );
    }

    private List<FilterChoice> columnChoices() {
        return List.of(
                columnChoice(3), columnChoice(4), columnChoice(5),
                columnChoice(6), columnChoice(7), columnChoice(8)
        );
    }

    private FilterChoice columnChoice(int value) {
        return new FilterChoice(Integer.toString(value),
                Component.m_237110_("jcraft_additions.gui.all_skins.filter.skins_per_row.value", value));
    }

    private List<FilterChoice> standChoices() {
        // Entries are ordered by display name, ignoring case, and putIfAbsent keeps one entry per
        // stand key, with the name from the first option in that order. The list always starts
        // with the all-stands (null key) and current-stand entries.
        Map<String, Component> choices = new LinkedHashMap<>();
        options.stream()
                .sorted(Comparator.comparing(option -> option.standDisplayName().getString(),
                        String.CASE_INSENSITIVE_ORDER))
                .forEach(option -> choices.putIfAbsent(option.standKey(), option.standDisplayName()));
        List<FilterChoice> result = new ArrayList<>();
        result.add(new FilterChoice(null, Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_stands")));
        result.add(new FilterChoice(CURRENT_STAND_FILTER_KEY, Component.m_237115_("jcraft_additions.gui.all_skins.filter.current_stand")));
        choices.forEach((key, label) -> result.add(new FilterChoice(key, label)));
        return result;
    }

    private List<FilterChoice> authorChoices() {
        // Walks each option's author keys and names as parallel lists, taking names by the same
        // index, and keeps the first name seen for each key; the result is then sorted by name,
        // ignoring case, and led by the all-authors entry.
        Map<String, Component> choices = new LinkedHashMap<>();
        options.stream()
                .filter(option -> !option.authorKeys().isEmpty())
                .forEach(option -> {
                    for (int i = 0; i < option.authorKeys().size(); i++) {
                        choices.putIfAbsent(option.authorKeys().get(i), option.authorNames().get(i));
                    }
                });
        Map<String, Component> sortedChoices = new LinkedHashMap<>();
        choices.entrySet().stream()
                .sorted(Map.Entry.comparingByValue(Comparator.comparing(Component::getString,
                        String.CASE_INSENSITIVE_ORDER)))
                .forEach(entry -> sortedChoices.put(entry.getKey(), entry.getValue()));
        return withAllChoice(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_authors"), sortedChoices);
    }

    private Comparator<AdditionalStandSkins.SkinOption> optionComparator() {
        // Base order is display name, then stand name, both ignoring case; the other modes sort
        // descending by their own number and break ties with this order.
        Comparator<AdditionalStandSkins.SkinOption> alphabetical =
                Comparator.comparing((AdditionalStandSkins.SkinOption option) -> option.displayName().getString(),
                                String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(option -> option.standDisplayName().getString(), String.CASE_INSENSITIVE_ORDER);
        return switch (sortMode) {
            case ALPHABETICAL -> alphabetical;
            // Higher newestOrder values come first because of reversed().
            case NEWEST -> Comparator.comparingInt((AdditionalStandSkins.SkinOption option) ->
                            AdditionalStandSkins.newestOrder(option.usageKeys()))
                    .reversed()
                    .thenComparing(alphabetical);
            case MOST_USED -> Comparator.comparingInt(this::totalUses).reversed().thenComparing(alphabetical);
            case MOST_LIKED -> Comparator.comparingInt(this::totalLikes).reversed().thenComparing(alphabetical);
        };
    }

    private List<FilterChoice> withAllChoice(Component allLabel, Map<String, Component> choices) {
        List<FilterChoice> result = new ArrayList<>();
        result.add(new FilterChoice(null, allLabel));
        choices.forEach((key, label) -> result.add(new FilterChoice(key, label)));
        return result;
    }

    private Component selectedStandLabel() {
        // Falls back to the all-stands label when the selected key is no longer among the choices,
        // for example after the option list was reloaded.
        return standChoices().stream()
                .filter(choice -> selectedStandKey == null ? choice.key() == null : selectedStandKey.equals(choice.key()))
                .findFirst()
                .map(FilterChoice::label)
                .orElse(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_stands"));
    }

    private @Nullable String effectiveSelectedStandKey() {
        // Only the sentinel is resolved; a real stand key or null is returned unchanged.
        if (!CURRENT_STAND_FILTER_KEY.equals(selectedStandKey)) {
            return selectedStandKey;
        }
        Minecraft client = Minecraft.m_91087_();
        // No local player means there is no current stand, so null is returned, which makes the
        // filter match nothing.
        if (client.f_91074_ == null) {
            return null;
        }
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(client.f_91074_);
        StandType type = standData.getType();
        if (type == null) {
            return null;
        }
        // Only the path of the stand type id is used, normalised the same way as catalog keys.
        return catalogStandKey(type.getId().m_135815_());
    }

    private static String catalogStandKey(String standId) {
        // One sub-stand id is listed under its parent stand's catalog key; every other id maps to
        // its normalised key.
        return switch (standKey(standId)) {
            case "crazydiamondsub" -> "crazydiamond";
            default -> standKey(standId);
        };
    }

    private static String standKey(String standId) {
        // Drops a namespace prefix if present, so "mod:some_Stand-2" is reduced to "some_Stand-2"
        // before normalising.
        int namespaceSeparator = standId.indexOf(':');
        String path = namespaceSeparator >= 0 ? standId.substring(namespaceSeparator + 1) : standId;
        return normalizeStandId(path);
    }

    private static String normalizeStandId(String value) {
        // Lower-cases and keeps only ASCII letters and digits, so "some_Stand-2" becomes
        // "somestand2".
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if (c >= 'a' && c <= 'z' || c >= '0' && c <= '9') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private Component selectedAuthorLabel() {
        return authorChoices().stream()
                .filter(choice -> selectedAuthorKey == null ? choice.key() == null : selectedAuthorKey.equals(choice.key()))
                .findFirst()
                .map(FilterChoice::label)
                .orElse(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_authors"));
    }

    private Component selectedSortLabel() {
        return sortMode.label();
    }

    /**
     * Shows the effective column count, which may come from the gui-scale default when no choice
     * was made.
     */
    private Component selectedColumnsLabel() {
        return Component.m_237110_("jcraft_additions.gui.all_skins.filter.skins_per_row.value", columns);
    }

    private int parseColumns(@Nullable String key) {
        // A null or unparseable key falls back to the gui-scale default; numbers are clamped to
        // 3..8, so "12" gives 8.
        if (key == null) {
            return defaultColumnsForGuiScale();
        }
        try {
            return Math.max(3, Math.min(8, Integer.parseInt(key)));
        } catch (NumberFormatException ignored) {
            return defaultColumnsForGuiScale();
        }
    }

    private Component usageText(AdditionalStandSkins.SkinOption option) {
        int count = totalUses(option);
        // The singular key is used only for exactly 1; 0 and every other count use the plural.
        return Component.m_237110_(count == 1
                ? "jcraft_additions.gui.skin_stats.use"
                : "jcraft_additions.gui.skin_stats.uses", count);
    }

    private Component likesText(AdditionalStandSkins.SkinOption option) {
        int count = totalLikes(option);
        return Component.m_237110_(count == 1
                ? "jcraft_additions.gui.skin_stats.like"
                : "jcraft_additions.gui.skin_stats.likes", count);
    }

    private int totalUses(AdditionalStandSkins.SkinOption option) {
        // An option can map to several usage keys; its figure is the sum of the client-side counts
        // for all of them, used both for the label and for the most-used sort.
        return option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::uses).sum();
    }

    private int totalLikes(AdditionalStandSkins.SkinOption option) {
        return option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::likes).sum();
    }

    private void renderLikeButton(GuiGraphics graphics, AdditionalStandSkins.SkinOption option, int x, int y,
                                  int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, Component.m_237119_(), x, y, likeButtonWidth, likeButtonHeight,
                mouseX, mouseY, partialTick);
        drawCenteredScaled(graphics, Component.m_237115_("jcraft_additions.gui.all_skins.button.like"),
                x + likeButtonWidth / 2, y + 3, 0xFFFFFF, cardTextScale);
        drawCenteredScaled(graphics, likesText(option), x + likeButtonWidth / 2, y + likeButtonHeight + 4,
                0xA8A8A8, cardTextScale);
    }

    private void renderLockIcon(GuiGraphics graphics, int x, int y) {
        // Builds a 10x12 padlock from filled rectangles: a gold shackle on top, then a dark
        // outline, a gold body and a dark keyhole.
        graphics.m_280509_(x + 2, y + 1, x + 8, y + 2, 0xFFFFD76A);
        graphics.m_280509_(x + 1, y + 2, x + 3, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x + 7, y + 2, x + 9, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x, y + 6, x + 10, y + 12, 0xFF1F1F1F);
        graphics.m_280509_(x + 1, y + 7, x + 9, y + 11, 0xFFFFD76A);
        graphics.m_280509_(x + 4, y + 8, x + 6, y + 11, 0xFF1F1F1F);
    }

    private void renderDuplicateToggles(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, float partialTick) {
        // The three toggles are stacked TOGGLE_HEIGHT + TOGGLE_GAP apart, matching the bands in
        // handleDuplicateToggleClick.
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.STAR_PLATINUM),
                x, y, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.KILLER_QUEEN),
                x, y + TOGGLE_HEIGHT + TOGGLE_GAP, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.PURPLE_HAZE),
                x, y + (TOGGLE_HEIGHT + TOGGLE_GAP) * 2, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
    }

    private Component duplicateToggleLabel(DuplicateToggle toggle) {
        // The label is a literal "[x] " or "[ ] " checkbox marker followed by the translated
        // toggle name.
        boolean enabled = switch (toggle) {
            case STAR_PLATINUM -> hideStarPlatinumDuplicates;
            case KILLER_QUEEN -> hideKillerQueenDuplicates;
            case PURPLE_HAZE -> hidePurpleHazeDuplicates;
        };
        String label = switch (toggle) {
            case STAR_PLATINUM -> "jcraft_additions.gui.all_skins.toggle.hide_sp_sptw";
            case KILLER_QUEEN -> "jcraft_additions.gui.all_skins.toggle.hide_kq_kqbtd";
            case PURPLE_HAZE -> "jcraft_additions.gui.all_skins.toggle.hide_ph_phd";
        };
        return Component.m_237113_(enabled ? "[x] " : "[ ] ")
                .m_7220_(Component.m_237115_(label));
    }

    private boolean handleDuplicateToggleClick(double mouseX, double mouseY) {
        // The toggles start at duplicateTogglesY, so clicks in the gaps between them, or beside
        // the column, fall through.
        int x = filterX();
        if (mouseX < x || mouseX >= x + FILTER_WIDTH) {
            return false;
        }
        int y = duplicateTogglesY();
        if (mouseY >= y && mouseY < y + TOGGLE_HEIGHT) {
            hideStarPlatinumDuplicates = !hideStarPlatinumDuplicates;
            refreshAfterDuplicateToggle();
            return true;
        }
        int killerQueenY = y + TOGGLE_HEIGHT + TOGGLE_GAP;
        if (mouseY >= killerQueenY && mouseY < killerQueenY + TOGGLE_HEIGHT) {
            hideKillerQueenDuplicates = !hideKillerQueenDuplicates;
            refreshAfterDuplicateToggle();
            return true;
        }
        int purpleHazeY = y + (TOGGLE_HEIGHT + TOGGLE_GAP) * 2;
        if (mouseY >= purpleHazeY && mouseY < purpleHazeY + TOGGLE_HEIGHT) {
            hidePurpleHazeDuplicates = !hidePurpleHazeDuplicates;
            refreshAfterDuplicateToggle();
            return true;
        }
        return false;
    }

    private void refreshAfterDuplicateToggle() {
        // Reloads the catalog options with the new flags and resets grid scroll, because the old
        // offset may be past the end of the new list.
        refreshOptions();
        scrollY = 0;
        openDropdown = null;
    }

    private boolean handleLikeClick(double mouseX, double mouseY) {
        // Ignores clicks outside the grid's vertical band, which also keeps clicks on the hidden
        // parts of cards from liking them.
        if (mouseY < TOP - 6 || mouseY >= scrollBottom()) {
            return false;
        }
        List<AdditionalStandSkins.SkinOption> filtered = filteredOptions();
        // Repeats the grid geometry from render so the hit boxes match what is drawn.
        int gridWidth = columns * cardWidth + (columns - 1) * cardGap;
        int startX = Math.max(FILTER_MARGIN, (filterX() - gridWidth - FILTER_MARGIN) / 2);
        for (int i = 0; i < filtered.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int cardX = startX + column * (cardWidth + cardGap);
            int cardY = TOP + row * (cardHeight + cardGap) - scrollY;
            int likeX = likeButtonX(cardX);
            int likeY = likeButtonY(cardY);
            if (mouseX >= likeX && mouseX < likeX + likeButtonWidth
                    && mouseY >= likeY && mouseY < likeY + likeButtonHeight) {
                // Options without a usage key cannot be liked; the loop then goes on, and if no
                // other button matches, the click falls through to the other handlers.
                String key = filtered.get(i).usageKey();
                if (key != null) {
                    NetworkManager.sendToServer(AdditionalSkinNetworking.LIKE_SKIN,
                            AdditionalSkinNetworking.writeLikeSkin(key));
                    return true;
                }
            }
        }
        return false;
    }

    // Holding J+C plus A (custom skin) or D (base stand) asks the server to grant the hovered skin.
    private boolean handleDebugGrantHotkey() {
        // Works only when the screen was opened for one fixed debug username and J and C are held
        // with A or D. The latch is checked before the hovered card is looked up, so a held chord
        // is consumed without sending again.
        DebugGrantHotkey hotkey = debugGrantHotkey();
        if (!"SkinDebugUser".equalsIgnoreCase(username) || hotkey == DebugGrantHotkey.NONE) {
            return false;
        }
        if (debugGrantHotkeyDown) {
            return true;
        }
        AdditionalStandSkins.SkinOption option = hoveredSkinOption(lastMouseX, lastMouseY);
        // With no card under the stored cursor position the key press is not consumed.
        if (option == null) {
            return false;
        }
        debugGrantHotkeyDown = true;
        NetworkManager.sendToServer(AdditionalSkinNetworking.DEBUG_GRANT_SKIN,
                AdditionalSkinNetworking.writeDebugGrantSkin(option.standId(),
                        hotkey == DebugGrantHotkey.CUSTOM_SKIN ? option.skin() : 0));
        return true;
    }

    private DebugGrantHotkey debugGrantHotkey() {
        // The client reference is not set before the screen is initialised, so no key state can be
        // read yet.
        if (f_96541_ == null) {
            return DebugGrantHotkey.NONE;
        }
        // Reads the key state straight from the GLFW window, because the chord needs several keys
        // held at once and a key event reports only one key.
        long window = f_96541_.m_91268_().m_85439_();
        boolean baseKeys = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_J) == GLFW.GLFW_PRESS
                && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS;
        if (!baseKeys) {
            return DebugGrantHotkey.NONE;
        }
        // When A and D are both held, A wins.
        if (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS) {
            return DebugGrantHotkey.CUSTOM_SKIN;
        }
        if (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_D) == GLFW.GLFW_PRESS) {
            return DebugGrantHotkey.DEFAULT_STAND;
        }
        return DebugGrantHotkey.NONE;
    }

    private @Nullable AdditionalStandSkins.SkinOption hoveredSkinOption(double mouseX, double mouseY) {
        // Uses the same vertical band and card culling as render, so only a visible card can be
        // the hovered one.
        if (mouseY < TOP - 6 || mouseY >= scrollBottom()) {
            return null;
        }
        List<AdditionalStandSkins.SkinOption> filtered = filteredOptions();
        int gridWidth = columns * cardWidth + (columns - 1) * cardGap;
        int startX = Math.max(FILTER_MARGIN, (filterX() - gridWidth - FILTER_MARGIN) / 2);
        for (int i = 0; i < filtered.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int cardX = startX + column * (cardWidth + cardGap);
            int cardY = TOP + row * (cardHeight + cardGap) - scrollY;
            if (cardY > layoutHeight - 24 || cardY + cardHeight < TOP - 8) {
                continue;
            }
            if (mouseX >= cardX && mouseX < cardX + cardWidth
                    && mouseY >= cardY && mouseY < cardY + cardHeight) {
                return filtered.get(i);
            }
        }
        return null;
    }

    private void renderScrollbar(GuiGraphics graphics, int optionCount) {
        // No bar is drawn when the content fits. The thumb length is the track length times
        // track/content, but at least 18 pixels: with a 196-pixel track and 332 pixels of content,
        // 196*196/332 = 115.
        int maxScroll = maxScroll(optionCount);
        if (maxScroll == 0) {
            return;
        }
        int x = scrollbarX();
        int top = TOP - 6;
        int bottom = scrollBottom();
        int trackHeight = bottom - top;
        int contentHeight = rows(optionCount) * (cardHeight + cardGap) - cardGap;
        int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight));
        // The thumb position is the scroll fraction times the free track; halfway through a
        // 146-pixel scroll with 81 free pixels puts it 41 pixels below the track top.
        int thumbY = top + Math.round((trackHeight - thumbHeight) * ((float) scrollY / maxScroll));
        graphics.m_280509_(x, top, x + SCROLLBAR_WIDTH, bottom, 0x66000000);
        graphics.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight, 0xFFB0B0B0);
    }

    private boolean handleScrollbarClick(double mouseX, double mouseY) {
        int optionCount = filteredOptions().size();
        // Leaves one pixel of slack on each side of the 5-pixel bar so it is easier to grab;
        // clicks when nothing can scroll are ignored.
        if (maxScroll(optionCount) == 0 || mouseX < scrollbarX() - 1
                || mouseX >= scrollbarX() + SCROLLBAR_WIDTH + 1
                || mouseY < TOP - 6 || mouseY >= scrollBottom()) {
            return false;
        }
        // Starts a drag, which mouseDragged continues and a left release ends, and jumps the
        // scroll to the clicked spot at once.
        draggingScrollbar = true;
        setScrollFromScrollbar(mouseY, optionCount);
        return true;
    }

    private void setScrollFromScrollbar(double mouseY, int optionCount) {
        int maxScroll = maxScroll(optionCount);
        int trackTop = TOP - 6;
        int trackHeight = scrollBottom() - trackTop;
        int contentHeight = rows(optionCount) * (cardHeight + cardGap) - cardGap;
        int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight));
        // Centres the thumb on the cursor: with track top 36, thumb 115 and 81 free pixels, mouseY
        // 134 gives (134 - 36 - 57.5) / 81 = 0.5, so scroll is half of maxScroll. Math.max(1, ...)
        // avoids division by zero when the thumb fills the track.
        double progress = (mouseY - trackTop - thumbHeight / 2D) / Math.max(1, trackHeight - thumbHeight);
        scrollY = Math.max(0, Math.min(maxScroll, (int) Math.round(progress * maxScroll)));
    }

    private boolean handleDropdownScroll(double mouseX, double mouseY, double delta) {
        // Only takes the wheel when the cursor is over the open list's visible rows, so wheel
        // turns elsewhere still scroll the grid.
        if (openDropdown == null) {
            return false;
        }
        int x = filterX();
        int y = dropdownY(openDropdown);
        List<FilterChoice> choices = switch (openDropdown) {
            case SORT -> sortChoices();
            case STANDS -> standChoices();
            case AUTHORS -> authorChoices();
            case COLUMNS -> columnChoices();
        };
        int visibleCount = Math.min(maxVisibleDropdownChoices(openDropdown),
                Math.max(0, choices.size() - clampedDropdownScroll(openDropdown, choices)));
        int listY = y + CHOICE_HEIGHT;
        if (mouseX < x || mouseX >= x + FILTER_WIDTH || mouseY < listY
                || mouseY >= listY + visibleCount * CHOICE_HEIGHT) {
            return false;
        }
        // Moves one entry per notch; for 20 stand choices with 8 visible the offset stays within
        // 0..12.
        int maxScroll = Math.max(0, choices.size() - maxVisibleDropdownChoices(openDropdown));
        int newScroll = Math.max(0, Math.min(maxScroll, dropdownScroll(openDropdown) + (delta < 0 ? 1 : -1)));
        setDropdownScroll(openDropdown, newScroll);
        return true;
    }

    private int dropdownScroll(Dropdown dropdown) {
        return switch (dropdown) {
            case SORT -> sortDropdownScroll;
            case STANDS -> standDropdownScroll;
            case AUTHORS -> authorDropdownScroll;
            case COLUMNS -> columnsDropdownScroll;
        };
    }

    private int clampedDropdownScroll(Dropdown dropdown, List<FilterChoice> choices) {
        // Clamps the stored offset to 0..(size - visible) and writes it back, so the clamp also
        // holds after the list shrinks; a list shorter than the visible count always gives 0.
        int scroll = Math.max(0, Math.min(dropdownScroll(dropdown), Math.max(0, choices.size() - maxVisibleDropdownChoices(dropdown))));
        setDropdownScroll(dropdown, scroll);
        return scroll;
    }

    private void setDropdownScroll(Dropdown dropdown, int scroll) {
        switch (dropdown) {
            case SORT -> sortDropdownScroll = scroll;
            case STANDS -> standDropdownScroll = scroll;
            case AUTHORS -> authorDropdownScroll = scroll;
            case COLUMNS -> columnsDropdownScroll = scroll;
        }
    }

    private void clampDropdownScroll(Dropdown dropdown, List<FilterChoice> choices) {
        setDropdownScroll(dropdown, Math.max(0, Math.min(dropdownScroll(dropdown),
                Math.max(0, choices.size() - maxVisibleDropdownChoices(dropdown)))));
    }

    private int maxVisibleDropdownChoices(Dropdown dropdown) {
        // The sort and column lists always show all their entries, so they never scroll; the stand
        // and author lists are capped at 8 and 5 rows.
        return switch (dropdown) {
            case SORT -> sortChoices().size();
            case STANDS -> MAX_VISIBLE_STAND_CHOICES;
            case AUTHORS -> MAX_VISIBLE_AUTHOR_CHOICES;
            case COLUMNS -> columnChoices().size();
        };
    }

    private int likeButtonX(int cardX) {
        return cardX + (cardWidth - likeButtonWidth) / 2;
    }

    private int likeButtonY(int cardY) {
        // Puts the button 30 pixels above the card's bottom edge, leaving room for the like count
        // drawn under it.
        return cardY + cardHeight - 30;
    }

    private void drawCenteredTrimmed(GuiGraphics graphics, Component text, int centerX, int y, int maxWidth, int color) {
        drawCenteredTrimmed(graphics, text, centerX, y, maxWidth, color, 1F);
    }

    private void drawCenteredTrimmed(GuiGraphics graphics, Component text, int centerX, int y,
                                     int maxWidth, int color, float scale) {
        // Text is drawn under a scaled pose, so the width limit is converted to unscaled font
        // pixels: a 58-pixel limit at scale 0.606 allows about 96 font pixels. Longer text is cut
        // to fit, leaving room for the "..." that is appended.
        int scaledMaxWidth = Math.max(1, Math.round(maxWidth / scale));
        int ellipsisWidth = f_96547_.m_92895_("...");
        Component trimmed = f_96547_.m_92852_(text) <= scaledMaxWidth
                ? text
                : Component.m_237113_(f_96547_.m_92834_(text.getString(),
                Math.max(1, scaledMaxWidth - ellipsisWidth)) + "...");
        drawCenteredScaled(graphics, trimmed, centerX, y, color, scale);
    }

    private void drawCenteredScaled(GuiGraphics graphics, Component text, int centerX, int y, int color, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1F);
        // Divides by the scale because the pose is scaled, so the text lands centred on centerX in
        // unscaled coordinates.
        int scaledX = Math.round(centerX / scale - f_96547_.m_92852_(text) / 2F);
        int scaledY = Math.round(y / scale);
        graphics.m_280614_(f_96547_, text, scaledX, scaledY, color, false);
        graphics.m_280168_().m_85849_();
    }

    private void drawTrimmed(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        Component trimmed = f_96547_.m_92852_(text) <= maxWidth
                ? text
                : Component.m_237113_(f_96547_.m_92834_(text.getString(), maxWidth - f_96547_.m_92895_("...")) + "...");
        graphics.m_280614_(f_96547_, trimmed, x, y, color, false);
    }

    private int rows(int optionCount) {
        // Ceiling division: 10 options in 4 columns need (10 + 3) / 4 = 3 rows.
        return (optionCount + columns - 1) / columns;
    }

    private int maxScroll(int optionCount) {
        // Content height minus the visible height (layoutHeight - TOP - 42). Example: 3 rows of
        // 106-pixel cards with a 7-pixel gap are 3*113 - 7 = 332 pixels; with layoutHeight 270 the
        // view is 186, so maxScroll is 146.
        return Math.max(0, rows(optionCount) * (cardHeight + cardGap) - cardGap - (layoutHeight - TOP - 42));
    }

    private int filterX() {
        // The filter column sits against the right edge with a FILTER_MARGIN gap; the grid's clip
        // area and the scrollbar are placed relative to it.
        return layoutWidth - FILTER_WIDTH - FILTER_MARGIN;
    }

    private int scrollbarX() {
        // Puts the scrollbar in the gap between the grid's clip edge (filterX - FILTER_MARGIN) and
        // the filter column.
        return filterX() - FILTER_MARGIN + 3;
    }

    private int scrollBottom() {
        // The bottom of both the grid's clip area and the scrollbar track.
        return layoutHeight - FILTER_SECTION_SPACING;
    }

    private void updateLayoutMetrics() {
        // Must run before card metrics, because the card width depends on filterX and therefore on
        // layoutWidth.
        layoutScale = GuiScaleNormalizer.layoutScale();
        layoutWidth = GuiScaleNormalizer.virtualWidth(f_96543_, layoutScale);
        layoutHeight = GuiScaleNormalizer.virtualHeight(f_96544_, layoutScale);
        updateCardMetrics();
    }

    private void updateCardMetrics() {
        // Resolves an unset column choice once, so the gui-scale default is stored from then on.
        if (selectedColumns == 0) {
            selectedColumns = defaultColumnsForGuiScale();
        }
        columns = Math.max(3, Math.min(8, selectedColumns));
        // The gap shrinks by one pixel for every two columns above 4, with a floor of 4: 4 columns
        // give 7 and 8 columns give 5.
        cardGap = Math.max(4, DEFAULT_CARD_GAP - Math.max(0, columns - 4) / 2);
        int availableWidth = Math.max(160, filterX() - FILTER_MARGIN * 2);
        // Example: layoutWidth 480 gives filterX 318 and 294 usable pixels; 4 columns give (294 -
        // 21) / 4 = 68. The minimums of 160 and 42 keep cards usable on very narrow screens.
        cardWidth = Math.max(42, (availableWidth - cardGap * (columns - 1)) / columns);
        // Every other card dimension is scaled by cardWidth / 101, clamped to 0.44..1.12. For
        // 68-pixel cards this gives 0.673, so the height is round(158*0.673) = 106, the preview
        // 47, and the like button 29x10 because of its 10-pixel height floor.
        float scale = Math.max(0.44F, Math.min(1.12F, cardWidth / (float) DEFAULT_CARD_WIDTH));
        cardHeight = Math.max(92, Math.round(DEFAULT_CARD_HEIGHT * scale));
        previewArea = Math.max(34, Math.round(DEFAULT_PREVIEW_AREA * scale));
        likeButtonWidth = Math.max(28, Math.round(DEFAULT_LIKE_BUTTON_WIDTH * scale));
        likeButtonHeight = Math.max(10, Math.round(DEFAULT_LIKE_BUTTON_HEIGHT * scale));
        // Text may shrink with the cards but never grows past the default 0.9; 68-pixel cards give
        // 0.606.
        cardTextScale = Math.max(0.45F, Math.min(DEFAULT_CARD_TEXT_SCALE, DEFAULT_CARD_TEXT_SCALE * scale));
    }

    private int defaultColumnsForGuiScale() {
        // Uses the real window gui scale: up to 1.5 gives 6 columns, up to 2.5 gives 5, anything
        // larger gives DEFAULT_COLUMNS.
        double guiScale = Minecraft.m_91087_().m_91268_().m_85449_();
        if (guiScale <= 1.5) {
            return 6;
        }
        if (guiScale <= 2.5) {
            return 5;
        }
        return DEFAULT_COLUMNS;
    }

    private int dropdownY(Dropdown dropdown) {
        // Each dropdown box lies 12 pixels under its section label, with sections
        // FILTER_SECTION_SPACING apart, the same offsets renderFilters builds step by step.
        return switch (dropdown) {
            case SORT -> TOP + 12;
            case STANDS -> TOP + FILTER_SECTION_SPACING + 12;
            case AUTHORS -> TOP + FILTER_SECTION_SPACING * 2 + 12;
            case COLUMNS -> TOP + FILTER_SECTION_SPACING * 3 + 12;
        };
    }

    private int duplicateTogglesY() {
        // The toggles follow the four dropdown sections, so they start four FILTER_SECTION_SPACING
        // steps below TOP.
        return TOP + FILTER_SECTION_SPACING * 4;
    }

    private enum DuplicateToggle {
        STAR_PLATINUM,
        KILLER_QUEEN,
        PURPLE_HAZE
    }

    private enum DebugGrantHotkey {
        NONE,
        CUSTOM_SKIN,
        DEFAULT_STAND
    }

    private enum Dropdown {
        SORT,
        STANDS,
        AUTHORS,
        COLUMNS
    }

    private enum SortMode {
        /**
         * The key strings are what FilterChoice carries and what byKey looks up; the labels match
         * the ones built in sortChoices.
         */
        ALPHABETICAL("alphabetical", Component.m_237115_("jcraft_additions.gui.all_skins.sort.alphabetical")),
        NEWEST("newest", Component.m_237115_("jcraft_additions.gui.all_skins.sort.newest")),
        MOST_USED("most_used", Component.m_237115_("jcraft_additions.gui.all_skins.sort.most_used")),
        MOST_LIKED("most_liked", Component.m_237115_("jcraft_additions.gui.all_skins.sort.most_liked"));

        private final String key;
        private final Component label;

        SortMode(String key, Component label) {
            this.key = key;
            this.label = label;
        }

        private String key() {
            return key;
        }

        private Component label() {
            return label;
        }

        /**
         * An unknown or null key falls back to ALPHABETICAL and never fails.
         */
        private static SortMode byKey(@Nullable String key) {
            for (SortMode mode : values()) {
                if (mode.key.equals(key)) {
                    return mode;
                }
            }
            return ALPHABETICAL;
        }
    }

    /**
     * A null key stands for the "all" entry of a list; otherwise it is the value stored into the
     * matching selection field.
     */
    private record FilterChoice(@Nullable String key, Component label) {
    }
}
