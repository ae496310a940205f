/*
 * Lists the cursed stand kinds, each with a short name, an id in the "jcraft_additions" namespace
 * built from that name, and a translated display name. byName maps user input to a constant.
 */
package net.dalmelin.jcraft_additions.common.command;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum CursedStandType {
    CHEAP_TRICK("cheap_trick", Component.m_237115_("entity.jcraft_additions.cheap_trick"));

    private final String serializedName;
    private final ResourceLocation id;
    private final Component displayName;

    CursedStandType(final String serializedName, final Component displayName) {
        this.serializedName = serializedName;
        // The namespace is fixed, so "cheap_trick" yields jcraft_additions:cheap_trick.
        this.id = new ResourceLocation("jcraft_additions", serializedName);
        this.displayName = displayName;
    }

    public String getSerializedName() {
        return serializedName;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Component getDisplayName() {
        return displayName;
    }

    /**
     * Lowercases with Locale.ROOT, then accepts either the bare name or the full id: "CHEAP_TRICK"
     * and "jcraft_additions:cheap_trick" both match. Returns null when nothing matches, and a null
     * name throws at the lowercase call.
     */
    public static CursedStandType byName(final String name) {
        final String normalized = name.toLowerCase(Locale.ROOT);
        for (final CursedStandType type : values()) {
            if (type.serializedName.equals(normalized) || type.id.toString().equals(normalized)) {
                return type;
            }
        }
        return null;
    }
}
