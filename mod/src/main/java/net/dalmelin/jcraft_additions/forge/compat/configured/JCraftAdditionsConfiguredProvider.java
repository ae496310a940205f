/*
 * Builds the client settings screen for the Configured API, exposing five client options that live
 * in JCraftAdditionsClientConfig. The provider answers only for the mod id "jcraft_additions" and
 * returns one ClientConfig. ClientConfig reloads the stored config, then wraps each option in a
 * MutableConfigValue that holds a pending edit beside the value read at creation. On update it
 * walks the entry tree and writes back only values that differ from what was read. Two options,
 * King Crimson English VA and Star Platinum timestop controls, are also pushed through
 * AdditionalSkinClientNetworking whenever they are written, including on restoreDefaults.
 */
package net.dalmelin.jcraft_additions.forge.compat.configured;

import com.mrcrayfish.configured.api.ConfigType;
import com.mrcrayfish.configured.api.IAllowedEnums;
import com.mrcrayfish.configured.api.IConfigEntry;
import com.mrcrayfish.configured.api.IConfigValue;
import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.IModConfigProvider;
import com.mrcrayfish.configured.api.ModContext;
import com.mrcrayfish.configured.api.ValueEntry;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalmelin.jcraft_additions.client.AdditionalSkinClientNetworking;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;
import net.minecraft.network.chat.Component;

public final class JCraftAdditionsConfiguredProvider implements IModConfigProvider {

    /**
     * Configured asks every provider about every mod, so any other mod id gets an empty set rather
     * than this mod's screen.
     */
    @Override
    public Set<IModConfig> getConfigurationsForMod(ModContext context) {
        if (!"jcraft_additions".equals(context.modId())) {
            return Collections.emptySet();
        }
        return Collections.singleton(new ClientConfig());
    }

    /**
     * Reads and writes go straight to JCraftAdditionsClientConfig's static state, so each
     * ClientConfig instance sees the same settings.
     */
    private static final class ClientConfig implements IModConfig {
        private static final String FILE_NAME = "jcraft_additions-client.json";

        @Override
        public ConfigType getType() {
            return ConfigType.CLIENT;
        }

        @Override
        public String getFileName() {
            return FILE_NAME;
        }

        @Override
        public String getModId() {
            return "jcraft_additions";
        }

        @Override
        public String getTranslationKey() {
            return "jcraft_additions.clientconfig.title";
        }

        @Override
        public void loadWorldConfig(Path worldConfigPath, Consumer<IModConfig> callback) throws IOException {
            callback.accept(this);
        }

        @Override
        public boolean isChanged() {
            // Compares the stored settings, not pending edits, against the defaults used in
            // getRoot: every boolean defaults to false, so any stored true, or controls other than
            // DEFAULT, reports a change.
            return JCraftAdditionsClientConfig.playRetiredOnPlayerDeath()
                    || JCraftAdditionsClientConfig.playRetiredOnStandKill()
                    || JCraftAdditionsClientConfig.kingCrimsonEnglishVa()
                    || JCraftAdditionsClientConfig.unusualParticleFeetOrigin()
                    || JCraftAdditionsClientConfig.starPlatinumTimestopControls() != StarPlatinumTimestopControls.DEFAULT;
        }

        @Override
        public void restoreDefaults() {
            // Writes defaults directly to the store without going through the value objects, so
            // value objects built earlier still hold their old initial values until cleanCache or
            // a new getRoot.
            JCraftAdditionsClientConfig.setPlayRetiredOnPlayerDeath(false);
            JCraftAdditionsClientConfig.setPlayRetiredOnStandKill(false);
            JCraftAdditionsClientConfig.setUnusualParticleFeetOrigin(false);
            JCraftAdditionsClientConfig.setKingCrimsonEnglishVa(false);
            AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(false);
            JCraftAdditionsClientConfig.setStarPlatinumTimestopControls(StarPlatinumTimestopControls.DEFAULT);
            // Sends the value read back from the store rather than the DEFAULT constant, so the
            // server gets whatever the setter actually kept.
            AdditionalSkinClientNetworking.syncStarPlatinumTimestopControls(JCraftAdditionsClientConfig.starPlatinumTimestopControls());
        }

