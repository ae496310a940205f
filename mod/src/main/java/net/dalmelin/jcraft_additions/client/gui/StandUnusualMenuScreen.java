/*
 * Client screen that lets the player pick which unlocked unusual effect is active for one stand
 * type, or none, and toggle a feet or head particle origin setting. Unlocked effects are sorted by
 * display name and laid out in a three-column grid under rarity headings. The grid entries are
 * plain records drawn as buttons inside a clipped, scrollable band rather than registered widgets,
 * so hit-testing, hover preview and scrolling all subtract the shared scrollY from their stored
 * positions. A selection or toggle writes through the networking or config class and then asks the
 * screen to refresh.
 */
package net.dalmelin.jcraft_additions.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft_additions.client.StandUnusualClientNetworking;
import net.dalmelin.jcraft_additions.client.StandUnusualClientState;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class StandUnusualMenuScreen extends Screen {
    private static final int COLUMNS = 3;
    private static final int BUTTON_WIDTH = 128;
    private static final int ORIGIN_BUTTON_WIDTH = 88;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 6;
    private static final int SCROLLBAR_WIDTH = 5;
    private static final int SCROLL_STEP = 28;
    private static final int PREVIEW_SIZE = 58;
    private static final int PREVIEW_PANEL_SIZE = 74;
    private static final int SECTION_LABEL_HEIGHT = 12;

    private final Screen parent;
    private final StandType standType;
    /**
     * Layout records in content coordinates, filled in by the layout pass; scrollY is subtracted
     * only when drawing or hit-testing.
     */
    private final List<UnusualEntry> unusualEntries = new ArrayList<>();
    private final List<SectionLabel> sectionLabels = new ArrayList<>();

    private int gridLeft;
    private int gridWidth;
    private int contentHeight;
    /**
     * Pixel offset from 0 to maxScroll(); it survives a layout rebuild and is only clamped there.
     */
    private int scrollY;
    /**
     * Set by a left click on the scrollbar track and cleared on left release, so drags anywhere
     * move the thumb.
     */
    private boolean draggingScrollbar;

    public StandUnusualMenuScreen(final Screen parent, final StandType standType) {
        super(Component.m_237115_("jcraft_additions.gui.unusuals.title"));
        this.parent = parent;
        this.standType = standType;
    }

    @Override
    protected void m_7856_() {
        // Both lists are cleared first because this layout pass can run more than once and would
        // otherwise stack duplicate entries.
        super.m_7856_();
        unusualEntries.clear();
        sectionLabels.clear();

        // 3 * 128 + 2 * 6 = 396 px; at a screen width of 480 the grid starts at (480 - 396) / 2 =
        // 42.
        gridWidth = COLUMNS * BUTTON_WIDTH + (COLUMNS - 1) * GAP;
        gridLeft = (f_96543_ - gridWidth) / 2;
        int y = 56;
        // The "none" button is a real widget at y 56, above the scroll band that starts at 82, so
        // it never scrolls; select(null) clears the active effect.
        m_142416_(Button.m_253074_(noneLabel(), button -> select(null))
                .m_252987_(gridLeft, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        y += BUTTON_HEIGHT + GAP;

        // A copy is sorted so the state's own collection is left in its order.
        List<StandUnusualEffect> effects = new ArrayList<>(StandUnusualClientState.unlocked());
        effects.sort(Comparator.comparing(StandUnusualEffect::displayName));
        y = addSection(Component.m_237115_("jcraft_additions.unusual.rarity.basic"), effects.stream().filter(StandUnusualEffect::basic).toList(), y);
        y += GAP;
        y = addSection(Component.m_237115_("jcraft_additions.unusual.rarity.uncommon"), effects.stream().filter(StandUnusualEffect::uncommon).toList(), y);
        y += GAP;
        // Sections with no effects add no height, so contentHeight is the content-space bottom of
        // the last non-empty section.
        contentHeight = addSection(Component.m_237115_("jcraft_additions.unusual.rarity.rare"), effects.stream().filter(StandUnusualEffect::rare).toList(), y);
        // Keeps the old scroll position across a rebuild but pulls it back when the content got
        // shorter or the window taller.
        scrollY = Math.min(scrollY, maxScroll());

        m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - ORIGIN_BUTTON_WIDTH / 2, f_96544_ - 32, ORIGIN_BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());

        m_142416_(Button.m_253074_(originLabel(), button -> toggleOrigin())
                .m_252987_(8, f_96544_ - 32, ORIGIN_BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 16, 0xFFFFFF);
        graphics.m_280653_(f_96547_, standType.getData().getInfo().getName(), f_96543_ / 2, 30, 0xCCCCCC);
        if (StandUnusualClientState.unlocked().isEmpty()) {
            graphics.m_280653_(f_96547_, Component.m_237115_("jcraft_additions.gui.unusuals.none_unlocked"), f_96543_ / 2, 88, 0xA0A0A0);
        }

        // Clips the section labels and entries to the band between scrollTop and scrollBottom; the
        // later call switches clipping off before real widgets draw.
        graphics.m_280588_(0, scrollTop(), f_96543_, scrollBottom());
        for (SectionLabel label : sectionLabels) {
            int y = label.y() - scrollY;
            // Labels are 12 px tall, so one starting up to 12 px above the band is still drawn and
            // clipped.
            if (y >= scrollTop() - SECTION_LABEL_HEIGHT && y < scrollBottom()) {
                graphics.m_280614_(f_96547_, label.label(), label.x(), y, 0xE6D28A, false);
            }
        }
        for (UnusualEntry entry : unusualEntries) {
            int y = entry.y() - scrollY;
            if (y + entry.height() >= scrollTop() && y <= scrollBottom()) {
                renderDefaultButton(graphics, effectLabel(entry.effect()), entry.x(), y, entry.width(), entry.height(), mouseX, mouseY, partialTick);
            }
        }
        graphics.m_280618_();

        // Real widgets (none, back, origin) draw after the clipped grid; the scrollbar and hover
        // panel come last so they sit on top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        renderScrollbar(graphics);
        renderHoveredPreview(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int button) {
        // The scrollbar is tried before entries so a click on the track is never taken as an entry
        // click.
        if (button == 0 && handleScrollbarClick(mouseX, mouseY)) {
            return true;
        }
        if (button == 0 && handleEntryClick(mouseX, mouseY)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double delta) {
        if (maxScroll() == 0) {
            return super.m_6050_(mouseX, mouseY, delta);
        }
        // A negative delta scrolls the content up by 28 px; scrollBy clamps the result.
        scrollBy(delta < 0.0 ? SCROLL_STEP : -SCROLL_STEP);
        return true;
    }

    @Override
    public boolean m_7979_(final double mouseX, final double mouseY, final int button, final double dragX, final double dragY) {
        if (draggingScrollbar) {
            setScrollFromScrollbar(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(final double mouseX, final double mouseY, final int button) {
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void select(final StandUnusualEffect effect) {
        // Entries are keyed by the stand id string; a null effect clears the choice.
        StandUnusualClientNetworking.setActive(standId(), effect);
        // Labels for the none button carry a "> " marker read from state at build time, so they
        // are rebuilt after the change.
        m_232761_();
    }

    private Component noneLabel() {
        return StandUnusualClientState.active(standId()) == null ? Component.m_237113_("> ").m_7220_(Component.m_237115_("jcraft_additions.gui.unusuals.none")) : Component.m_237115_("jcraft_additions.gui.unusuals.none");
    }

    private Component effectLabel(final StandUnusualEffect effect) {
        Component label = effect.displayNameComponent();
        // The active effect is compared by reference with the entry's effect to add the "> "
        // marker.
        return effect == StandUnusualClientState.active(standId()) ? Component.m_237113_("> ").m_7220_(label) : label;
    }

    private void toggleOrigin() {
        JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(!JCraftAdditionsClientConfig.unusualParticleFeetOrigin());
        m_232761_();
    }

    private Component originLabel() {
        return Component.m_237115_(JCraftAdditionsClientConfig.unusualParticleFeetOrigin() ? "jcraft_additions.gui.unusuals.origin.feet" : "jcraft_additions.gui.unusuals.origin.head");
    }

    /**
     * Returns the content y just below the section. Example: four effects give rows = (4 + 2) / 3
     * = 2, so it returns startY + 2 * 20 + 1 * 6 = startY + 46, and the fifth effect (i = 4) lands
     * at column 1, row 1, x = gridLeft + 134, y = startY + 26.
     */
    private int addSection(final Component label, final List<StandUnusualEffect> effects, final int y) {
        if (effects.isEmpty()) {
            return y;
        }
        sectionLabels.add(new SectionLabel(label, gridLeft, y));
        int startY = y + SECTION_LABEL_HEIGHT;
        for (int i = 0; i < effects.size(); i++) {
            StandUnusualEffect effect = effects.get(i);
            int column = i % COLUMNS;
            int row = i / COLUMNS;
            int x = gridLeft + column * (BUTTON_WIDTH + GAP);
            int buttonY = startY + row * (BUTTON_HEIGHT + GAP);
            unusualEntries.add(new UnusualEntry(x, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT, effect));
        }
        int rows = (effects.size() + COLUMNS - 1) / COLUMNS;
        return startY + rows * BUTTON_HEIGHT + Math.max(0, rows - 1) * GAP;
    }

    private void renderHoveredPreview(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        StandUnusualEffect effect = hoveredEffect(mouseX, mouseY);
        if (effect == null) {
            return;
        }
        // The panel sits right of the grid but is clamped to stay 8 px inside the screen; at width
        // 480 that is min(398, 450) = 398.
        int panelX = Math.min(f_96543_ - PREVIEW_PANEL_SIZE - 8, gridLeft + gridWidth + 12);
        int panelY = 56;
        graphics.m_280509_(panelX - 1, panelY - 1, panelX + PREVIEW_PANEL_SIZE + 1, panelY + PREVIEW_PANEL_SIZE + 1, 0xFF6F6F6F);
        graphics.m_280509_(panelX, panelY, panelX + PREVIEW_PANEL_SIZE, panelY + PREVIEW_PANEL_SIZE, 0xDD101010);
        int textureWidth = effect.previewTextureWidth();
        int textureHeight = effect.previewTextureHeight();
        // Fit the texture into the preview area while keeping its aspect ratio
        float scale = Math.min((float) PREVIEW_SIZE / textureWidth, (float) PREVIEW_SIZE / textureHeight);
        // A 16 x 16 texture gets scale 58 / 16 = 3.625, draws 58 px square and is centred with an
        // 8 px margin inside the 74 px panel; the floor of 1 keeps very wide or tall textures
        // visible.
        int drawWidth = Math.max(1, Math.round(textureWidth * scale));
        int drawHeight = Math.max(1, Math.round(textureHeight * scale));
        int drawX = panelX + (PREVIEW_PANEL_SIZE - drawWidth) / 2;
        int drawY = panelY + (PREVIEW_PANEL_SIZE - drawHeight) / 2;
        ResourceLocation texture = new ResourceLocation("jcraft_additions", "textures/item/unusual/" + effect.previewItemTexture() + ".png");
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(drawX, drawY, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The texture is drawn at its native size after the pose is translated and scaled, so the
        // scaling does the fitting.
        graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
        graphics.m_280168_().m_85849_();
    }

    private StandUnusualEffect hoveredEffect(final int mouseX, final int mouseY) {
        // Entries scrolled under the header or footer still match their rectangle, so the band
        // check stops hidden entries from being hovered.
        if (mouseY < scrollTop() || mouseY >= scrollBottom()) {
            return null;
        }
        for (UnusualEntry entry : unusualEntries) {
            int y = entry.y() - scrollY;
            if (entry.contains(mouseX, mouseY, y)) {
                return entry.effect();
            }
        }
        return null;
    }

    private boolean handleEntryClick(final double mouseX, final double mouseY) {
        // The same band check as hoveredEffect, so clicks only reach entries that are visible.
        if (mouseY < scrollTop() || mouseY >= scrollBottom()) {
            return false;
        }
        for (UnusualEntry entry : unusualEntries) {
            int y = entry.y() - scrollY;
            if (entry.contains(mouseX, mouseY, y)) {
                select(entry.effect());
                return true;
            }
        }
        return false;
    }

    // Draws a throwaway button so scrolled entries look like regular buttons
    private void renderDefaultButton(final GuiGraphics graphics, final Component label, final int x, final int y,
                                     final int width, final int height, final int mouseX, final int mouseY, final float partialTick) {
        // Built fresh every frame and never added to the screen, so its empty press action is
        // never reached; clicks go through handleEntryClick.
        Button.m_253074_(label, ignored -> {
                })
                .m_252987_(x, y, width, height)
                .m_253136_()
                .m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderScrollbar(final GuiGraphics graphics) {
        int maxScroll = maxScroll();
        if (maxScroll == 0) {
            return;
        }
        int x = scrollbarX();
        int top = scrollTop();
        int bottom = scrollBottom();
        int trackHeight = bottom - top;
        // The thumb shrinks with the visible share of the content, with an 18 px floor. At height
        // 240 the track is 82 to 202 (120 px); with contentHeight 300, maxScroll is 98 and the
        // thumb is max(18, 14400 / 218) = 66 px.
        int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight - top));
        // Continuing that example, scrollY 49 gives thumbY = 82 + round(54 * 0.5) = 109.
        int thumbY = top + Math.round((trackHeight - thumbHeight) * ((float) scrollY / maxScroll));
        graphics.m_280509_(x, top, x + SCROLLBAR_WIDTH, bottom, 0x66000000);
        graphics.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight, 0xFFB0B0B0);
    }

    private boolean handleScrollbarClick(final double mouseX, final double mouseY) {
        // The hit area extends 1 px past each side of the 5 px bar.
        if (maxScroll() == 0 || mouseX < scrollbarX() - 1 || mouseX >= scrollbarX() + SCROLLBAR_WIDTH + 1
                || mouseY < scrollTop() || mouseY >= scrollBottom()) {
            return false;
        }
        draggingScrollbar = true;
        setScrollFromScrollbar(mouseY);
        return true;
    }

    private void setScrollFromScrollbar(final double mouseY) {
        int maxScroll = maxScroll();
        int trackHeight = scrollBottom() - scrollTop();
        int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight - scrollTop()));
        // Centres the thumb on the cursor: in the example above, mouseY 142 gives (142 - 82 - 33)
        // / 54 = 0.5, so scrollY = 49. The max(1, ...) keeps the divisor positive when the thumb
        // fills the track.
        double progress = (mouseY - scrollTop() - thumbHeight / 2.0) / Math.max(1, trackHeight - thumbHeight);
        scrollY = Math.max(0, Math.min(maxScroll, (int) Math.round(progress * maxScroll)));
    }

    private void scrollBy(final int amount) {
        scrollY = Math.max(0, Math.min(maxScroll(), scrollY + amount));
    }

    private int maxScroll() {
        // Measured against scrollBottom because contentHeight is in screen coordinates from the
        // top, not band-relative; 0 means the scrollbar and wheel scrolling are off.
        return Math.max(0, contentHeight - scrollBottom());
    }

    private int scrollTop() {
        return 82;
    }

    private int scrollBottom() {
        // Leaves 38 px at the bottom for the back and origin buttons at height - 32.
        return f_96544_ - 38;
    }

    private int scrollbarX() {
        // The bar sits one gap to the right of the grid's last column.
        return gridLeft + gridWidth + GAP;
    }

    private String standId() {
        return standType.getId().toString();
    }

    private record UnusualEntry(int x, int y, int width, int height, StandUnusualEffect effect) {
        /**
         * displayY is the on-screen y after scrolling; the right and bottom edges are exclusive,
         * so adjacent buttons never both match.
         */
        private boolean contains(final double mouseX, final double mouseY, final int displayY) {
            return mouseX >= x && mouseX < x + width && mouseY >= displayY && mouseY < displayY + height;
        }
    }

    private record SectionLabel(Component label, int x, int y) {
    }
}
