/*
 * Draws a row of clickable link icons in a screen's top-right corner and opens a link's address
 * when its icon is clicked. render and mouseClicked share the same geometry through x, y and
 * contains, so hovering and clicking hit the same 25-pixel squares. Callers pass their screen
 * width to both.
 */
package net.dalmelin.jcraft_additions.client.gui;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class KoFiCommissionsButton {
	/**
	 * The last two numbers are the source image's pixel size, so the whole image is scaled into
	 * the 25-pixel icon.
	 */
	private static final Link DISCORD = new Link(new ResourceLocation("jcraft_additions", "textures/gui/discord.png"), "https://chat.example/invite", "jcraft_additions.gui.discord.tooltip", 443, 443);
	private static final Link KOFI = new Link(new ResourceLocation("jcraft_additions", "textures/gui/kofi_commissions.png"), "https://donate.example/commissions", "jcraft_additions.gui.kofi.tooltip", 976, 976);
	private static final Link[] LINKS = {DISCORD, KOFI};

	private static final int SIZE = 25;
	private static final int GAP = 5;
	private static final int MARGIN = 8;

	private KoFiCommissionsButton() {
	}

	static void render(GuiGraphics graphics, int layoutWidth, int mouseX, int mouseY) {
		int y = y();
		for (int i = 0; i < LINKS.length; i++) {
			int x = x(layoutWidth, i);
			boolean hovered = contains(layoutWidth, i, mouseX, mouseY);
			if (hovered) {
				// The highlight is drawn before the icon, so it shows as a 2-pixel frame around
				// it.
				graphics.m_280509_(x - 2, y - 2, x + SIZE + 2, y + SIZE + 2, 0x55FFFFFF);
			}

			Link link = LINKS[i];
			graphics.m_280411_(link.texture(), x, y, SIZE, SIZE, 0, 0, link.textureWidth(), link.textureHeight(), link.textureWidth(), link.textureHeight());
			if (hovered) {
				// The tooltip is drawn right after its hovered icon.
				graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_(link.tooltipKey()), mouseX, mouseY);
			}
		}
	}

	static boolean mouseClicked(int layoutWidth, double mouseX, double mouseY) {
		for (int i = 0; i < LINKS.length; i++) {
			if (contains(layoutWidth, i, mouseX, mouseY)) {
				// Only the first icon hit opens, and returning true tells the caller the click was
				// used.
				Util.m_137581_().m_137646_(LINKS[i].url());
				return true;
			}
		}
		return false;
	}

	private static boolean contains(int layoutWidth, int index, double mouseX, double mouseY) {
		int x = x(layoutWidth, index);
		int y = y();
		// The right and bottom edges are exclusive, so a point is never inside two neighbouring
		// icons.
		return mouseX >= x && mouseX < x + SIZE && mouseY >= y && mouseY < y + SIZE;
	}

	// Icons form a row aligned to the top-right corner
	private static int x(int layoutWidth, int index) {
		// For a width of 400, the icons start at 400 - 8 - 50 - 5 = 337 and at 367, so the row
		// ends 8 pixels from the edge.
		return layoutWidth - MARGIN - LINKS.length * SIZE - (LINKS.length - 1) * GAP + index * (SIZE + GAP);
	}

	private static int y() {
		return MARGIN;
	}

	private record Link(ResourceLocation texture, String url, String tooltipKey, int textureWidth, int textureHeight) {
	}
}
