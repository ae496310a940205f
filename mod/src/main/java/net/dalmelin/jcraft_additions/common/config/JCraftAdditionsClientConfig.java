/*
 * Keeps this mod's client settings in a JSON file in the platform config folder, holding them in
 * one lazily created static Data instance. The first access loads the file and then writes it
 * back, so a missing or partial file ends up complete. Each getter reads the shared instance, and
 * each setter changes one field and rewrites the whole file at once. Read and write errors are
 * swallowed, so callers always get a value.
 */
package net.dalmelin.jcraft_additions.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopControls;

public final class JCraftAdditionsClientConfig {
    /**
     * Pretty printing keeps the saved file readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Platform.getConfigFolder().resolve("jcraft_additions-client.json");

    private static Data data;

    private JCraftAdditionsClientConfig() {}

    public static void load() {
        // Guard so only the first call reads from disk; data() also routes here while the instance
        // is still null.
        if (data != null) {
            return;
        }

        // The assignment must come before save(), because save() reads through data(), which would
        // call load() again while data is still null.
        data = read();
        save();
    }

    public static boolean playRetiredOnPlayerDeath() {
        return data().playRetiredOnPlayerDeath;
    }

    public static boolean playRetiredOnStandKill() {
        return data().playRetiredOnStandKill;
    }

    public static boolean kingCrimsonEnglishVa() {
        return data().kingCrimsonEnglishVa;
    }

    public static boolean unusualParticleFeetOrigin() {
        return data().unusualParticleFeetOrigin;
    }

    public static StarPlatinumTimestopControls starPlatinumTimestopControls() {
        StarPlatinumTimestopControls controls = data().starPlatinumTimestopControls;
        // A file containing an explicit null for this field gives Gson a null here, so the default
        // is returned instead.
        return controls == null ? StarPlatinumTimestopControls.DEFAULT : controls;
    }

    public static void setPlayRetiredOnPlayerDeath(boolean playRetiredOnPlayerDeath) {
        data().playRetiredOnPlayerDeath = playRetiredOnPlayerDeath;
        save();
    }

    public static void setPlayRetiredOnStandKill(boolean playRetiredOnStandKill) {
        data().playRetiredOnStandKill = playRetiredOnStandKill;
        save();
    }

    public static void setKingCrimsonEnglishVa(boolean kingCrimsonEnglishVa) {
        data().kingCrimsonEnglishVa = kingCrimsonEnglishVa;
        save();
    }

    public static void setUnusualParticleFeetOrigin(boolean unusualParticleFeetOrigin) {
        data().unusualParticleFeetOrigin = unusualParticleFeetOrigin;
        save();
    }

    public static void setStarPlatinumTimestopControls(StarPlatinumTimestopControls controls) {
        // Null is replaced with the default, so the stored field and the saved file never hold
        // null from this path.
        data().starPlatinumTimestopControls = controls == null ? StarPlatinumTimestopControls.DEFAULT : controls;
        save();
    }

    private static Data data() {
        if (data == null) {
            load();
        }

        return data;
    }

    private static Data read() {
        if (!Files.exists(PATH)) {
            return new Data();
        }

        try (Reader reader = Files.newBufferedReader(PATH)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // Gson returns null for empty input, so an empty file is treated like a missing one.
            return loaded == null ? new Data() : loaded;
        } catch (IOException | JsonParseException ignored) {
            return new Data();
        }
    }

    private static void save() {
        try {
            // Creates the config folder if needed; on an IO failure the in-memory value stays
            // changed while the file does not.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data(), writer);
            }
        } catch (IOException ignored) {
        }
    }

    private static final class Data {
        private boolean playRetiredOnPlayerDeath;
        private boolean playRetiredOnStandKill;
        private boolean kingCrimsonEnglishVa;
        private boolean unusualParticleFeetOrigin;
        /**
         * Gson builds Data through this no-arg form, so fields absent from the JSON keep these
         * initial values.
         */
        private StarPlatinumTimestopControls starPlatinumTimestopControls = StarPlatinumTimestopControls.DEFAULT;
    }
}
