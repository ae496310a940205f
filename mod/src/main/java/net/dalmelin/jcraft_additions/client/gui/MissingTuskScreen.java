/*
 * Shows a notice screen with an image, a wrapped message, two buttons that open download pages,
 * and a done button. Both the done button and the screen's close handler switch back to the parent
 * screen, which may be null. Everything is placed relative to the window centre.
 */
package net.dalmelin.jcraft_additions.client.gui;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class MissingTuskScreen extends Screen {
	private static final ResourceLocation IMAGE = new ResourceLocation("jcraft_additions", "textures/tusk_mod.png");
	private static final String CURSEFORGE = "https://mods.example/curseforge/tusk-addon";
	private static final String MODRINTH = "https://mods.example/modrinth/tusk-addon";
	private static final int IMAGE_SIZE = 96;
	/**
	 * The source image is 1075 pixels square and is scaled down to 96 when drawn.
	 */
	private static final int IMAGE_TEXTURE_SIZE = 1075;

	@Nullable
	private final Screen parent;

	public MissingTuskScreen(@Nullable final Screen parent) {
		super(Component.m_237115_("jcraft_additions.gui.missing_tusk.title"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		// The buttons sit 74 below the centre. The two link buttons are 98 wide with a gap of 8,
		// spanning from centre - 102 to centre + 102.
		int buttonY = f_96544_ / 2 + 74;
		m_142416_(Button.m_253074_(Component.m_237115_("jcraft_additions.gui.missing_tusk.curseforge"), button -> open(CURSEFORGE))
				.m_252987_(f_96543_ / 2 - 102, buttonY, 98, 20)
				.m_253136_());
		m_142416_(Button.m_253074_(Component.m_237115_("jcraft_additions.gui.missing_tusk.modrinth"), button -> open(MODRINTH))
				.m_252987_(f_96543_ / 2 + 4, buttonY, 98, 20)
				.m_253136_());
		m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> f_96541_.m_91152_(parent))
				.m_252987_(f_96543_ / 2 - 100, buttonY + 26, 200, 20)
				.m_253136_());
	}

	@Override
	public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float delta) {
		m_280273_(graphics);
		// Vertical layout from the centre: the title at -102, the image from -86 to +10, the
		// message from +18 in a 280-wide column, then buttons at +74 and +100.
		graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 102, 0xFFFFFF);
		graphics.m_280411_(IMAGE, f_96543_ / 2 - IMAGE_SIZE / 2, f_96544_ / 2 - 86, IMAGE_SIZE, IMAGE_SIZE, 0f, 0f, IMAGE_TEXTURE_SIZE, IMAGE_TEXTURE_SIZE, IMAGE_TEXTURE_SIZE, IMAGE_TEXTURE_SIZE);
		graphics.m_280554_(f_96547_, Component.m_237115_("jcraft_additions.gui.missing_tusk.message"), f_96543_ / 2 - 140, f_96544_ / 2 + 18, 280, 0xFFFFFF);
		super.m_88315_(graphics, mouseX, mouseY, delta);
	}

	@Override
	public void m_7379_() {
		// Closing goes to the parent, the same as the done button.
		f_96541_.m_91152_(parent);
	}

	private static void open(final String url) {
		// URI.create throws IllegalArgumentException if the address string is malformed.
		Util.m_137581_().m_137648_(URI.create(url));
	}
}
