/*
 * Shows every additional stand skin as a scrollable grid of cards, with a filter column on the
 * right for sort order, stand, author, cards per row and three duplicate-hiding toggles. The full
 * option list is loaded from AdditionalStandSkins into options. filteredOptions rebuilds the
 * visible, sorted subset on each render, click and scroll, so no filtered list is cached. Drawing
 * and input share one virtual coordinate space: updateLayoutMetrics sets the size and card
 * metrics, render scales the pose by layoutScale, and each mouse handler converts coordinates with
 * GuiScaleNormalizer before hit-testing. Like clicks and the debug hotkey send packets through
 * NetworkManager, and the chosen sort mode and column count are kept in static fields so they
 * survive reopening.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Buttons here are drawn as throwaway widgets with empty actions, and hits are worked out again
 * from the same geometry in the handle methods. Any change to a position or size in a render
 * method must be mirrored in the matching click or scroll method.
 */
public final class AllAdditionalStandSkinsScreen extends Screen implements ServerSettingsAwareScreen {
    private static final int DEFAULT_COLUMNS = 4;
    private static final int DEFAULT_CARD_WIDTH = 101;
    private static final int DEFAULT_CARD_HEIGHT = 158;
    private static final int DEFAULT_CARD_GAP = 7;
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
    private static final float DEFAULT_CARD_TEXT_SCALE = 0.90F;
    /**
     * Static, so the last sort choice carries over to later instances of this screen for as long
     * as the class stays loaded.
     */
    private static SortMode rememberedSortMode = SortMode.ALPHABETICAL;
    /**
     * Starts at 0, which updateCardMetrics reads as "not chosen yet" and replaces with the default
     * for the current GUI scale.
     */
    private static int rememberedColumns;

    private final String username;
    /**
     * Reassigned only by refreshOptions; the filters and dropdown choices are all derived from it
     * on demand.
     */
    private List<AdditionalStandSkins.SkinOption> options;
    private boolean includeJokeSkins;
    /**
     * Vertical grid offset in virtual pixels, kept within 0..maxScroll by the wheel and scrollbar
     * code.
     */
    private int scrollY;
    /**
     * A null stand or author key means no filter on that field; it matches the "all" entry, whose
     * key is also null.
     */
    private @Nullable String selectedStandKey;
    private @Nullable String selectedAuthorKey;
    private SortMode sortMode = rememberedSortMode;
    private boolean hideStarPlatinumDuplicates = true;
    private boolean hideKillerQueenDuplicates = true;
    private boolean hidePurpleHazeDuplicates = true;
    /**
     * At most one dropdown is open at a time; while one is open, renderFilters skips every section
     * below it.
     */
    private @Nullable Dropdown openDropdown;
    private boolean draggingScrollbar;
    /**
     * Index of the first visible entry in each dropdown list, re-clamped by clampedDropdownScroll
     * before each use.
     */
    private int sortDropdownScroll;
    private int standDropdownScroll;
    private int authorDropdownScroll;
    private int columnsDropdownScroll;
    /**
     * Screen size in virtual units after dividing by layoutScale; every layout constant below is
     * measured in these units.
     */
    private int layoutWidth;
    private int layoutHeight;
    private float layoutScale = 1.0F;
    private int selectedColumns = rememberedColumns;
    /**
     * Effective column count after clamping selectedColumns to 3..8; the card sizes below are
     * derived from it in updateCardMetrics.
     */
    private int columns = DEFAULT_COLUMNS;
    private int cardWidth = DEFAULT_CARD_WIDTH;
    private int cardHeight = DEFAULT_CARD_HEIGHT;
    private int cardGap = DEFAULT_CARD_GAP;
    private int previewArea = DEFAULT_PREVIEW_AREA;
    private int likeButtonWidth = DEFAULT_LIKE_BUTTON_WIDTH;
    private int likeButtonHeight = DEFAULT_LIKE_BUTTON_HEIGHT;
    private float cardTextScale = DEFAULT_CARD_TEXT_SCALE;
    /**
     * The last virtual mouse position seen by render, kept because key events carry no pointer
     * position and the debug hotkey needs the hovered card.
     */
    private double lastMouseX;
    private double lastMouseY;
    /**
     * Latch that makes a held key combination fire only once; m_7920_ clears it when any of the
     * three keys is released.
     */
    private boolean debugGrantHotkeyDown;

    /**
     * Includes joke skins by default; jcraftAdditions$refreshServerSettings can later switch this
     * to match the client settings.
     */
    public AllAdditionalStandSkinsScreen(String username) {
        this(username, true);
    }

    public AllAdditionalStandSkinsScreen(String username, boolean includeJokeSkins) {
        super(Component.m_237115_("jcraft_additions.gui.all_skins.title"));
        this.username = username;
        this.includeJokeSkins = includeJokeSkins;
        // Options are loaded at construction, before any layout exists, so a filter or sort call
        // made before m_7856_ still has data to work on.
        refreshOptions();
    }