        @Override
        public void startEditing() {
            // Reloads from disk so that value objects built afterwards capture current settings as
            // their initial values.
            JCraftAdditionsClientConfig.load();
        }

        @Override
        public void update(IConfigEntry root) {
            applyChangedValues(root);
        }

        @Override
        public IConfigEntry getRoot() {
            // Must run before the value objects are built, because each MutableConfigValue
            // constructor calls its getter once to fix its initial value.
            JCraftAdditionsClientConfig.load();
            List<IConfigEntry> values = new ArrayList<>();
            values.add(new ValueEntry(new BooleanConfigValue(
                    "play_retired_on_player_death",
                    "jcraft_additions.clientconfig.option.play_retired_on_player_death",
                    false,
                    JCraftAdditionsClientConfig::playRetiredOnPlayerDeath,
                    JCraftAdditionsClientConfig::setPlayRetiredOnPlayerDeath)));
            values.add(new ValueEntry(new BooleanConfigValue(
                    "play_retired_on_stand_kill",
                    "jcraft_additions.clientconfig.option.play_retired_on_stand_kill",
                    false,
                    JCraftAdditionsClientConfig::playRetiredOnStandKill,
                    JCraftAdditionsClientConfig::setPlayRetiredOnStandKill)));
            values.add(new ValueEntry(new BooleanConfigValue(
                    "king_crimson_english_va",
                    "jcraft_additions.clientconfig.option.king_crimson_english_va",
                    false,
                    JCraftAdditionsClientConfig::kingCrimsonEnglishVa,
                    enabled -> {
                        JCraftAdditionsClientConfig.setKingCrimsonEnglishVa(enabled);
                        AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(enabled);
                    })));
            values.add(new ValueEntry(new BooleanConfigValue(
                    "unusual_particle_feet_origin",
                    "jcraft_additions.clientconfig.option.unusual_particle_feet_origin",
                    false,
                    JCraftAdditionsClientConfig::unusualParticleFeetOrigin,
                    JCraftAdditionsClientConfig::setUnusualParticleFeetOrigin)));
            values.add(new ValueEntry(new EnumConfigValue<>(
                    "star_platinum_timestop_controls",
                    "jcraft_additions.clientconfig.option.star_platinum_timestop_controls",
                    StarPlatinumTimestopControls.DEFAULT,
                    JCraftAdditionsClientConfig::starPlatinumTimestopControls,
                    controls -> {
                        JCraftAdditionsClientConfig.setStarPlatinumTimestopControls(controls);
                        AdditionalSkinClientNetworking.syncStarPlatinumTimestopControls(
                                JCraftAdditionsClientConfig.starPlatinumTimestopControls());
                    },
                    StarPlatinumTimestopControls.class)));
            // Single root folder holding all five entries; a flat list like this is why recursion
            // in applyChangedValues goes only one level deep here.
            return new FolderEntry(true, "Client", "jcraft_additions.clientconfig.category.client", values);
        }

        /**
         * Depth-first walk: a null entry stops that branch, a leaf whose value is a
         * MutableConfigValue is applied and not descended into, and anything else has its children
         * visited. For example the root FolderEntry is not a leaf, so each of its five ValueEntry
         * children is applied in list order.
         */
        private static void applyChangedValues(IConfigEntry entry) {
            if (entry == null) {
                return;
            }
            if (entry.isLeaf() && entry.getValue() instanceof MutableConfigValue<?> value) {
                value.apply();
                return;
            }
            for (IConfigEntry child : entry.getChildren()) {
                applyChangedValues(child);
            }
        }
    }

    /**
     * Non-leaf node of the tree: it never carries a value or tooltip, and its children are fixed
     * at construction.
     */
    private static final class FolderEntry implements IConfigEntry {
        private final boolean root;
        private final String name;
        private final String translationKey;
        private final List<IConfigEntry> children;

        private FolderEntry(boolean root, String name, String translationKey, List<IConfigEntry> children) {
            this.root = root;
            this.name = name;
            this.translationKey = translationKey;
            // List.copyOf takes an unmodifiable snapshot, so later changes to the caller's list
            // don't reach the tree, and a null child throws here.
            this.children = List.copyOf(children);
        }

