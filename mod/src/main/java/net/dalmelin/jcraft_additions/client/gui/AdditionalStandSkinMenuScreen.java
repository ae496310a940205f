/*
 * Shows a scrollable grid of skins for one stand and sends the chosen skin id to the server. The
 * grid has a default section and an additional section, and entries in the additional section can
 * be folded into expandable groups. The build pass lays out SectionLabel, SkinButton and
 * GroupButton records in virtual coordinates taken from GuiScaleNormalizer. Drawing, hit testing
 * and the hover preview all reuse those records, subtracting scrollY from each stored y. Mouse
 * positions are converted with the same layoutScale before any hit test, so layout and input share
 * one space. expandedGroups and scrollY survive rebuilds, while the three record lists are cleared
 * and refilled on each build.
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
	/**
	 * Layout constants are in virtual units: four columns per grid, and SCROLL_STEP is the
	 * distance moved per scroll event.
	 */
	private static final int COLUMNS = 4;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 6;
	private static final int LEFT_MARGIN = 18;
	/**
	 * TOP is where the first content row starts; scrollTop() adds 28 to it only when the King
	 * Crimson toggle is present.
	 */
	private static final int TOP = 52;
	private static final int SECTION_LABEL_HEIGHT = 12;
	private static final int SECTION_GAP = 12;
	private static final int SCROLLBAR_WIDTH = 5;
	private static final int SCROLL_STEP = 28;
	private static final int BOTTOM_PADDING = 38;

	private final StandType standType;
	private final int currentSkin;
	private final String username;
	private final boolean parlorTabs;
	/**
	 * Reassigned by jcraftAdditions$refreshServerSettings when the joke-skin setting changes, so
	 * it is not final.
	 */
	private List<AdditionalStandSkins.SkinOption> options;
	private boolean includeJokeSkins;
	private final List<SectionLabel> sectionLabels = new ArrayList<>();
	private final List<SkinButton> skinButtons = new ArrayList<>();
	private final List<GroupButton> groupButtons = new ArrayList<>();
	/**
	 * Not cleared by the build pass, so a group's expanded state persists across rebuilds.
	 */
	private final Set<SkinGroup> expandedGroups = new HashSet<>();
	private Button englishVaButton;
	/**
	 * Bottom y of the last laid-out row in unscrolled virtual units; maxScroll() compares it with
	 * visibleBottom().
	 */
	private int contentHeight;
	/**
	 * How far the content is shifted up; every writer keeps it between 0 and maxScroll().
	 */
	private int scrollY;
	private boolean draggingScrollbar;
	/**
	 * Screen size converted into virtual units by updateLayoutMetrics.
	 */
	private int layoutWidth;
	private int layoutHeight;
	private float layoutScale = 1f;
	/**
	 * Mouse position in virtual units captured during the last draw pass. The key handler has no
	 * mouse position of its own, so the debug grant reads these.
	 */
	private double lastMouseX;
	private double lastMouseY;
	/**
	 * Latch set after a debug grant is sent, so held keys do not send again; it is cleared when J,
	 * C, A or D is released.
	 */
	private boolean debugGrantHotkeyDown;
	/**
	 * Set to true after the first additional-section build. The current skin's group is therefore
	 * auto-expanded only once, and a later collapse by the user is not undone by rebuilds.
	 */
	private boolean currentGroupAutoExpanded;

	/**
	 * Includes joke skins and omits the parlor tabs.
	 */
	public AdditionalStandSkinMenuScreen(final StandType standType, final int currentSkin, final String username) {
		this(standType, currentSkin, username, true);
	}

	/**
	 * Omits the parlor tabs.
	 */
	public AdditionalStandSkinMenuScreen(final StandType standType, final int currentSkin, final String username,
										 final boolean includeJokeSkins) {
		this(standType, currentSkin, username, includeJokeSkins, false);
	}

	/**
	 * options is computed once here and recomputed only when the server's joke-skin setting
	 * changes.
	 */
	public AdditionalStandSkinMenuScreen(final StandType standType, final int currentSkin, final String username,
										 final boolean includeJokeSkins, final boolean parlorTabs) {
		super(Component.m_237115_("jcraft_additions.gui.skin_selection.title"));
		this.standType = standType;
		this.currentSkin = currentSkin;
		this.username = username;
		this.includeJokeSkins = includeJokeSkins;
		this.parlorTabs = parlorTabs;
		this.options = AdditionalStandSkins.optionsFor(standType, username, includeJokeSkins);
	}

	/**
	 * Clears and refills the record lists, since the add methods only append; expandedGroups and
	 * scrollY are kept. Example with layoutWidth 480: gridWidth = max(220, 320 - 36) = 284 and
	 * buttonWidth = max(52, (284 - 18) / 4) = 66. Columns then start at x 18, 90, 162 and 234.
	 */
	@Override
	protected void m_7856_() {
		super.m_7856_();
		updateLayoutMetrics();

		if (parlorTabs) {
			CinderellasParlorScreens.addTabs(this::m_142416_, CinderellasParlorScreens.Tab.CURRENT_STAND, 12, 8);
		}

		sectionLabels.clear();
		skinButtons.clear();
		groupButtons.clear();

		int gridWidth = Math.max(220, (layoutWidth * 2 / 3) - 36);
		int buttonWidth = Math.max(52, (gridWidth - BUTTON_GAP * (COLUMNS - 1)) / COLUMNS);
		int y = TOP;
		// For King Crimson a two-column toggle sits at y 52 and the grid starts 32 lower, at 84.
		// Otherwise englishVaButton is cleared, which also makes scrollTop() return 48.
		if (AdditionalStandSkins.isKingCrimson(standType)) {
			int toggleWidth = Math.min(gridWidth, buttonWidth * 2 + BUTTON_GAP);
			englishVaButton = Button.m_253074_(englishVaLabel(), button -> toggleEnglishVa())
					.m_252987_(LEFT_MARGIN, y, toggleWidth, BUTTON_HEIGHT)
					.m_253136_();
			m_142416_(englishVaButton);
			y += 32;
		} else {
			englishVaButton = null;
		}
		// An empty default section returns y minus the label height, and the SECTION_GAP added
		// next cancels that out, so the additional section starts at the same y.
		y = addSection(Component.m_237115_("jcraft_additions.gui.skin_selection.section.default"),
				options.stream().filter(option -> !option.additional()).toList(), LEFT_MARGIN, y, buttonWidth);
		y += SECTION_GAP;
		y = addAdditionalSection(Component.m_237115_("jcraft_additions.gui.skin_selection.section.jcraft_additions"),
				options.stream().filter(AdditionalStandSkins.SkinOption::additional).toList(), LEFT_MARGIN, y, buttonWidth);

		contentHeight = y;
		// Clamps an old scroll offset after the content shrinks, for example when a group is
		// collapsed.
		scrollY = Math.min(scrollY, maxScroll());

		int cancelWidth = 88;
		// Opens StandUnusualMenuScreen with this screen as its parent. Both bottom buttons sit 12
		// units above the bottom edge, one at the left and one at the right.
		m_142416_(Button.m_253074_(Component.m_237115_("jcraft_additions.gui.skin_selection.button.unusuals"),
						button -> Minecraft.m_91087_().m_91152_(new StandUnusualMenuScreen(this, standType)))
				.m_252987_(12, layoutHeight - BUTTON_HEIGHT - 12, 88, BUTTON_HEIGHT)
				.m_253136_());
		m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> m_7379_())
				.m_252987_(layoutWidth - cancelWidth - 12, layoutHeight - BUTTON_HEIGHT - 12, cancelWidth, BUTTON_HEIGHT)
				.m_253136_());
	}

	/**
	 * Mouse coordinates are converted to virtual units and remembered for the hotkey. Everything
	 * between the pushed and popped transform is drawn scaled by layoutScale, so layout values can
	 * be used directly. The title is skipped when parlorTabs is set, and the stand name is centred
	 * at max(layoutWidth / 3, 128). The superclass call also receives virtual mouse coordinates.
	 */
	@Override
	public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
		m_280273_(graphics);

		int virtualMouseX = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseX, layoutScale));
		int virtualMouseY = (int) Math.round(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
		lastMouseX = virtualMouseX;
		lastMouseY = virtualMouseY;

		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_85841_(layoutScale, layoutScale, 1f);

		int leftCenter = Math.max(layoutWidth / 3, 128);
		if (!parlorTabs) {
			graphics.m_280653_(f_96547_, f_96539_, leftCenter, 18, 0xFFFFFF);
		}
		graphics.m_280653_(f_96547_, standType.getData().getInfo().getName(), leftCenter, 32, 0xCCCCCC);
		renderScrollableSkinContent(graphics, virtualMouseX, virtualMouseY, partialTick);
		super.m_88315_(graphics, virtualMouseX, virtualMouseY, partialTick);
		renderScrollbar(graphics, virtualMouseX, virtualMouseY);
		renderHoveredPreview(graphics, virtualMouseX, virtualMouseY);
		KoFiCommissionsButton.render(graphics, layoutWidth, virtualMouseX, virtualMouseY);
		graphics.m_280168_().m_85849_();
	}

	/**
	 * The area passed first spans the left two-thirds, from scrollTop() to visibleBottom(). It is
	 * rounded outward to screen pixels with floor and ceil. Items wholly outside the band are
	 * skipped; partly visible buttons are still drawn.
	 */
	private void renderScrollableSkinContent(final GuiGraphics graphics, final int mouseX, final int mouseY,
											 final float partialTick) {
		graphics.m_280588_(GuiScaleNormalizer.toScreenFloor(0, layoutScale),
				GuiScaleNormalizer.toScreenFloor(scrollTop(), layoutScale),
				GuiScaleNormalizer.toScreenCeil(layoutWidth * 2 / 3, layoutScale),
				GuiScaleNormalizer.toScreenCeil(visibleBottom(), layoutScale));
		for (SectionLabel label : sectionLabels) {
			int y = label.y() - scrollY;
			// A label is drawn when its top is below visibleBottom() and no more than one label
			// height above scrollTop().
			if (y >= scrollTop() - SECTION_LABEL_HEIGHT && y < visibleBottom()) {
				graphics.m_280614_(f_96547_, label.label(), label.x(), y, 0xE6D28A, false);
			}
		}

		for (SkinButton button : skinButtons) {
			int y = button.y() - scrollY;
			if (y + button.height() >= scrollTop() && y <= visibleBottom()) {
				renderDefaultButton(graphics, button.label(), button.x(), y, button.width(), button.height(),
						mouseX, mouseY, partialTick);
				// PRIVATE options get a lock drawn 12 units in from the button's right edge.
				if (button.option().visibility() == AdditionalStandSkins.Visibility.PRIVATE) {
					renderLockIcon(graphics, button.x() + button.width() - 12, y + 5);
				}
			}
		}
		for (GroupButton button : groupButtons) {
			int y = button.y() - scrollY;
			if (y + button.height() >= scrollTop() && y <= visibleBottom()) {
				renderDefaultButton(graphics, button.label(), button.x(), y, button.width(), button.height(),
						mouseX, mouseY, partialTick);
			}
		}
		graphics.m_280618_();
	}

	/**
	 * Only left-button presses are handled here, in a fixed priority: commissions button, then
	 * scrollbar, then group headers, then skin buttons. The first handler that accepts ends the
	 * chain. Other presses go to the superclass in virtual coordinates.
	 */
	@Override
	public boolean m_6375_(final double mouseX, final double mouseY, final int button) {
		double virtualMouseX = GuiScaleNormalizer.toVirtual(mouseX, layoutScale);
		double virtualMouseY = GuiScaleNormalizer.toVirtual(mouseY, layoutScale);
		if (button == 0 && KoFiCommissionsButton.mouseClicked(layoutWidth, virtualMouseX, virtualMouseY)) {
			return true;
		}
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

	/**
	 * With nothing to scroll the event goes to the superclass. Otherwise a negative delta moves
	 * down the list by 28 and a positive one moves back up, clamped by scrollBy.
	 */
	@Override
	public boolean m_6050_(final double mouseX, final double mouseY, final double delta) {
		if (maxScroll() == 0) {
			return super.m_6050_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
					GuiScaleNormalizer.toVirtual(mouseY, layoutScale), delta);
		}
		scrollBy(delta < 0 ? SCROLL_STEP : -SCROLL_STEP);
		return true;
	}

	/**
	 * While the scrollbar is dragged only the vertical position matters, and
	 * setScrollFromScrollbar maps it straight to scrollY.
	 */
	@Override
	public boolean m_7979_(final double mouseX, final double mouseY, final int button, final double dragX,
						   final double dragY) {
		if (draggingScrollbar) {
			setScrollFromScrollbar(GuiScaleNormalizer.toVirtual(mouseY, layoutScale));
			return true;
		}
		return super.m_7979_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
				GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button, dragX, dragY);
	}

	@Override
	public boolean m_6348_(final double mouseX, final double mouseY, final int button) {
		// Releasing the left button ends a scrollbar drag and consumes the event.
		if (button == 0 && draggingScrollbar) {
			draggingScrollbar = false;
			return true;
		}
		return super.m_6348_(GuiScaleNormalizer.toVirtual(mouseX, layoutScale),
				GuiScaleNormalizer.toVirtual(mouseY, layoutScale), button);
	}

	@Override
	public boolean m_7933_(final int keyCode, final int scanCode, final int modifiers) {
		// The debug grant check runs first, so a key it consumes does not also reach the
		// superclass.
		if (handleDebugGrantHotkey()) {
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_7920_(final int keyCode, final int scanCode, final int modifiers) {
		// Releasing any one of the four hotkey keys re-arms the debug grant; the event still goes
		// on to the superclass.
		if (keyCode == GLFW.GLFW_KEY_J || keyCode == GLFW.GLFW_KEY_C || keyCode == GLFW.GLFW_KEY_A || keyCode == GLFW.GLFW_KEY_D) {
			debugGrantHotkeyDown = false;
		}
		return super.m_7920_(keyCode, scanCode, modifiers);
	}

	@Override
	public void jcraftAdditions$refreshServerSettings() {
		// Acts only when the server's joke-skin setting differs from the one the options were
		// built with. It then recomputes options and calls m_232761_.
		boolean refreshedIncludeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
		if (includeJokeSkins == refreshedIncludeJokeSkins) {
			return;
		}

		includeJokeSkins = refreshedIncludeJokeSkins;
		options = AdditionalStandSkins.optionsFor(standType, username, includeJokeSkins);
		m_232761_();
	}

	/**
	 * Lays out one labelled grid and returns the y just below its last row. Example: five options
	 * at y 52 put the label at 52 and the rows at 64 and 90. rows = (5 + 3) / 4 = 2, so it returns
	 * 64 + 2 * 20 + 1 * 6 = 110. An empty list adds nothing and returns y - 12.
	 */
	private int addSection(final Component label, final List<AdditionalStandSkins.SkinOption> sectionOptions,
						   final int x, final int y, final int buttonWidth) {
		if (sectionOptions.isEmpty()) {
			return y - SECTION_LABEL_HEIGHT;
		}

		sectionLabels.add(new SectionLabel(label, x, y));
		int currentY = y + SECTION_LABEL_HEIGHT;
		for (int i = 0; i < sectionOptions.size(); i++) {
			AdditionalStandSkins.SkinOption option = sectionOptions.get(i);
			int column = i % COLUMNS;
			int row = i / COLUMNS;
			int buttonX = x + column * (buttonWidth + BUTTON_GAP);
			int buttonY = currentY + row * (BUTTON_HEIGHT + BUTTON_GAP);
			// The current skin is marked with a "> " prefix.
			Component buttonLabel = option.skin() == currentSkin
					? Component.m_237113_("> ").m_7220_(option.displayName())
					: option.displayName();
			skinButtons.add(new SkinButton(buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, buttonLabel, option));
		}

		int rows = (sectionOptions.size() + COLUMNS - 1) / COLUMNS;
		return currentY + rows * BUTTON_HEIGHT + Math.max(0, rows - 1) * BUTTON_GAP;
	}

	/**
	 * Ungrouped options come first as a grid. Each group then gets a header two columns wide,
	 * followed by its grid only when expanded. A group holding the current skin is marked
	 * expanded the first time the section is built.
	 */
	private int addAdditionalSection(final Component label, final List<AdditionalStandSkins.SkinOption> sectionOptions,
									 final int x, final int y, final int buttonWidth) {
		if (sectionOptions.isEmpty()) {
			return y - SECTION_LABEL_HEIGHT;
		}

		sectionLabels.add(new SectionLabel(label, x, y));
		int currentY = y + SECTION_LABEL_HEIGHT;
		// LinkedHashMap keeps the groups in the order their first option appears in
		// sectionOptions.
		Map<SkinGroup, List<AdditionalStandSkins.SkinOption>> grouped = new LinkedHashMap<>();
		List<AdditionalStandSkins.SkinOption> ungrouped = new ArrayList<>();

		for (AdditionalStandSkins.SkinOption option : sectionOptions) {
			SkinGroup group = skinGroupFor(option);
			if (group == null) {
				ungrouped.add(option);
				continue;
			}
			grouped.computeIfAbsent(group, ignored -> new ArrayList<>()).add(option);
			// The current skin's group is forced open only on the first build; later builds leave
			// expandedGroups as the user set it.
			if (option.skin() == currentSkin && !currentGroupAutoExpanded) {
				expandedGroups.add(group);
			}
		}
		currentGroupAutoExpanded = true;

		if (!ungrouped.isEmpty()) {
			currentY = addSkinButtonGrid(ungrouped, x, currentY, buttonWidth);
			// A gap separates the ungrouped grid from the first group header only when groups
			// follow.
			if (!grouped.isEmpty()) {
				currentY += BUTTON_GAP;
			}
		}

		for (Map.Entry<SkinGroup, List<AdditionalStandSkins.SkinOption>> entry : grouped.entrySet()) {
			SkinGroup group = entry.getKey();
			boolean expanded = expandedGroups.contains(group);
			boolean current = entry.getValue().stream().anyMatch(candidate -> candidate.skin() == currentSkin);
			// The label gets "> " when the group holds the current skin, and ends in " -" when
			// expanded or " +" when collapsed.
			Component labelText = (current ? Component.m_237113_("> ") : Component.m_237119_())
					.m_7220_(group.label())
					.m_7220_(Component.m_237113_(expanded ? " -" : " +"));
			// The header spans two columns plus the gap between them, e.g. 66 * 2 + 6 = 138 units.
			groupButtons.add(new GroupButton(x, currentY, buttonWidth * 2 + BUTTON_GAP, BUTTON_HEIGHT, labelText, group));
			currentY += BUTTON_HEIGHT + BUTTON_GAP;

			if (expanded) {
				currentY = addSkinButtonGrid(entry.getValue(), x, currentY, buttonWidth) + BUTTON_GAP;
			}
		}

		// Each header and each expanded grid was followed by one BUTTON_GAP. The last one is
		// removed here so the section ends flush with its final row.
		if (!grouped.isEmpty()) {
			currentY -= BUTTON_GAP;
		}
		return currentY;
	}

	/**
	 * Same grid arithmetic as addSection but without a label, returning the y below the last row.
	 * An empty list returns y unchanged.
	 */
	private int addSkinButtonGrid(final List<AdditionalStandSkins.SkinOption> sectionOptions, final int x, final int y,
								  final int buttonWidth) {
		int currentY = y;
		for (int i = 0; i < sectionOptions.size(); i++) {
			AdditionalStandSkins.SkinOption option = sectionOptions.get(i);
			int column = i % COLUMNS;
			int row = i / COLUMNS;
			int buttonX = x + column * (buttonWidth + BUTTON_GAP);
			int buttonY = currentY + row * (BUTTON_HEIGHT + BUTTON_GAP);
			Component buttonLabel = option.skin() == currentSkin
					? Component.m_237113_("> ").m_7220_(option.displayName())
					: option.displayName();
			skinButtons.add(new SkinButton(buttonX, buttonY, buttonWidth, BUTTON_HEIGHT, buttonLabel, option));
		}

		int rows = (sectionOptions.size() + COLUMNS - 1) / COLUMNS;
		return currentY + rows * BUTTON_HEIGHT + Math.max(0, rows - 1) * BUTTON_GAP;
	}

	/**
	 * Only a button lying fully inside the visible band shows a preview, and only the first button
	 * under the mouse is used. The image needs a texture and positive dimensions, but the name and
	 * credit are shown either way.
	 */
	private void renderHoveredPreview(final GuiGraphics graphics, final int mouseX, final int mouseY) {
		for (SkinButton button : skinButtons) {
			int y = button.y() - scrollY;
			if (button.contains(mouseX, mouseY, y) && y >= scrollTop() && y + button.height() <= visibleBottom()) {
				ResourceLocation preview = button.option().previewTexture();
				if (preview != null && button.option().previewWidth() > 0 && button.option().previewHeight() > 0) {
					renderPreview(graphics, button.option(), preview, button.option().previewWidth(), button.option().previewHeight());
				}
				renderHoveredSkinText(graphics, button.option());
				return;
			}
		}
	}

	/**
	 * Name and optional credit go at the top of the right-hand third, 12 units apart.
	 */
	private void renderHoveredSkinText(final GuiGraphics graphics, final AdditionalStandSkins.SkinOption option) {
		int x = (layoutWidth * 2 / 3) + 8;
		int y = 28;

		graphics.m_280614_(f_96547_, option.displayName(), x, y, 0xFFFFFF, false);
		if (option.credit() != null) {
			graphics.m_280614_(f_96547_, Component.m_237110_("jcraft_additions.gui.label.by", option.credit()),
					x, y + 12, 0xA8A8A8, false);
		}
	}

	/**
	 * Fits the image into the right-hand third while keeping its aspect ratio. Example with a 480
	 * by 270 layout and a 64 by 128 image: the area is x 328, width 134 and height 196. scale =
	 * min(134/64, 196/128) = 1.53, so it draws 98 by 196 at x 346, y 52. The backdrop is 4 units
	 * larger on each side, and the use count is centred 8 units below.
	 */
	private void renderPreview(final GuiGraphics graphics, final AdditionalStandSkins.SkinOption option,
							   final ResourceLocation preview, final int previewWidth, final int previewHeight) {
		int previewAreaX = (layoutWidth * 2 / 3) + 8;
		int previewAreaWidth = Math.max(48, layoutWidth - previewAreaX - 18);
		int previewAreaHeight = Math.max(48, layoutHeight - TOP - 22);

		float scale = Math.min((float) previewAreaWidth / previewWidth, (float) previewAreaHeight / previewHeight);
		int drawWidth = Math.max(1, Math.round(previewWidth * scale));
		int drawHeight = Math.max(1, Math.round(previewHeight * scale));
		int x = previewAreaX + (previewAreaWidth - drawWidth) / 2;
		int y = TOP + (previewAreaHeight - drawHeight) / 2;

		graphics.m_280509_(x - 4, y - 4, x + drawWidth + 4, y + drawHeight + 4, 0xAA000000);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1f);
		graphics.m_280163_(preview, 0, 0, 0.0F, 0.0F, previewWidth, previewHeight, previewWidth, previewHeight);
		graphics.m_280168_().m_85849_();
		graphics.m_280653_(f_96547_, usageText(option), x + drawWidth / 2, y + drawHeight + 8, 0xD8C078);
	}

	/**
	 * Sums the client-side use counts over every usage key of the option. The singular key is
	 * chosen only for exactly 1, so 0 uses the plural.
	 */
	private Component usageText(final AdditionalStandSkins.SkinOption option) {
		int count = option.usageKeys().stream().mapToInt(AdditionalSkinUsageClient::uses).sum();
		return Component.m_237110_(count == 1 ? "jcraft_additions.gui.skin_stats.use"
				: "jcraft_additions.gui.skin_stats.uses", count);
	}

	/**
	 * Builds a throwaway Button only to draw it. It is never added to the screen, so its empty
	 * action never runs, and clicks are resolved by handleSkinButtonClick instead.
	 */
	private void renderDefaultButton(final GuiGraphics graphics, final Component label, final int x, final int y,
									 final int width, final int height, final int mouseX, final int mouseY,
									 final float partialTick) {
		Button.m_253074_(label, button -> {
		}).m_252987_(x, y, width, height).m_253136_().m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Draws a 10 by 12 padlock from filled rectangles: a gold shackle above, a dark body outline
	 * from row 6, a gold fill inset by one unit, and a dark keyhole in the middle.
	 */
	private void renderLockIcon(final GuiGraphics graphics, final int x, final int y) {
		int gold = 0xFFFFD76A;
		int dark = 0xFF1F1F1F;
		graphics.m_280509_(x + 2, y + 1, x + 8, y + 2, gold);
		graphics.m_280509_(x + 1, y + 2, x + 3, y + 6, gold);
		graphics.m_280509_(x + 7, y + 2, x + 9, y + 6, gold);
		graphics.m_280509_(x, y + 6, x + 10, y + 12, dark);
		graphics.m_280509_(x + 1, y + 7, x + 9, y + 11, gold);
		graphics.m_280509_(x + 4, y + 8, x + 6, y + 11, dark);
	}

	/**
	 * Presses outside the visible band are rejected first, so a button scrolled under the top or
	 * bottom edge cannot be clicked. Otherwise the first button whose displayed rectangle holds
	 * the mouse is applied.
	 */
	private boolean handleSkinButtonClick(final double mouseX, final double mouseY) {
		if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
			return false;
		}
		for (SkinButton button : skinButtons) {
			int y = button.y() - scrollY;
			if (button.contains(mouseX, mouseY, y)) {
				apply(button.option().skin());
				return true;
			}
		}
		return false;
	}

	/**
	 * Flips the group's expanded state: remove returns false when the group was collapsed, and it
	 * is then added. Afterwards m_232761_ is called.
	 */
	private boolean handleGroupButtonClick(final double mouseX, final double mouseY) {
		if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
			return false;
		}
		for (GroupButton button : groupButtons) {
			int y = button.y() - scrollY;
			if (button.contains(mouseX, mouseY, y)) {
				if (!expandedGroups.remove(button.group())) {
					expandedGroups.add(button.group());
				}
				m_232761_();
				return true;
			}
		}
		return false;
	}

	/**
	 * Grouping is limited to four stand keys and matches on the lower-cased display name using
	 * Locale.ROOT. Aerosmith and Gold Experience need exact names, while the two Star Platinum
	 * keys group by prefix. For example, "Jotaro Part 4" becomes "jotaro part 4" and lands in
	 * JOTARO. Anything unmatched returns null and stays in the ungrouped grid.
	 */
	private SkinGroup skinGroupFor(final AdditionalStandSkins.SkinOption option) {
		if (!"starplatinum".equals(option.standKey()) && !"starplatinumtheworld".equals(option.standKey())
				&& !"goldexperience".equals(option.standKey()) && !"aerosmith".equals(option.standKey())) {
			return null;
		}

		String name = option.displayName().getString().toLowerCase(Locale.ROOT);
		if ("aerosmith".equals(option.standKey())) {
			return switch (name) {
				case "default", "manga", "arcade", "ova" -> SkinGroup.CURSED_AERO_PLATINUM;
				default -> null;
			};
		}
		if ("goldexperience".equals(option.standKey())) {
			return switch (name) {
				case "farmer", "pillager", "librarian", "desert" -> SkinGroup.VILLAGER;
				default -> null;
			};
		}
		if (name.startsWith("goku")) {
			return SkinGroup.GOKU;
		}
		if (name.startsWith("jotaro")) {
			return SkinGroup.JOTARO;
		}
		return null;
	}

	/**
	 * Works only for one hard-coded username, compared without case. While the latch is set, held
	 * keys are swallowed without sending again. With no hovered skin nothing is sent and the latch
	 * stays clear, so a later key event can still send. The hovered option's stand id is sent with
	 * its skin id for CUSTOM_SKIN, or 0 otherwise.
	 */
	private boolean handleDebugGrantHotkey() {
		DebugGrantHotkey hotkey = debugGrantHotkey();
		if (!"ExampleDevPlayer".equalsIgnoreCase(username) || hotkey == DebugGrantHotkey.NONE) {
			return false;
		}

		// Only one grant per key press; cleared again when one of the hotkey keys is released
		if (debugGrantHotkeyDown) {
			return true;
		}

		AdditionalStandSkins.SkinOption option = hoveredSkinOption(lastMouseX, lastMouseY);
		if (option == null) {
			return false;
		}

		debugGrantHotkeyDown = true;
		NetworkManager.sendToServer(AdditionalSkinNetworking.DEBUG_GRANT_SKIN,
				AdditionalSkinNetworking.writeDebugGrantSkin(option.standId(), hotkey == DebugGrantHotkey.CUSTOM_SKIN ? option.skin() : 0));
		return true;
	}

	// J+C+A grants the hovered skin, J+C+D the stand's default skin
	private DebugGrantHotkey debugGrantHotkey() {
		// Polls the window's live key state rather than the event key, so the held keys count
		// regardless of press order. A wins when both A and D are held, and NONE is returned when
		// f_96541_ is null.
		if (f_96541_ == null) {
			return DebugGrantHotkey.NONE;
		}

		long window = f_96541_.m_91268_().m_85439_();
		boolean baseKeys = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_J) == GLFW.GLFW_PRESS
				&& GLFW.glfwGetKey(window, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS;
		if (!baseKeys) {
			return DebugGrantHotkey.NONE;
		}
		if (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS) {
			return DebugGrantHotkey.CUSTOM_SKIN;
		}
		if (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_D) == GLFW.GLFW_PRESS) {
			return DebugGrantHotkey.DEFAULT_STAND;
		}
		return DebugGrantHotkey.NONE;
	}

	/**
	 * Uses the same fully-visible rule as renderHoveredPreview, so for the last drawn mouse
	 * position it picks the skin whose preview was shown.
	 */
	private AdditionalStandSkins.SkinOption hoveredSkinOption(final double mouseX, final double mouseY) {
		if (mouseY < scrollTop() || mouseY >= visibleBottom()) {
			return null;
		}

		for (SkinButton button : skinButtons) {
			int y = button.y() - scrollY;
			if (y >= scrollTop() && y + button.height() <= visibleBottom() && button.contains(mouseX, mouseY, y)) {
				return button.option();
			}
		}
		return null;
	}

	/**
	 * The thumb length is proportional to the visible share of the content, with an 18-unit
	 * minimum. Example: a track from 48 to 232 (184 units) with contentHeight 400 gives a thumb of
	 * 184 * 184 / 352 = 96. With maxScroll 168 the thumb top is 48 + round(88 * scrollY / 168).
	 */
	private void renderScrollbar(final GuiGraphics graphics, final int mouseX, final int mouseY) {
		int maxScroll = maxScroll();
		if (maxScroll == 0) {
			return;
		}

		int x = scrollbarX();
		int top = scrollTop();
		int bottom = visibleBottom();
		int trackHeight = bottom - top;
		int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight - top));
		int thumbY = top + Math.round((trackHeight - thumbHeight) * ((float) scrollY / maxScroll));

		graphics.m_280509_(x, top, x + SCROLLBAR_WIDTH, bottom, 0x66000000);
		graphics.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbHeight, 0xFFB0B0B0);
	}

	/**
	 * The hit area is one unit wider than the bar on each side. A hit starts a drag and
	 * immediately moves the scroll so the thumb centres on the mouse.
	 */
	private boolean handleScrollbarClick(final double mouseX, final double mouseY) {
		if (maxScroll() == 0 || mouseX < scrollbarX() - 1 || mouseX >= scrollbarX() + SCROLLBAR_WIDTH + 1
				|| mouseY < scrollTop() || mouseY >= visibleBottom()) {
			return false;
		}

		draggingScrollbar = true;
		setScrollFromScrollbar(mouseY);
		return true;
	}

	/**
	 * Reverses the thumb placement in renderScrollbar, centring the thumb on mouseY. With the same
	 * numbers, mouseY 140 gives progress (140 - 48 - 48) / 88 = 0.5 and scrollY 84. The result is
	 * clamped, and Math.max(1, ...) avoids a zero divisor when the thumb fills the track.
	 */
	private void setScrollFromScrollbar(final double mouseY) {
		int maxScroll = maxScroll();
		int trackHeight = visibleBottom() - scrollTop();
		int thumbHeight = Math.max(18, trackHeight * trackHeight / Math.max(trackHeight, contentHeight - scrollTop()));
		double progress = (mouseY - scrollTop() - thumbHeight / 2.0) / Math.max(1, trackHeight - thumbHeight);
		scrollY = Math.max(0, Math.min(maxScroll, (int) Math.round(progress * maxScroll)));
	}

	private void scrollBy(final int amount) {
		scrollY = Math.max(0, Math.min(maxScroll(), scrollY + amount));
	}

	/**
	 * Zero when the content fits, which hides the scrollbar and passes wheel events on. For
	 * example, visibleBottom 232 and contentHeight 400 give 168.
	 */
	private int maxScroll() {
		return Math.max(0, contentHeight - visibleBottom());
	}

	/**
	 * Content scrolls within a band starting at 48, or at 80 when the King Crimson toggle occupies
	 * the top.
	 */
	private int scrollTop() {
		return englishVaButton == null ? 48 : TOP + 28;
	}

	/**
	 * Leaves 38 units for the bottom button row.
	 */
	private int visibleBottom() {
		return layoutHeight - BOTTOM_PADDING;
	}

	/**
	 * Sits 8 units left of the two-thirds line that bounds the grid.
	 */
	private int scrollbarX() {
		return (layoutWidth * 2 / 3) - SCROLLBAR_WIDTH - 8;
	}

	private void apply(final int skin) {
		// Sends the skin id to the server, then passes null to m_91152_.
		NetworkManager.sendToServer(AdditionalSkinNetworking.APPLY_SKIN, AdditionalSkinNetworking.writeApplySkin(skin));
		Minecraft.m_91087_().m_91152_(null);
	}

	private void toggleEnglishVa() {
		// Flips the client config value, syncs it to the server and relabels the toggle;
		// englishVaButton is null for other stands.
		boolean enabled = !JCraftAdditionsClientConfig.kingCrimsonEnglishVa();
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

	/**
	 * Must run before any layout math in the build pass, since every position and hit test uses
	 * these values.
	 */
	private void updateLayoutMetrics() {
		layoutScale = GuiScaleNormalizer.layoutScale();
		layoutWidth = GuiScaleNormalizer.virtualWidth(f_96543_, layoutScale);
		layoutHeight = GuiScaleNormalizer.virtualHeight(f_96544_, layoutScale);
	}

	/**
	 * Label position in unscrolled virtual units.
	 */
	private record SectionLabel(Component label, int x, int y) {
	}

	/**
	 * Positions are unscrolled. contains takes the displayed y (y minus scrollY), so hit testing
	 * follows scrolling.
	 */
	private record SkinButton(int x, int y, int width, int height, Component label, AdditionalStandSkins.SkinOption option) {
		private boolean contains(final double mouseX, final double mouseY, final int displayY) {
			return mouseX >= x && mouseX < x + width && mouseY >= displayY && mouseY < displayY + height;
		}
	}

	/**
	 * Header for one SkinGroup, hit-tested the same way as SkinButton.
	 */
	private record GroupButton(int x, int y, int width, int height, Component label, SkinGroup group) {
		private boolean contains(final double mouseX, final double mouseY, final int displayY) {
			return mouseX >= x && mouseX < x + width && mouseY >= displayY && mouseY < displayY + height;
		}
	}

	private enum SkinGroup {
		GOKU("jcraft_additions.gui.skin_selection.group.goku"),
		JOTARO("jcraft_additions.gui.skin_selection.group.jotaro"),
		VILLAGER("jcraft_additions.gui.skin_selection.group.villager"),
		CURSED_AERO_PLATINUM("jcraft_additions.gui.skin_selection.group.cursed_aero_platinum");

		private final Component label;

		SkinGroup(final String labelKey) {
			// Each constant builds its label from its key once, when the enum is initialised.
			this.label = Component.m_237115_(labelKey);
		}

		private Component label() {
			return label;
		}
	}

	/**
	 * Which debug grant, if any, the held keys select.
	 */
	private enum DebugGrantHotkey {
		NONE,
		CUSTOM_SKIN,
		DEFAULT_STAND
	}
}