    /**
     * Layout metrics have to be computed before the Done button is placed, because its position
     * comes from layoutWidth and layoutHeight. The button sits in the bottom-right corner in
     * virtual units.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        updateLayoutMetrics();
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> m_7379_())
            .m_252987_(layoutWidth - 88 - FILTER_MARGIN, layoutHeight - DROPDOWN_HEIGHT - FILTER_MARGIN, 88, DROPDOWN_HEIGHT)
            .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Pointer coordinates are turned into virtual units once here and reused for hover checks,
        // for the debug hotkey and for the superclass render.
        int virtualMouseX = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseX, layoutScale));
        int virtualMouseY = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
        lastMouseX = virtualMouseX;
        lastMouseY = virtualMouseY;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(layoutScale, layoutScale, 1.0F);
        graphics.m_280653_(f_96547_, f_96539_, layoutWidth / 2, 18, 0xFFFFFF);

        List<AdditionalStandSkins.SkinOption> filtered = filteredOptions();
        // Example at layoutWidth 480 with 4 columns: filterX is 318, cardWidth 68 and cardGap 7,
        // so gridWidth is 4*68 + 3*7 = 293.
        int gridWidth = columns * cardWidth + (columns - 1) * cardGap;
        int filterX = filterX();
        // The grid is centred in the space left of the filter column, but never starts closer than
        // FILTER_MARGIN to the edge. In the 480-wide example, (318 - 293 - 12) / 2 = 6, so startX
        // is raised to 12.
        int startX = Math.max(FILTER_MARGIN, (filterX - gridWidth - FILTER_MARGIN) / 2);

        // The clip box is given in screen units because the pose scale does not apply to it. The
        // start edge is floored and the end edge ceiled so the band keeps its whole width after
        // scaling.
        graphics.m_280588_(GuiScaleNormalizer.toScreenFloor(0, layoutScale),
            GuiScaleNormalizer.toScreenFloor(TOP - 6, layoutScale),
            GuiScaleNormalizer.toScreenCeil(filterX - FILTER_MARGIN, layoutScale),
            GuiScaleNormalizer.toScreenCeil(layoutHeight - FILTER_SECTION_SPACING, layoutScale));

        for (int i = 0; i < filtered.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int x = startX + column * (cardWidth + cardGap);
            // Rows advance by cardHeight plus cardGap, and scrollY shifts the whole grid upward.
            int y = TOP + row * (cardHeight + cardGap) - scrollY;
            // Cards entirely above or below the visible band are skipped. handleLikeClick and
            // hoveredSkinOption use the same test, so a hidden card can never be hit.
            if (y > layoutHeight - 24 || y + cardHeight < 34) {
                continue;
            }
            renderCard(graphics, filtered.get(i), x, y, virtualMouseX, virtualMouseY, partialTick);
        }

        // Ends the grid clip before the scrollbar and filters are drawn, since both lie outside
        // the clipped band.
        graphics.m_280618_();
        renderScrollbar(graphics, filtered.size());
        renderFilters(graphics, virtualMouseX, virtualMouseY, partialTick);
        // The superclass render gets virtual mouse coordinates and runs inside the scaled pose, so
        // the Done widget added at virtual coordinates lines up with the pointer.
        super.m_88315_(graphics, virtualMouseX, virtualMouseY, partialTick);
        KoFiCommissionsButton.render(graphics, layoutWidth, virtualMouseX, virtualMouseY);
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
        double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
        // Left clicks go through the handlers in order: commissions button, filters, scrollbar,
        // then like buttons. The first handler that returns true stops the rest, so an open
        // dropdown list lying over the grid takes the click before any card below it.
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
        // A click that no handler took closes any open dropdown before the rest of the screen sees
        // it.
        openDropdown = null;
        return super.m_6375_(virtualMouseX, virtualMouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
        double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
        // An open dropdown under the pointer takes the wheel first, so scrolling its list does not
        // also move the grid.
        if (handleDropdownScroll(virtualMouseX, virtualMouseY, delta)) {
            return true;
        }

        // When everything fits, maxScroll is 0 and the wheel event goes to the superclass
        // unchanged.
        int maxScroll = maxScroll(filteredOptions().size());
        if (maxScroll == 0) {
            return super.m_6050_(virtualMouseX, virtualMouseY, delta);
        }
        // Each wheel notch moves the grid 28 virtual pixels; a negative delta scrolls down, and
        // the result is clamped to 0..maxScroll.
        scrollY = Math.max(0, Math.min(maxScroll, scrollY + (delta < 0 ? 28 : -28)));
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While the thumb is being dragged, only the vertical position matters; it is mapped
        // straight to scrollY, and the drag deltas are ignored.
        if (draggingScrollbar) {
            setScrollFromScrollbar(GuiScaleNormalizer.toVirtual(mouseY, layoutScale), filteredOptions().size());
            return true;
        }
        return super.m_7979_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
            GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing the left button ends a scrollbar drag and takes the event, so the superclass
        // never sees a release for a press it did not get.
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
            GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The hotkey check runs on every key press, because the combination is complete only when
        // the last of the three keys goes down, whichever key that is.
        if (handleDebugGrantHotkey()) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Releasing any one key of the combination re-arms the hotkey for the next full press.
        if (keyCode == GLFW.GLFW_KEY_J || keyCode == GLFW.GLFW_KEY_C || keyCode == GLFW.GLFW_KEY_A) {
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
        // Only a change in the joke-skin setting triggers a rebuild; otherwise the scroll position
        // and any open dropdown are left alone.
        boolean refreshedIncludeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
        if (includeJokeSkins == refreshedIncludeJokeSkins) {
            return;
        }

        // After the option list changes, the scroll offset is reset and any open dropdown is
        // closed, so neither can refer to rows or entries that no longer exist.
        includeJokeSkins = refreshedIncludeJokeSkins;
        refreshOptions();
        scrollY = 0;
        openDropdown = null;
        m_232761_();
    }

    /**
     * Card content is stacked at fixed offsets from the card top: name at 6, stand at 17, credit
     * at 28, preview at 40, use count 5 below the preview, and the like button 30 above the card
     * bottom.
     */
    private void renderCard(GuiGraphics graphics, AdditionalStandSkins.SkinOption option, int x, int y, int mouseX, int mouseY, float partialTick) {
        // The card background is an empty-labelled button drawn only for its frame and hover look;
        // it has no click action.
        renderDefaultButton(graphics, Component.m_237119_(), x, y, cardWidth, cardHeight, mouseX, mouseY, partialTick);
        if (option.visibility() == AdditionalStandSkins.Visibility.PRIVATE) {
            renderLockIcon(graphics, x + cardWidth - 13, y + 4);
        }
        drawCenteredTrimmed(graphics, option.displayName(), x + cardWidth / 2, y + 6, cardWidth - 10, 0xFFFFFF, cardTextScale);
        drawCenteredTrimmed(graphics, option.standDisplayName(), x + cardWidth / 2, y + 17, cardWidth - 10, 0xD8C078, cardTextScale);

        // A skin with no credit gets the unknown-author label instead of a formatted credit line.
        Component author = option.credit() == null
            ? Component.m_237115_("jcraft_additions.gui.label.by_unknown")
            : Component.m_237110_("jcraft_additions.gui.label.by", option.credit());
        drawCenteredTrimmed(graphics, author, x + cardWidth / 2, y + 28, cardWidth - 10, 0xA8A8A8, cardTextScale);

        int previewTop = y + 40;
        renderPreview(graphics, option.previewTexture(), option.previewWidth(), option.previewHeight(),
            x + (cardWidth - previewArea) / 2, previewTop, previewArea, previewArea);
        drawCenteredScaled(graphics, usageText(option), x + cardWidth / 2, previewTop + previewArea + 5, 0xD8C078, cardTextScale);
        renderLikeButton(graphics, option, likeButtonX(x), likeButtonY(y), mouseX, mouseY, partialTick);
    }

