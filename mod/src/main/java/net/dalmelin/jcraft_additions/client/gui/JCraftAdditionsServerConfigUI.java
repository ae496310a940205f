/*
 * Builds a Cloth Config screen for the server options that ServerConfigCompat exposes, and sends
 * edited values back to the server when the screen saves. show visits each option once and turns
 * it into a list entry through buildOptionEntry, which hands off to buildNativeOptionEntry when
 * the option supplies its own field builder. Options in the "addons" category go into per-addon
 * subgroups chosen by getAddonText; all others are filed under their own category. Every save
 * consumer writes the new value into the option and also records the option in one changedOptions
 * set, and the saving runnable serializes only that set into a ConfigUpdatePacket.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.dalmelin.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

public final class JCraftAdditionsServerConfigUI {
    private static final String OPTION_TRANSLATION_PREFIX = "jcraft.serverconfig.option.";
    private static final String CATEGORY_TRANSLATION_PREFIX = "jcraft.serverconfig.category.";
    private static final String ADDON_TRANSLATION_PREFIX = "jcraft.serverconfig.addon.";
    /**
     * Option keys starting with this prefix go into the jcraft_additions addon group, whatever
     * their text says.
     */
    private static final String JCRAFT_ADDITIONS_OPTION_PREFIX = "jcraftAdditions";

    private JCraftAdditionsServerConfigUI() {
    }

    /**
     * When editable is false, the entries are still built and shown, but the screen is marked
     * non-editable. changedOptions exists only for this call and is shared by every save consumer
     * and the saving runnable, so the packet carries only options whose consumer ran in this
     * screen.
     */
    public static void show(boolean editable) {
        final ConfigBuilder builder = ConfigBuilder.create();
        final Set<Object> changedOptions = new HashSet<>();
        // Linked maps keep categories and addon groups in the order in which each one's first
        // option was seen.
        final Map<String, List<AbstractConfigListEntry>> categoryEntries = new LinkedHashMap<>();
        final Map<String, AddonConfigGroup> addonGroups = new LinkedHashMap<>();

        for (final Object option : ServerConfigCompat.getOptions()) {
            final String optionKey = ServerConfigCompat.getKey(option);
            final String categoryKey = ServerConfigCompat.getCategory(option);

            Component optionText = Component.m_237115_(OPTION_TRANSLATION_PREFIX + optionKey);
            final boolean isAddonOption = "addons".equals(categoryKey);
            AddonText addonText = null;
            // Addon options get a shortened label here, and their entry is placed in a subgroup
            // rather than straight into a category.
            if (isAddonOption) {
                addonText = getAddonText(option, optionText);
                optionText = addonText.optionText();
            }

            final AbstractConfigListEntry entry = buildOptionEntry(builder, changedOptions, option, optionText);

            if (isAddonOption) {
                // addonText is reassigned above, so it is not effectively final; the lambda needs
                // this final copy.
                final AddonText finalAddonText = addonText;
                // The group's title comes from the first option that creates the id; later options
                // with the same id keep that title.
                addonGroups.computeIfAbsent(addonText.id(), id -> new AddonConfigGroup(finalAddonText.title())).entries().add(entry);
            } else {
                categoryEntries.computeIfAbsent(categoryKey, category -> new ArrayList<>()).add(entry);
            }
        }

        categoryEntries.forEach((categoryKey, entries) -> {
            final ConfigCategory category = builder.getOrCreateCategory(Component.m_237115_(CATEGORY_TRANSLATION_PREFIX + categoryKey));
            entries.forEach(category::addEntry);
        });
        // The addons category is created only when at least one addon option exists.
        if (!addonGroups.isEmpty()) {
            final ConfigCategory addonsCategory = builder.getOrCreateCategory(Component.m_237115_(CATEGORY_TRANSLATION_PREFIX + "addons"));
            addAddonGroups(builder, addonsCategory, addonGroups);
        }

        builder.setEditable(editable);
        // The packet body is written into a fresh unpooled buffer and holds only the options in
        // changedOptions.
        builder.setSavingRunnable(() -> NetworkManager.sendToServer(ConfigUpdatePacket.ID, ServerConfigCompat.writeOptions(new FriendlyByteBuf(Unpooled.buffer()), changedOptions)));

        Minecraft.m_91087_().m_91152_(builder.build());
    }

    /**
     * The casts assume getValue, getDefaultValue, getMin and getMax return the boxed type that
     * matches the option's kind. A mismatch throws ClassCastException, and a null INTEGER value
     * fails when it is unboxed.
     */
    private static AbstractConfigListEntry buildOptionEntry(ConfigBuilder builder, Set<Object> changedOptions, Object option, Component optionText) {
        if (ServerConfigCompat.hasNativeFieldBuilder(option)) {
            return buildNativeOptionEntry(builder, changedOptions, option, optionText);
        }

        return switch (ServerConfigCompat.getKind(option)) {
            case INTEGER -> {
                final int value = (Integer) ServerConfigCompat.getValue(option);
                final int defaultValue = (Integer) ServerConfigCompat.getDefaultValue(option);
                final Integer min = (Integer) ServerConfigCompat.getMin(option);
                final Integer max = (Integer) ServerConfigCompat.getMax(option);

                // Bounded on both sides: use a slider instead of a text field
                if (min != null && max != null) {
                    // A slider is used only when both bounds exist. For example, min 0 and max 10
                    // gives a slider, while min 0 and no max falls through to a text field with
                    // only a lower bound.
                    final IntSliderBuilder sliderBuilder = builder.entryBuilder()
                            .startIntSlider(optionText, value, min, max)
                            .setDefaultValue(defaultValue)
                            .setSaveConsumer(newValue -> {
                                ServerConfigCompat.setIntValue(option, newValue);
                                changedOptions.add(option);
                            });
                    yield sliderBuilder.build();
                }

                final IntFieldBuilder fieldBuilder = builder.entryBuilder()
                        .startIntField(optionText, value)
                        .setDefaultValue(defaultValue)
                        .setSaveConsumer(newValue -> {
                            ServerConfigCompat.setIntValue(option, newValue);
                            changedOptions.add(option);
                        });
                // A missing bound is explicitly removed, so an unbounded side accepts any int the
                // field can parse.
                if (min != null) {
                    fieldBuilder.setMin(min);
                } else {
                    fieldBuilder.removeMin();
                }
                if (max != null) {
                    fieldBuilder.setMax(max);
                } else {
                    fieldBuilder.removeMax();
                }
                yield fieldBuilder.build();
            }
            // Floats have no slider branch and always get a text field, bounded the same way as
            // the integer field.
            case FLOAT -> {
                final Float min = (Float) ServerConfigCompat.getMin(option);
                final Float max = (Float) ServerConfigCompat.getMax(option);
                final FloatFieldBuilder fieldBuilder = builder.entryBuilder()
                        .startFloatField(optionText, (Float) ServerConfigCompat.getValue(option))
                        .setDefaultValue((Float) ServerConfigCompat.getDefaultValue(option))
                        .setSaveConsumer(newValue -> {
                            ServerConfigCompat.setFloatValue(option, newValue);
                            changedOptions.add(option);
                        });
                if (min != null) {
                    fieldBuilder.setMin(min);
                } else {
                    fieldBuilder.removeMin();
                }
                if (max != null) {
                    fieldBuilder.setMax(max);
                } else {
                    fieldBuilder.removeMax();
                }
                yield fieldBuilder.build();
            }
            case BOOLEAN -> {
                final BooleanToggleBuilder toggleBuilder = builder.entryBuilder()
                        .startBooleanToggle(optionText, (Boolean) ServerConfigCompat.getValue(option))
                        .setDefaultValue((Boolean) ServerConfigCompat.getDefaultValue(option))
                        .setSaveConsumer(newValue -> {
                            ServerConfigCompat.setBooleanValue(option, newValue);
                            changedOptions.add(option);
                        });
                yield toggleBuilder.build();
            }
            case ENUM -> {
                final Enum<?> value = (Enum<?>) ServerConfigCompat.getValue(option);
                final Enum<?> defaultValue = (Enum<?>) ServerConfigCompat.getDefaultValue(option);
                final EnumSelectorBuilder<Enum<?>> selectorBuilder = builder.entryBuilder()
                        .startEnumSelector(optionText, ServerConfigCompat.getEnumClass(option), value)
                        .setDefaultValue(defaultValue)
                        .setSaveConsumer(e -> {
                            ServerConfigCompat.setEnumOrdinal(option, e.ordinal());
                            changedOptions.add(option);
                        });
                yield selectorBuilder.build();
            }
        };
    }

    /**
     * Looks up a public createField(ConfigBuilder, Component, Runnable) on the option's runtime
     * class and passes a Runnable that marks the option as changed. It then calls build() on
     * whatever createField returned. Any lookup or invocation failure becomes an
     * IllegalStateException naming the option key, which stops the screen from being built.
     */
    private static AbstractConfigListEntry buildNativeOptionEntry(ConfigBuilder builder, Set<Object> changedOptions, Object option, Component optionText) {
        try {
            final Method createField = option.getClass().getMethod("createField", ConfigBuilder.class, Component.class, Runnable.class);
            final Object fieldBuilder = createField.invoke(option, builder, optionText, (Runnable) () -> changedOptions.add(option));
            return (AbstractConfigListEntry) fieldBuilder.getClass().getMethod("build").invoke(fieldBuilder);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException("Could not build JCraft config field for " + ServerConfigCompat.getKey(option), e);
        }
    }

    private static void addAddonGroups(ConfigBuilder builder, ConfigCategory addonsCategory, Map<String, AddonConfigGroup> addonGroups) {
        // The sort key is 0 for jcraft_additions and 1 for every other group, and sorting an
        // ordered stream is stable. So [create, jcraft_additions, other] becomes
        // [jcraft_additions, create, other].
        addonGroups.entrySet().stream()
                .sorted(Comparator.comparingInt(entry -> "jcraft_additions".equals(entry.getKey()) ? 0 : 1))
                .forEach(entry -> {
                    final AddonConfigGroup group = entry.getValue();
                    final SubCategoryBuilder subCategory = builder.entryBuilder()
                            .startSubCategory(group.title())
                            .setExpanded(false);
                    subCategory.addAll(group.entries());
                    addonsCategory.addEntry(subCategory.build());
                });
    }

    // Other addons are grouped by the "Addon Name: label" prefix of their translated option text
    private static AddonText getAddonText(Object option, Component optionText) {
        // The key prefix check comes before any text parsing, so these options never depend on
        // their translated wording.
        if (ServerConfigCompat.getKey(option).startsWith(JCRAFT_ADDITIONS_OPTION_PREFIX)) {
            return new AddonText("jcraft_additions", Component.m_237115_(ADDON_TRANSLATION_PREFIX + "jcraft_additions"), optionText);
        }

        final String translatedText = optionText.getString();
        final int colon = translatedText.indexOf(':');
        // Only the first colon splits the text, and there must be text on both sides of it. For
        // example, "Create Addon: Max speed" gives group id create_addon, title "Create Addon" and
        // label "Max speed", while "A: b: c" gives name "A" and label "b: c".
        if (colon > 0 && colon + 1 < translatedText.length()) {
            final String addonName = translatedText.substring(0, colon).trim();
            final String label = translatedText.substring(colon + 1).trim();
            // Trimming can still leave a side empty, as in "  : x", which then falls through to
            // the other group.
            if (!addonName.isEmpty() && !label.isEmpty()) {
                return new AddonText(toGroupId(addonName), Component.m_237113_(addonName), Component.m_237113_(label));
            }
        }

        // Text without a usable prefix keeps its full wording under the other group.
        return new AddonText("other", Component.m_237115_(ADDON_TRANSLATION_PREFIX + "other"), optionText);
    }

    /**
     * Lowercases the name, turns each run of characters other than a to z and 0 to 9 into one
     * underscore, and strips underscores at the ends. "Cool Mod!" becomes "cool_mod", so
     * "Cool-Mod" shares that id. A name such as "???" reduces to empty and becomes other, which
     * merges it with the fallback group.
     */
    private static String toGroupId(String addonName) {
        final String groupId = addonName.toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9]+", "_")
                .replaceAll("^_+|_+$", "");
        return groupId.isEmpty() ? "other" : groupId;
    }

    /**
     * The one-argument constructor supplies the mutable list that show appends entries into.
     */
    private record AddonConfigGroup(Component title, List<AbstractConfigListEntry> entries) {
        private AddonConfigGroup(Component title) {
            this(title, new ArrayList<>());
        }
    }

    /**
     * id keys the addonGroups map, title names the subcategory, and optionText labels the entry
     * itself.
     */
    private record AddonText(String id, Component title, Component optionText) {
    }
}
