/*
 * Shows the parlor block's screen for one tab. Every tab gets the shared tab row, a done button
 * and the link icons, and the market tab also gets a grid of trade buttons. Each trade button
 * sends its trade index to the server in a networking packet. That index comes from walking
 * MARKET_TRADE_KEYS column by column, so the shape of that array sets the numbering. The
 * current-stand tab only draws a "no stand" message, because CinderellasParlorScreens opens it
 * when the player has no stand or no skin options for it.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CinderellasParlorScreen extends Screen {
	private static final int TAB_X = 12;
	private static final int TAB_Y = 8;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 4;
	private static final int MARKET_TOP = 52;
	private static final int MARKET_SIDE_MARGIN = 18;
	private static final int MARKET_COLUMNS = 3;
	/**
	 * Each inner array is one column of buttons, and each key is a translation key for a button
	 * label. Indices run down the first column as 0 to 2, the second as 3 to 7 and the third as 8
	 * to 11, which makes twelve trades.
	 */
	private static final String[][] MARKET_TRADE_KEYS = {
			{
					"jcraft_additions.gui.cinderellas_parlor.market.trade.emerald.unenchanted",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.emerald.kiss1",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.emerald.kiss2"
			},
			{
					"jcraft_additions.gui.cinderellas_parlor.market.trade.ender_pearl.unenchanted",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.ender_eye.kiss1",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.ender_eye.kiss2",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.ender_eye.kiss3",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.ender_eye.kiss4"
			},
			{
					"jcraft_additions.gui.cinderellas_parlor.market.trade.stellar_iron.kiss1",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.stand_arrow.kiss2",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.stand_arrow.kiss3",
					"jcraft_additions.gui.cinderellas_parlor.market.trade.stand_arrow.kiss4"
			}
	};

	private final CinderellasParlorScreens.Tab activeTab;

	public CinderellasParlorScreen(CinderellasParlorScreens.Tab activeTab) {
		super(Component.m_237115_("block.jcraft_additions.cinderellas_parlor"));
		this.activeTab = activeTab;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		CinderellasParlorScreens.addTabs(this::m_142416_, activeTab, TAB_X, TAB_Y);

		if (activeTab == CinderellasParlorScreens.Tab.MARKET) {
			// The usable width never goes below 120, so on a very narrow window the buttons keep a
			// minimum size and can run past the edges.
			int availableWidth = Math.max(120, f_96543_ - MARKET_SIDE_MARGIN * 2);
			// For example, a width of 500 gives 464 usable, and (464 - 8) / 3 = 152 per button. A
			// width of 600 gives 185, which is capped to 154.
			int buttonWidth = Math.min(154, (availableWidth - BUTTON_GAP * (MARKET_COLUMNS - 1)) / MARKET_COLUMNS);
			// Centres three columns and two gaps: with a width of 500 and 152-wide buttons, (500 -
			// 456 - 8) / 2 = 18.
			int startX = (f_96543_ - buttonWidth * MARKET_COLUMNS - BUTTON_GAP * (MARKET_COLUMNS - 1)) / 2;
			// Trade indices run column by column, matching the order the server expects
			int tradeIndex = 0;
			for (int column = 0; column < MARKET_TRADE_KEYS.length; column++) {
				for (int row = 0; row < MARKET_TRADE_KEYS[column].length; row++) {
					// The counter is copied into its own local so each lambda captures the value
					// for its own button, since tradeIndex keeps changing and cannot be captured.
					int selectedTradeIndex = tradeIndex++;
					m_142416_(Button.m_253074_(Component.m_237115_(MARKET_TRADE_KEYS[column][row]),
							button -> buy(selectedTradeIndex))
							.m_252987_(startX + column * (buttonWidth + BUTTON_GAP), MARKET_TOP + row * (BUTTON_HEIGHT + BUTTON_GAP), buttonWidth, BUTTON_HEIGHT)
							.m_253136_());
				}
			}
		}

		// The done button sits 100 from the right edge and 28 from the bottom on every tab.
		m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> m_7379_())
				.m_252987_(f_96543_ - 100, f_96544_ - 28, 88, BUTTON_HEIGHT)
				.m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_280273_(graphics);
		graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 36, 0xFFFFFF);
		if (activeTab == CinderellasParlorScreens.Tab.CURRENT_STAND) {
			graphics.m_280653_(f_96547_, Component.m_237115_("jcraft_additions.gui.cinderellas_parlor.no_stand"), f_96543_ / 2, f_96544_ / 2 - 5, 0xCCCCCC);
		}
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		// The icons are drawn after the widgets so they, and any icon tooltip, appear on top.
		KoFiCommissionsButton.render(graphics, f_96543_, mouseX, mouseY);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// A left click on an icon is used here before any widget sees it; other mouse buttons and
		// misses fall through.
		if (button == 0 && KoFiCommissionsButton.mouseClicked(f_96543_, mouseX, mouseY)) {
			return true;
		}

		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	private static void buy(int tradeIndex) {
		// Only the index is sent, so what each index buys is decided by whatever reads this
		// packet.
		NetworkManager.sendToServer(AdditionalSkinNetworking.CINDERELLAS_PARLOR_MARKET_TRADE, AdditionalSkinNetworking.writeParlorMarketTrade(tradeIndex));
	}
}