        @Override
        public List<IConfigEntry> getChildren() {
            return children;
        }

        @Override
        public boolean isRoot() {
            return root;
        }

        @Override
        public boolean isLeaf() {
            return false;
        }

        @Override
        public IConfigValue<?> getValue() {
            return null;
        }

        @Override
        public String getEntryName() {
            return name;
        }

        @Override
        public Component getTooltip() {
            return null;
        }

        @Override
        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * Keeps two copies of the setting: initialValue, read from the getter, and value, the pending
     * edit the screen sees through get and set. Nothing reaches the store until apply calls the
     * setter.
     */
    private abstract static class MutableConfigValue<T> implements IConfigValue<T> {
        private final String name;
        private final String translationKey;
        private final T defaultValue;
        private final Supplier<T> getter;
        private final Consumer<T> setter;
        private T initialValue;
        private T value;

        private MutableConfigValue(String name, String translationKey, T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.name = name;
            this.translationKey = translationKey;
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            this.initialValue = getter.get();
            this.value = initialValue;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public T getDefault() {
            return defaultValue;
        }

        @Override
        public void set(T value) {
            // Invalid input is dropped silently, leaving the previous pending value in place.
            if (isValid(value)) {
                this.value = value;
            }
        }

        @Override
        public boolean isDefault() {
            // Checks the pending edit, not the stored setting, against the default.
            return Objects.equals(value, defaultValue);
        }

        @Override
        public boolean isChanged() {
            // For example, initial false and pending true gives true; setting it back to false
            // makes this false again, so toggling twice writes nothing.
            return !Objects.equals(value, initialValue);
        }

        @Override
        public void restore() {
            // Only resets the pending edit; the store changes when apply later sees the
            // difference.
            this.value = defaultValue;
        }

        @Override
        public Component getComment() {
            return null;
        }

        @Override
        public String getTranslationKey() {
            return translationKey;
        }

        @Override
        public Component getValidationHint() {
            return null;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void cleanCache() {
            // Discards any pending edit by rereading the store, so initialValue and value match
            // again.
            this.initialValue = getter.get();
            this.value = initialValue;
        }

        @Override
        public boolean requiresWorldRestart() {
            return false;
        }

        @Override
        public boolean requiresGameRestart() {
            return false;
        }

        /**
         * Calls the setter only when the pending value differs from initialValue. Example: read
         * false, user picks true, isChanged is true, so setter receives true; an unchanged entry
         * skips the setter and its sync call.
         */
        private void apply() {
            if (isChanged()) {
                setter.accept(value);
            }
            // Rereads after writing so the next comparison starts from what the store actually
            // holds, not from what was requested.
            this.initialValue = getter.get();
            this.value = initialValue;
        }
    }

    /**
     * Only null is rejected, so either boolean is accepted by set.
     */
    private static final class BooleanConfigValue extends MutableConfigValue<Boolean> {
        private BooleanConfigValue(String name, String translationKey, boolean defaultValue, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            super(name, translationKey, defaultValue, getter, setter);
        }

        @Override
        public boolean isValid(Boolean value) {
            return value != null;
        }
    }

    /**
     * Exposes every constant of the enum class as a choice, and set accepts only those.
     */
    private static final class EnumConfigValue<E extends Enum<E>> extends MutableConfigValue<E> implements IAllowedEnums<E> {
        private final Set<E> allowedValues;

        private EnumConfigValue(String name, String translationKey, E defaultValue, Supplier<E> getter, Consumer<E> setter, Class<E> enumClass) {
            super(name, translationKey, defaultValue, getter, setter);
            // EnumSet.allOf lists every constant of enumClass, so no constant is left out of the
            // choices.
            this.allowedValues = Collections.unmodifiableSet(EnumSet.allOf(enumClass));
        }

        @Override
        public boolean isValid(E value) {
            return value != null && allowedValues.contains(value);
        }

        @Override
        public Set<E> getAllowedValues() {
            return allowedValues;
        }
    }
}
