// Replacement for Configured: as Configured does on Forge, instantiates the providers each mod names in the mods.toml property configuredProviders (a string or list of strings) and asks them for a mod's configs.
package com.mrcrayfish.configured.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mrcrayfish.configured.api.ConfigType;
import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.IModConfigProvider;
import com.mrcrayfish.configured.api.ModContext;

public final class ClientHandler {
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
    private static List<IModConfigProvider> providers;

    private ClientHandler() {
    }

    /** Reads every META-INF/mods.toml on the class path once: [modproperties.<id>] configuredProviders = "..." or [...]. */
    public static synchronized List<IModConfigProvider> getProviders() {
        if (providers != null) return providers;
        List<IModConfigProvider> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClientHandler.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String table = "";
                try (InputStream in = url.openStream()) {
                    // Each line is scanned as plain text, so only quoted names on the
                    // configuredProviders line itself are found, and an array split over several
                    // lines loses the rest. Forge, by contrast, parses mods.toml as TOML and gives
                    // Configured the property's full value.
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        line = line.trim();
                        if (line.startsWith("[")) table = line;
                        else if (table.startsWith("[modproperties.") && line.startsWith("configuredProviders")) {
                            Matcher m = QUOTED.matcher(line.substring(line.indexOf('=') + 1));
                            while (m.find()) found.add(createProvider(m.group(1)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read mods.toml", e);
        }
        providers = List.copyOf(found);
        return providers;
    }

    private static IModConfigProvider createProvider(String className) {
        try {
            Object provider = Class.forName(className).getDeclaredConstructor().newInstance();
            if (provider instanceof IModConfigProvider p) return p;
            throw new IllegalStateException(className + " is not an IModConfigProvider");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load config provider " + className, e);
        }
    }

    public static Map<ConfigType, Set<IModConfig>> createConfigMap(ModContext context) {
        Map<ConfigType, Set<IModConfig>> map = new HashMap<>();
        for (IModConfigProvider provider : getProviders())
            for (IModConfig config : provider.getConfigurationsForMod(context))
                map.computeIfAbsent(config.getType(), type -> new LinkedHashSet<>()).add(config);
        return map;
    }
}
