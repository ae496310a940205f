// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.platform;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Platform {
    private static final Set<String> LOADED_MODS = new LinkedHashSet<>();
    private static Path configFolder = Paths.get("config");

    private Platform() {
    }

    public static boolean isForge() { return true; }

    /**
     * Checks only ids passed to setLoadedMods, not the mod loader as Architectury does.
     */
    public static boolean isModLoaded(String id) {
        synchronized (LOADED_MODS) {
            return LOADED_MODS.contains(id);
        }
    }

    public static Path getConfigFolder() { return configFolder; }

    public static void setLoadedMods(Set<String> ids) {
        synchronized (LOADED_MODS) {
            LOADED_MODS.clear();
            LOADED_MODS.addAll(ids);
        }
    }

    public static void setConfigFolder(Path folder) { configFolder = folder; }
}
