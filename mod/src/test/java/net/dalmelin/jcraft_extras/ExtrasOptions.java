package net.dalmelin.jcraft_extras;

import net.dalmelin.jcraft_additions.compat.legacy_config.BooleanOption;
import net.dalmelin.jcraft_additions.compat.legacy_config.EnumOption;
import net.dalmelin.jcraft_additions.compat.legacy_config.FloatOption;
import net.dalmelin.jcraft_additions.compat.legacy_config.IntOption;

/** Options that another add-on makes through the legacy shims, from its own package, whose name gives their namespace. */
public final class ExtrasOptions {
    public enum Mode { OFF, LOW, HIGH }

    public final IntOption maxHealth = new IntOption("maxHealth", "addons", 5, 1, 10);
    public final FloatOption dropRate = new FloatOption("Drop Rate", "addons", 0.5F, 0.0F, 1.0F);
    public final BooleanOption enabled = new BooleanOption("enabled", "addons", true) { };
    public final EnumOption<Mode> mode = new EnumOption<>("mode", "addons", Mode.class, Mode.LOW);
}
