// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Language {
    private static volatile Language instance;

    private final Map<String, String> table;

    public Language(Map<String, String> table) {
        this.table = table;
    }

    public static Language m_128107_() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    /**
     * Values are stored exactly as written, whereas Minecraft rewrites %d and %f style format
     * specifiers to %s when it loads its language file.
     */
    private static Language loadDefault() {
        Map<String, String> table = new HashMap<>();
        Set<URL> urls = new LinkedHashSet<>();
        for (ClassLoader cl : new ClassLoader[]{ClassLoader.getSystemClassLoader(), Thread.currentThread().getContextClassLoader(), Language.class.getClassLoader()}) {
            if (cl == null) continue;
            try {
                Enumeration<URL> roots = cl.getResources("assets");
                for (URL root : Collections.list(roots)) urls.addAll(langFiles(root));
            } catch (Exception ignored) {
            }
        }
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            try {
                java.io.File f = new java.io.File(entry);
                if (f.isDirectory()) {
                    java.io.File assets = new java.io.File(f, "assets");
                    if (assets.isDirectory()) urls.addAll(langFiles(assets.toURI().toURL()));
                } else if (f.isFile()) {
                    urls.addAll(langFiles(new URL("jar:" + f.toURI().toURL() + "!/assets")));
                }
            } catch (Exception ignored) {
            }
        }
        for (URL url : urls) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (e.getValue().isJsonPrimitive()) table.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                System.err.println("Language: could not read " + url + ": " + e);
            }
        }
        return new Language(table);
    }

    private static Set<URL> langFiles(URL assetsRoot) throws Exception {
        Set<URL> out = new LinkedHashSet<>();
        String s = assetsRoot.toString();
        if (s.startsWith("file:")) {
            java.io.File[] namespaces = new java.io.File(assetsRoot.toURI()).listFiles();
            if (namespaces != null)
                for (java.io.File ns : namespaces) {
                    java.io.File f = new java.io.File(ns, "lang/en_us.json");
                    if (f.isFile()) out.add(f.toURI().toURL());
                }
        } else if (s.startsWith("jar:")) {
            String jarPath = s.substring(4, s.indexOf("!/"));
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(new java.io.File(new URL(jarPath).toURI()))) {
                for (java.util.zip.ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.startsWith("assets/") && n.endsWith("/lang/en_us.json") && n.split("/").length == 4)
                        out.add(new URL("jar:" + jarPath + "!/" + n));
                }
            }
        }
        return out;
    }

    public String m_118919_(String key, String fallback) { return table.getOrDefault(key, fallback); }
}