    private void renderPreview(GuiGraphics graphics, @Nullable ResourceLocation preview, int previewWidth, int previewHeight, int x, int y, int areaWidth, int areaHeight) {
        // Missing textures and non-positive sizes are skipped, which also keeps the scale division
        // below from dividing by zero.
        if (preview == null || previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        // The preview is fitted by its tighter axis and keeps its aspect ratio. Example: a 64x32
        // texture in a 47x47 area gives scale min(0.734, 1.469) = 0.734, which draws 47x24 and
        // offsets it (47 - 24) / 2 = 11 down.
        float scale = Math.min((float) areaWidth / previewWidth, (float) areaHeight / previewHeight);
        int drawWidth = Math.max(1, Math.round(previewWidth * scale));
        int drawHeight = Math.max(1, Math.round(previewHeight * scale));
        int drawX = x + (areaWidth - drawWidth) / 2;
        int drawY = y + (areaHeight - drawHeight) / 2;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(drawX, drawY, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The texture is drawn at its native size under the scaled pose, so the pose scale alone
        // sets its size on screen.
        graphics.m_280163_(preview, 0, 0, 0.0F, 0.0F, previewWidth, previewHeight, previewWidth, previewHeight);
        graphics.m_280168_().m_85849_();
    }

    private void renderFilters(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = filterX();
        int y = TOP;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.sort"), x, y, 0xE6D28A, false);
        // Sections are drawn top-down. Returning as soon as one is open leaves the space below
        // free for its list, and handleFilterClick stops at the same point.
        renderDropdown(graphics, Dropdown.SORT, sortChoices(), selectedSortLabel(), x, y + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.SORT) {
            return;
        }

        int standY = y + FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.stands"), x, standY, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.STANDS, standChoices(), selectedStandLabel(), x, standY + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.STANDS) {
            return;
        }

        int authorY = standY + FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.authors"), x, authorY, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.AUTHORS, authorChoices(), selectedAuthorLabel(), x, authorY + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.AUTHORS) {
            return;
        }

        int columnsY = authorY + FILTER_SECTION_SPACING;
        graphics.m_280614_(f_96547_, Component.m_237115_("jcraft_additions.gui.all_skins.filter.skins_per_row"), x, columnsY, 0xE6D28A, false);
        renderDropdown(graphics, Dropdown.COLUMNS, columnChoices(), selectedColumnsLabel(), x, columnsY + 12, mouseX, mouseY, partialTick);
        if (openDropdown == Dropdown.COLUMNS) {
            return;
        }

        // columnsY plus FILTER_SECTION_SPACING equals TOP + 4 * FILTER_SECTION_SPACING, the same
        // value duplicateTogglesY gives to the click handler.
        renderDuplicateToggles(graphics, x, columnsY + FILTER_SECTION_SPACING, mouseX, mouseY, partialTick);
    }

    private void renderDropdown(GuiGraphics graphics, Dropdown dropdown, List<FilterChoice> choices, Component selectedLabel, int x, int y, int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, selectedLabel.m_6881_().m_7220_(Component.m_237113_(" v")), x, y, FILTER_WIDTH, DROPDOWN_HEIGHT, mouseX, mouseY, partialTick);
        if (openDropdown != dropdown) {
            return;
        }

