// Stand-in for Minecraft 1.20.1 (host): reads one pack root ("assets" or "data") from the class path, only the members this mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * Serves resources from the class path under one root ("assets" unless another is given) rather
 * than from a list of packs as the game's class does; m_7187_ collects namespace folder names from
 * jars and directories, and m_213713_ returns the first class-path match.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final String root;
    private final ClassLoader loader;

    public MultiPackResourceManager() { this("assets"); }

    public MultiPackResourceManager(String root) {
        this.root = root;
        this.loader = MultiPackResourceManager.class.getClassLoader();
    }

    @Override public Set<String> m_7187_() {
        Set<String> namespaces = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry e : jar.stream().toList()) {
                            String name = e.getName();
                            if (name.startsWith(root + "/") && name.length() > root.length() + 1) {
                                String rest = name.substring(root.length() + 1);
                                int slash = rest.indexOf('/');
                                if (slash > 0) namespaces.add(rest.substring(0, slash));
                            }
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> children = Files.list(dir)) {
                        children.filter(Files::isDirectory).forEach(p -> namespaces.add(p.getFileName().toString()));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot list " + root + " namespaces", e);
        }
        return namespaces;
    }

    @Override public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = loader.getResource(root + "/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(location.m_135827_(), url));
    }
}
