/*
 * Holds the parlor's shared tab row and sends each tab to its screen. open picks the target. The
 * all-skins screen and the current-stand skin menu both need a local player and first request
 * usage counts. The market always opens a CinderellasParlorScreen. addTabs builds one button per
 * Tab in declaration order, and each button goes back through open.
 */
package net.dalmelin.jcraft_additions.client.gui;

import java.util.function.Consumer;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.client.AdditionalSkinClientSettings;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class CinderellasParlorScreens {
	private static final int TAB_WIDTH = 84;
	private static final int TAB_HEIGHT = 20;
	private static final int TAB_GAP = 4;

	private CinderellasParlorScreens() {
	}

	public static void open(Tab tab) {
		switch (tab) {
			case ALL_SKINS -> openAllSkins();
			case CURRENT_STAND -> openCurrentStand();
			case MARKET -> Minecraft.m_91087_().m_91152_(new CinderellasParlorScreen(Tab.MARKET));
		}
	}

	/**
	 * Tabs are laid out left to right from x, 84 wide with a gap of 4, so tab n starts at x + 88n.
	 * With x = 12 the three tabs start at 12, 100 and 188.
	 */
	static void addTabs(Consumer<Button> addWidget, Tab activeTab, int x, int y) {
		int tabX = x;
		for (Tab tab : Tab.values()) {
			Button button = Button.m_253074_(tab.label(), ignored -> open(tab))
					.m_252987_(tabX, y, TAB_WIDTH, TAB_HEIGHT)
					.m_253136_();
			// The tab for the current screen is shown disabled
			button.f_93623_ = tab != activeTab;
			addWidget.accept(button);
			tabX += TAB_WIDTH + TAB_GAP;
		}
	}

	private static void openAllSkins() {
		Minecraft client = Minecraft.m_91087_();
		// Without a local player there is no name to pass on, so nothing opens.
		if (client.f_91074_ == null) {
			return;
		}

		AdditionalSkinClientNetworking.requestUsageCounts();
		client.m_91152_(new AllAdditionalStandSkinsScreen(client.f_91074_.m_36316_().getName(), AdditionalSkinClientSettings.includeJokeSkins(), true));
	}

	private static void openCurrentStand() {
		Minecraft client = Minecraft.m_91087_();
		if (client.f_91074_ == null) {
			return;
		}

		// The skin menu needs both the stand's type and its current skin, read from the same
		// component.
		CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(client.f_91074_);
		StandType type = standData.getType();
		String username = client.f_91074_.m_36316_().getName();
		boolean includeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
		// A missing stand, or a stand with no skin options for this name and joke-skin setting,
		// falls back to the parlor screen on its current-stand tab, which draws the "no stand"
		// message.
		if (type == null || AdditionalStandSkins.optionsFor(type, username, includeJokeSkins).isEmpty()) {
			client.m_91152_(new CinderellasParlorScreen(Tab.CURRENT_STAND));
			return;
		}

		AdditionalSkinClientNetworking.requestUsageCounts();
		// For a type that isKingCrimson accepts, the kingCrimsonEnglishVa value from the client
		// config is also synced before the menu opens.
		if (AdditionalStandSkins.isKingCrimson(type)) {
			AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
		}
		client.m_91152_(new AdditionalStandSkinMenuScreen(type, standData.getSkin(), username, includeJokeSkins, true));
	}

	public enum Tab {
		ALL_SKINS("jcraft_additions.gui.cinderellas_parlor.tab.all_skins"),
		CURRENT_STAND("jcraft_additions.gui.cinderellas_parlor.tab.current_stand"),
		MARKET("jcraft_additions.gui.cinderellas_parlor.tab.market");

		private final String key;

		Tab(final String key) {
			this.key = key;
		}

		/**
		 * Builds a new translatable component from the tab's key on each call.
		 */
		Component label() {
			return Component.m_237115_(key);
		}
	}
}
