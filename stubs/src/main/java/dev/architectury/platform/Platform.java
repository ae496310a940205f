// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Platform {
    private static final Set<String> LOADED_MODS = new LinkedHashSet<>();
    private static Path configFolder = Paths.get("config");
    private static Env env = Env.CLIENT;

    private Platform() {
    }

    public static boolean isForge() { return true; }
    public static boolean isFabric() { return false; }
    public static boolean isMinecraftForge() { return true; }

    public static boolean isModLoaded(String id) {
        synchronized (LOADED_MODS) {
            return LOADED_MODS.contains(id);
        }
    }

    public static Path getConfigFolder() { return configFolder; }
    public static Env getEnvironment() { return env; }

    public static void setLoadedMods(Set<String> ids) {
        synchronized (LOADED_MODS) {
            LOADED_MODS.clear();
            LOADED_MODS.addAll(ids);
        }
    }

    public static Set<String> getLoadedMods() {
        synchronized (LOADED_MODS) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(LOADED_MODS));
        }
    }

    public static void setConfigFolder(Path folder) { configFolder = folder; }
    public static void setEnvironment(Env environment) { env = environment; }
}
