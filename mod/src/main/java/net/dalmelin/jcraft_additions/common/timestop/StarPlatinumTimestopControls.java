package net.dalmelin.jcraft_additions.common.timestop;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Two control modes that decide whether crouching asks for a timestop, with translated names and
 * index lookup.
 */
public enum StarPlatinumTimestopControls {
	DEFAULT,
	INVERTED;

	public boolean shouldTimeStop(boolean crouching) {
		// == binds tighter than !=, so DEFAULT gives crouching and INVERTED gives its opposite.
		return this == INVERTED != crouching;
	}

	public Component displayName() {
		return Component.m_237115_(
			"jcraft_additions.clientconfig.star_platinum_timestop_controls."
				+ name().toLowerCase(Locale.ROOT)
		);
	}

	public static StarPlatinumTimestopControls byOrdinal(int ordinal) {
		StarPlatinumTimestopControls[] values = values();
		// Out-of-range indexes such as -1 or 2 fall back to DEFAULT.
		if (ordinal >= 0 && ordinal < values.length) {
			return values[ordinal];
		}

		return DEFAULT;
	}
}