        // Clamping here also writes the value back. If the list shrank, for example after a
        // refresh, the stored scroll cannot point past its end.
        int scroll = clampedDropdownScroll(dropdown, choices);
        // Shows at most the per-dropdown limit, and fewer near the end. Example: 12 stands with a
        // limit of 8 allow a scroll of at most 4, which then shows entries 4..11.
        int visibleCount = Math.min(maxVisibleDropdownChoices(dropdown), Math.max(0, choices.size() - scroll));
        int choiceY = y + DROPDOWN_HEIGHT;
        for (int i = 0; i < visibleCount; i++) {
            FilterChoice choice = choices.get(scroll + i);
            renderDefaultButton(graphics, choice.label(), x, choiceY, FILTER_WIDTH, CHOICE_HEIGHT, mouseX, mouseY, partialTick);
            choiceY += CHOICE_HEIGHT;
        }
    }

    /**
     * A new Button is built and drawn on every call; only its look is used, and clicks are decided
     * by the coordinate checks in the handle methods.
     */
    private void renderDefaultButton(GuiGraphics graphics, Component label, int x, int y, int width, int height, int mouseX, int mouseY, float partialTick) {
        Button.m_253074_(label, button -> {})
            .m_252987_(x, y, width, height)
            .m_253136_()
            .m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private boolean handleFilterClick(double mouseX, double mouseY) {
        int x = filterX();
        // The dropdown positions come from dropdownY, which must match the y + 12 offsets used in
        // renderFilters.
        if (handleDropdownClick(Dropdown.SORT, sortChoices(), x, dropdownY(Dropdown.SORT), mouseX, mouseY)) {
            return true;
        }
        // While a dropdown is open, the sections below it are not drawn. Such a click only closes
        // the dropdown, and it counts as handled only if it lands within the filter column's
        // width.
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
        // The toggles are reached only when no dropdown is open, since each open case above
        // returns first.
        return handleDuplicateToggleClick(mouseX, mouseY);
    }

    private boolean handleDropdownClick(Dropdown dropdown, List<FilterChoice> choices, int x, int y, double mouseX, double mouseY) {
        if (mouseX < x || mouseX >= x + FILTER_WIDTH) {
            return false;
        }

        // A click on the header toggles its own list and closes any other open list, since only
        // one dropdown can be open.
        if (mouseY >= y && mouseY < y + DROPDOWN_HEIGHT) {
            openDropdown = openDropdown == dropdown ? null : dropdown;
            clampDropdownScroll(dropdown, choices);
            return true;
        }

        if (openDropdown != dropdown) {
            return false;
        }

        int listY = y + DROPDOWN_HEIGHT;
        int scroll = clampedDropdownScroll(dropdown, choices);
        int visibleCount = Math.min(maxVisibleDropdownChoices(dropdown), Math.max(0, choices.size() - scroll));
        // The entry index comes from the offset below the header divided by CHOICE_HEIGHT.
        // Truncating a negative fraction gives 0, so the separate mouseY < listY check keeps a
        // click just above the list from picking the first entry.
        int visibleIndex = (int) ((mouseY - listY) / CHOICE_HEIGHT);
        if (visibleIndex < 0 || visibleIndex >= visibleCount || mouseY < listY) {
            return false;
        }

        // The visible index is shifted by the list scroll to reach the real entry. Example: scroll
        // 3 and the second visible row give index 4.
        int index = scroll + visibleIndex;
        FilterChoice choice = choices.get(index);
        if (dropdown == Dropdown.STANDS) {
            selectedStandKey = choice.key();
        } else if (dropdown == Dropdown.SORT) {
            // Sort and column choices are also copied to the static fields, so a new instance of
            // this screen starts with them.
            sortMode = SortMode.byKey(choice.key());
            rememberedSortMode = sortMode;
        } else if (dropdown == Dropdown.COLUMNS) {
            selectedColumns = parseColumns(choice.key());
            rememberedColumns = selectedColumns;
            // Card sizes are recomputed at once because the column count changes the card width
            // and every metric scaled from it.
            updateCardMetrics();
        } else {
            selectedAuthorKey = choice.key();
        }
        openDropdown = null;
        // Every selection resets the grid to the top, since the filtered list or the row heights
        // may have changed.
        scrollY = 0;
        return true;
    }

    private List<AdditionalStandSkins.SkinOption> filteredOptions() {
        // Filters by exact stand key and by membership in the option's author keys, then sorts.
        // The list is rebuilt on every call, so sort-by-usage reflects the latest client counts.
        return options.stream()
            .filter(option -> selectedStandKey == null || selectedStandKey.equals(option.standKey()))
            .filter(option -> selectedAuthorKey == null || option.authorKeys().contains(selectedAuthorKey))
            .sorted(optionComparator())
            .toList();
    }

    private void refreshOptions() {
        // The three duplicate-hiding flags are passed to AdditionalStandSkins, so toggling one
        // needs this reload rather than a local filter.
        options = AdditionalStandSkins.allAdditionalOptions(username, includeJokeSkins, hideStarPlatinumDuplicates, hideKillerQueenDuplicates, hidePurpleHazeDuplicates);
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
            columnChoice(3),
            columnChoice(4),
            columnChoice(5),
            columnChoice(6),
            columnChoice(7),
            columnChoice(8)
        );
    }

    private FilterChoice columnChoice(int value) {
        return new FilterChoice(Integer.toString(value), Component.m_237110_("jcraft_additions.gui.all_skins.filter.skins_per_row.value", value));
    }

    private List<FilterChoice> standChoices() {
        // The LinkedHashMap keeps insertion order, so choices appear sorted by stand display name,
        // ignoring case. putIfAbsent keeps one entry for each stand key.
        Map<String, Component> choices = new LinkedHashMap<>();
        options.stream()
            .sorted(Comparator.comparing(option -> option.standDisplayName().getString(), String.CASE_INSENSITIVE_ORDER))
            .forEach(option -> choices.putIfAbsent(option.standKey(), option.standDisplayName()));
        return withAllChoice(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_stands"), choices);
    }

    private List<FilterChoice> authorChoices() {
        Map<String, Component> choices = new LinkedHashMap<>();
        options.stream()
            .filter(option -> !option.authorKeys().isEmpty())
            .forEach(option -> {
                // authorKeys and authorNames are read by the same index, so the code relies on
                // them being parallel lists of equal length; if a key repeats, the first name seen
                // wins.
                for (int i = 0; i < option.authorKeys().size(); i++) {
                    choices.putIfAbsent(option.authorKeys().get(i), option.authorNames().get(i));
                }
            });

        // Authors are re-sorted by display name, ignoring case, after deduplication, because the
        // first pass follows option order.
        Map<String, Component> sortedChoices = new LinkedHashMap<>();
        choices.entrySet().stream()
            .sorted(Map.Entry.comparingByValue(Comparator.comparing(Component::getString, String.CASE_INSENSITIVE_ORDER)))
            .forEach(entry -> sortedChoices.put(entry.getKey(), entry.getValue()));
        return withAllChoice(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_authors"), sortedChoices);
    }

    private Comparator<AdditionalStandSkins.SkinOption> optionComparator() {
        Comparator<AdditionalStandSkins.SkinOption> alphabetical = Comparator
            .comparing((AdditionalStandSkins.SkinOption option) -> option.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
            .thenComparing(option -> option.standDisplayName().getString(), String.CASE_INSENSITIVE_ORDER);
        // Every mode other than alphabetical sorts its figure in descending order and falls back
        // to name, then stand name, so ties keep a stable order.
        return switch (sortMode) {
            case ALPHABETICAL -> alphabetical;
            case NEWEST -> Comparator.comparingInt((AdditionalStandSkins.SkinOption option) -> AdditionalStandSkins.newestOrder(option.usageKeys()))
                .reversed()
                .thenComparing(alphabetical);
            case MOST_USED -> Comparator.<AdditionalStandSkins.SkinOption>comparingInt(this::totalUses).reversed().thenComparing(alphabetical);
            case MOST_LIKED -> Comparator.<AdditionalStandSkins.SkinOption>comparingInt(this::totalLikes).reversed().thenComparing(alphabetical);
        };
    }

    private List<FilterChoice> withAllChoice(Component allLabel, Map<String, Component> choices) {
        ArrayList<FilterChoice> result = new ArrayList<>();
        // The "all" entry has a null key, so picking it clears the matching stand or author
        // filter.
        result.add(new FilterChoice(null, allLabel));
        choices.forEach((key, label) -> result.add(new FilterChoice(key, label)));
        return result;
    }

    private Component selectedStandLabel() {
        // If the selected key is no longer among the choices, the label falls back to the "all"
        // text.
        return standChoices().stream()
            .filter(choice -> selectedStandKey == null ? choice.key() == null : selectedStandKey.equals(choice.key()))
            .findFirst()
            .map(FilterChoice::label)
            .orElse(Component.m_237115_("jcraft_additions.gui.all_skins.filter.all_stands"));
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

    private Component selectedColumnsLabel() {
        // Shows the clamped columns value, not selectedColumns, so the label matches the grid
        // actually drawn.
        return Component.m_237110_("jcraft_additions.gui.all_skins.filter.skins_per_row.value", columns);
    }

    private int parseColumns(@Nullable String key) {
        // The column choices always carry numeric keys, but null or unparsable input falls back to
        // the GUI-scale default; other values are clamped to 3..8, so "12" gives 8.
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
        // A count of exactly 1 picks the singular translation key, and every other count, 0
        // included, picks the plural.
        int count = totalUses(option);
        return Component.m_237110_(count == 1 ? "jcraft_additions.gui.skin_stats.use" : "jcraft_additions.gui.skin_stats.uses", count);
    }

    private Component likesText(AdditionalStandSkins.SkinOption option) {
        int count = totalLikes(option);
        return Component.m_237110_(count == 1 ? "jcraft_additions.gui.skin_stats.like" : "jcraft_additions.gui.skin_stats.likes", count);
    }

    private int totalUses(AdditionalStandSkins.SkinOption option) {
        // An option can have several usage keys, and its uses and likes are sums of the
        // client-side counts over all of them.
        return option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::uses).sum();
    }

    private int totalLikes(AdditionalStandSkins.SkinOption option) {
        return option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::likes).sum();
    }

    private void renderLikeButton(GuiGraphics graphics, AdditionalStandSkins.SkinOption option, int x, int y, int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, Component.m_237119_(), x, y, likeButtonWidth, likeButtonHeight, mouseX, mouseY, partialTick);
        drawCenteredScaled(graphics, Component.m_237115_("jcraft_additions.gui.all_skins.button.like"), x + likeButtonWidth / 2, y + 3, 0xFFFFFF, cardTextScale);
        // The like count is drawn under the button, 4 pixels below its bottom edge, not inside it.
        drawCenteredScaled(graphics, likesText(option), x + likeButtonWidth / 2, y + likeButtonHeight + 4, 0xA8A8A8, cardTextScale);
    }

    /**
     * Six filled rectangles inside a 10x12 box form the lock drawn on private skins.
     */
    private void renderLockIcon(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x + 2, y + 1, x + 8, y + 2, 0xFFFFD76A);
        graphics.m_280509_(x + 1, y + 2, x + 3, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x + 7, y + 2, x + 9, y + 6, 0xFFFFD76A);
        graphics.m_280509_(x, y + 6, x + 10, y + 12, 0xFF1F1F1F);
        graphics.m_280509_(x + 1, y + 7, x + 9, y + 11, 0xFFFFD76A);
        graphics.m_280509_(x + 4, y + 8, x + 6, y + 11, 0xFF1F1F1F);
    }

    private void renderDuplicateToggles(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, float partialTick) {
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.STAR_PLATINUM), x, y, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.KILLER_QUEEN), x, y + TOGGLE_HEIGHT + TOGGLE_GAP, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
        // The third toggle sits at y + 50, which equals two steps of TOGGLE_HEIGHT plus
        // TOGGLE_GAP; handleDuplicateToggleClick uses the same offset.
        renderDefaultButton(graphics, duplicateToggleLabel(DuplicateToggle.PURPLE_HAZE), x, y + 50, FILTER_WIDTH, TOGGLE_HEIGHT, mouseX, mouseY, partialTick);
    }

    private Component duplicateToggleLabel(DuplicateToggle toggle) {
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
        // The check state is shown as a text prefix on a normal button label.
        return Component.m_237113_(enabled ? "[x] " : "[ ] ").m_7220_(Component.m_237115_(label));
    }

    private boolean handleDuplicateToggleClick(double mouseX, double mouseY) {
        int x = filterX();
        if (mouseX < x || mouseX >= x + FILTER_WIDTH) {
            return false;
        }

        // Each toggle is hit-tested in its own 20-pixel band, and the 5-pixel gaps between bands
        // take no clicks.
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
        int purpleHazeY = y + 50;
        if (mouseY >= purpleHazeY && mouseY < purpleHazeY + TOGGLE_HEIGHT) {
            hidePurpleHazeDuplicates = !hidePurpleHazeDuplicates;
            refreshAfterDuplicateToggle();
            return true;
        }
        return false;
    }

    private void refreshAfterDuplicateToggle() {
        // Changing a flag changes which options exist, so the list is reloaded and the grid scroll
        // and any open dropdown are reset.
        refreshOptions();
        scrollY = 0;
        openDropdown = null;
    }

    private boolean handleLikeClick(double mouseX, double mouseY) {
        // Only points inside the clipped grid band can reach a like button.
        if (mouseY < TOP - 6 || mouseY >= scrollBottom() || mouseX >= filterX() - FILTER_MARGIN) {
            return false;
        }
        List<AdditionalStandSkins.SkinOption> filtered = filteredOptions();
        // This repeats the grid geometry and culling from render, so the buttons hit here match
        // the ones drawn.
        int gridWidth = columns * cardWidth + (columns - 1) * cardGap;
        int startX = Math.max(FILTER_MARGIN, (filterX() - gridWidth - FILTER_MARGIN) / 2);
        for (int i = 0; i < filtered.size(); i++) {
            int row = i / columns;
            int column = i % columns;
            int cardX = startX + column * (cardWidth + cardGap);
            int cardY = TOP + row * (cardHeight + cardGap) - scrollY;
            if (cardY > layoutHeight - 24 || cardY + cardHeight < 34) {
                continue;
            }
            int likeX = likeButtonX(cardX);
            int likeY = likeButtonY(cardY);
            if (mouseX >= likeX && mouseX < likeX + likeButtonWidth
                && mouseY >= likeY && mouseY < likeY + likeButtonHeight) {
                String key = filtered.get(i).usageKey();
                // Options without a usage key cannot be liked, and the click falls through. The
                // packet only asks the server; the displayed count changes only when
                // AdditionalSkinUsageClient reports new figures.
                if (key != null) {
                    NetworkManager.sendToServer(AdditionalSkinNetworking.LIKE_SKIN, AdditionalSkinNetworking.writeLikeSkin(key));
                    return true;
                }
            }
        }
        return false;
    }

    // J+C+A grants the hovered skin, only for the debug account; fires once until a key is released.
    private boolean handleDebugGrantHotkey() {
        if (!"SkinDebugTester".equalsIgnoreCase(username) || !debugGrantKeysDown()) {
            return false;
        }
        // While the latch is set, repeated presses are still taken so they do nothing else, but no
        // further packet is sent.
        if (debugGrantHotkeyDown) {
            return true;
        }

        AdditionalStandSkins.SkinOption option = hoveredSkinOption(lastMouseX, lastMouseY);
        // With no card under the last known pointer, the key press is passed on and the latch
        // stays clear.
        if (option == null) {
            return false;
        }
        debugGrantHotkeyDown = true;
        NetworkManager.sendToServer(AdditionalSkinNetworking.DEBUG_GRANT_SKIN,
            AdditionalSkinNetworking.writeDebugGrantSkin(option.standId(), option.skin()));
        return true;
    }

    private boolean debugGrantKeysDown() {
        // All three keys are read directly from the window state, because a key event reports only
        // one key.
        if (f_96541_ == null) {
            return false;
        }
        long window = f_96541_.m_91268_().m_85439_();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_J) == GLFW.GLFW_PRESS
            && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS
            && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS;
    }

    private AdditionalStandSkins.@Nullable SkinOption hoveredSkinOption(double mouseX, double mouseY) {
        // Like handleLikeClick, only the grid's vertical band is checked first; the horizontal
        // limit comes from the card bounds.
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
            if (cardY > layoutHeight - 24 || cardY + cardHeight < 34) {
                continue;
            }
            if (mouseX >= cardX && mouseX < cardX + cardWidth && mouseY >= cardY && mouseY < cardY + cardHeight) {
                return filtered.get(i);
            }
        }
        return null;
    }

    private void renderScrollbar(GuiGraphics graphics, int optionCount) {
        int maxScroll = maxScroll(optionCount);
        if (maxScroll == 0) {
            return;
        }

        // The track runs from TOP - 6 down to scrollBottom. Example: layoutHeight 270 gives a
        // 36..232 track, 196 high.
        int x = scrollbarX();
        int top = TOP - 6;
        int bottom = scrollBottom();
        int trackHeight = bottom - top;
        // Total grid height without the trailing gap. Example: 10 options in 4 columns make 3
        // rows, and 3 * (106 + 7) - 7 = 332.
        int contentHeight = rows(optionCount) * (cardHeight + cardGap) - cardGap;
        // The thumb size follows the visible share of the content, with a minimum of 18. Example:
        // 196 * 196 / 332 = 115 in integer division.
        int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight));
        // The thumb moves over the track length minus its own height, in proportion to scrollY /
        // maxScroll.
        int thumbY = top + Math.round((trackHeight - thumbHeight) * ((float) scrollY / maxScroll));
        graphics.m_280509_(x, top, x + SCROLLBAR_WIDTH, bottom, 0x66000000);
        graphics.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight, 0xFFB0B0B0);
    }

    private boolean handleScrollbarClick(double mouseX, double mouseY) {
        int optionCount = filteredOptions().size();
        if (maxScroll(optionCount) == 0) {
            return false;
        }
        // The hit area is one pixel wider than the bar on each side, which makes the thin bar
        // easier to grab.
        if (mouseX < scrollbarX() - 1 || mouseX >= scrollbarX() + SCROLLBAR_WIDTH + 1) {
            return false;
        }
        if (mouseY < TOP - 6 || mouseY >= scrollBottom()) {
            return false;
        }

        // The first click both starts the drag and jumps the scroll, so a click on the track moves
        // the thumb to the pointer.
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
        // The thumb centre is placed at the pointer. Example: track top 36, thumb 115 and track
        // 196 give progress (134 - 36 - 57.5) / 81 = 0.5 at mouseY 134. Math.max(1, ...) guards
        // against a zero divisor when the thumb fills the track.
        double progress = (mouseY - trackTop - thumbHeight / 2.0) / Math.max(1, trackHeight - thumbHeight);
        scrollY = Math.max(0, Math.min(maxScroll, (int) Math.round(progress * maxScroll)));
    }

    private boolean handleDropdownScroll(double mouseX, double mouseY, double delta) {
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
        // Only the drawn rows of the open list take the wheel; the header and the area below the
        // last visible row do not.
        int visibleCount = Math.min(maxVisibleDropdownChoices(openDropdown), Math.max(0, choices.size() - clampedDropdownScroll(openDropdown, choices)));
        int listY = y + DROPDOWN_HEIGHT;
        if (mouseX < x || mouseX >= x + FILTER_WIDTH || mouseY < listY || mouseY >= listY + visibleCount * CHOICE_HEIGHT) {
            return false;
        }

        int maxScroll = Math.max(0, choices.size() - maxVisibleDropdownChoices(openDropdown));
        // Each notch moves the list by one entry, and a negative delta moves toward later entries.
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
        // The largest valid offset is the entry count minus the visible limit, and never less than
        // 0. Lists that fit entirely, such as sort and columns, always end up at 0.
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
        setDropdownScroll(dropdown, Math.max(0, Math.min(dropdownScroll(dropdown), Math.max(0, choices.size() - maxVisibleDropdownChoices(dropdown)))));
    }

    private int maxVisibleDropdownChoices(Dropdown dropdown) {
        return switch (dropdown) {
            // Sort and column lists show all their entries, while stands and authors are capped
            // and scroll.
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
        // The like button sits 30 pixels above the card bottom, which leaves room under it for the
        // likes line.
        return cardY + cardHeight - 30;
    }

    private void drawCenteredTrimmed(GuiGraphics graphics, Component text, int centerX, int y, int maxWidth, int color) {
        drawCenteredTrimmed(graphics, text, centerX, y, maxWidth, color, 1.0F);
    }

    private void drawCenteredTrimmed(GuiGraphics graphics, Component text, int centerX, int y, int maxWidth, int color, float scale) {
        // maxWidth is in layout units, while trimming happens in the font's own units at the given
        // scale. Example: 58 units at scale 0.6 allow about 97 font units. Room for the ellipsis
        // is removed before trimming.
        int scaledMaxWidth = Math.max(1, Math.round(maxWidth / scale));
        int ellipsisWidth = f_96547_.m_92895_("...");
        Component trimmed = f_96547_.m_92852_(text) <= scaledMaxWidth ? text
            : Component.m_237113_(f_96547_.m_92834_(text.getString(), Math.max(1, scaledMaxWidth - ellipsisWidth)) + "...");
        drawCenteredScaled(graphics, trimmed, centerX, y, color, scale);
    }

    private void drawCenteredScaled(GuiGraphics graphics, Component text, int centerX, int y, int color, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The centre is mapped into the scaled space, then moved left by half the text width;
        // rounding here can shift text by one scaled pixel.
        int scaledX = Math.round(centerX / scale - f_96547_.m_92852_(text) / 2.0F);
        int scaledY = Math.round(y / scale);
        graphics.m_280614_(f_96547_, text, scaledX, scaledY, color, false);
        graphics.m_280168_().m_85849_();
    }

    private void drawTrimmed(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        Component trimmed = f_96547_.m_92852_(text) <= maxWidth ? text
            : Component.m_237113_(f_96547_.m_92834_(text.getString(), maxWidth - f_96547_.m_92895_("...")) + "...");
        graphics.m_280614_(f_96547_, trimmed, x, y, color, false);
    }

    private int rows(int optionCount) {
        // Ceiling division: 10 options in 4 columns give 3 rows, and 0 options give 0 rows.
        return (optionCount + columns - 1) / columns;
    }

    private int maxScroll(int optionCount) {
        // The viewport height used here is layoutHeight minus TOP twice. Example: 332 of content
        // against 270 - 84 = 186 gives a maxScroll of 146.
        return Math.max(0, rows(optionCount) * (cardHeight + cardGap) - cardGap - (layoutHeight - TOP - TOP));
    }

    private int filterX() {
        return layoutWidth - FILTER_WIDTH - FILTER_MARGIN;
    }

    private int scrollbarX() {
        // The scrollbar sits in the margin between the clipped grid and the filter column.
        return filterX() - FILTER_MARGIN + 3;
    }

    private int scrollBottom() {
        return layoutHeight - FILTER_SECTION_SPACING;
    }

    private void updateLayoutMetrics() {
        // The scale comes first, because the virtual width and height are derived from it and the
        // card metrics from those.
        layoutScale = GuiScaleNormalizer.layoutScale();
        layoutWidth = GuiScaleNormalizer.virtualWidth(f_96543_, layoutScale);
        layoutHeight = GuiScaleNormalizer.virtualHeight(f_96544_, layoutScale);
        updateCardMetrics();
    }

    private void updateCardMetrics() {
        if (selectedColumns == 0) {
            selectedColumns = defaultColumnsForGuiScale();
        }
        columns = Math.max(3, Math.min(8, selectedColumns));
        // The gap shrinks as columns are added: 4 or 5 columns keep 7, 6 or 7 give 6, and 8 gives
        // 5, with 4 as the floor.
        cardGap = Math.max(4, DEFAULT_CARD_GAP - Math.max(0, columns - DEFAULT_COLUMNS) / 2);
        int availableWidth = Math.max(160, filterX() - FILTER_MARGIN * 2);
        // Example: an available width of 294 with 4 columns and a gap of 7 gives (294 - 21) / 4 =
        // 68 per card, with 42 as the minimum.
        cardWidth = Math.max(42, (availableWidth - cardGap * (columns - 1)) / columns);
        // All other card metrics scale with the card width relative to the default width, limited
        // to 0.44..1.12. Example: 68 / 101 = 0.673 gives a card height of 106, a preview of 47, a
        // like button of 29x10 and a text scale of 0.606.
        float scale = Math.max(0.44F, Math.min(1.12F, cardWidth / (float) DEFAULT_CARD_WIDTH));
        cardHeight = Math.max(92, Math.round(DEFAULT_CARD_HEIGHT * scale));
        previewArea = Math.max(34, Math.round(DEFAULT_PREVIEW_AREA * scale));
        likeButtonWidth = Math.max(28, Math.round(DEFAULT_LIKE_BUTTON_WIDTH * scale));
        likeButtonHeight = Math.max(10, Math.round(DEFAULT_LIKE_BUTTON_HEIGHT * scale));
        cardTextScale = Math.max(0.45F, Math.min(DEFAULT_CARD_TEXT_SCALE, DEFAULT_CARD_TEXT_SCALE * scale));
    }

    private int defaultColumnsForGuiScale() {
        // Smaller GUI scales leave more room, so they default to more columns: up to 1.5 gives 6,
        // up to 2.5 gives 5, and above that gives 4.
        double guiScale = Minecraft.m_91087_().m_91268_().m_85449_();
        if (guiScale <= 1.5D) {
            return 6;
        }
        if (guiScale <= 2.5D) {
            return 5;
        }
        return DEFAULT_COLUMNS;
    }

    private int dropdownY(Dropdown dropdown) {
        return switch (dropdown) {
            // Each dropdown header is 12 pixels below its section label, and sections are
            // FILTER_SECTION_SPACING apart, matching renderFilters.
            case SORT -> TOP + 12;
            case STANDS -> TOP + FILTER_SECTION_SPACING + 12;
            case AUTHORS -> TOP + FILTER_SECTION_SPACING * 2 + 12;
            case COLUMNS -> TOP + FILTER_SECTION_SPACING * 3 + 12;
        };
    }

    private int duplicateTogglesY() {
        return TOP + FILTER_SECTION_SPACING * 4;
    }

    private enum Dropdown {
        SORT,
        STANDS,
        AUTHORS,
        COLUMNS
    }

    private enum SortMode {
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

        private static SortMode byKey(@Nullable String key) {
            // A null or unknown key matches no mode and falls back to ALPHABETICAL.
            for (SortMode mode : values()) {
                if (mode.key.equals(key)) {
                    return mode;
                }
            }
            return ALPHABETICAL;
        }
    }

    private enum DuplicateToggle {
        STAR_PLATINUM,
        KILLER_QUEEN,
        PURPLE_HAZE
    }

    /**
     * The key is what gets stored or parsed on selection, and the label is only displayed; a null
     * key stands for the "all" choice.
     */
    private record FilterChoice(@Nullable String key, Component label) {
    }
}
