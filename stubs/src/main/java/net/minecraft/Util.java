// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Util {
    private static final List<String> OPENED_URIS = Collections.synchronizedList(new ArrayList<>());

    private Util() {}

    /**
     * Fixed LINUX; Minecraft detects the host system.
     */
    public static OS m_137581_() { return OS.LINUX; }

    public static List<String> openedUris() { return OPENED_URIS; }

    public enum OS {
        LINUX,
        SOLARIS,
        WINDOWS,
        OSX,
        UNKNOWN;

        /**
         * Only records the URI; Minecraft opens it.
         */
        public void m_137648_(URI uri) { OPENED_URIS.add(uri.toString()); }

        public void m_137646_(String uri) {
            try {
                m_137648_(new URI(uri));
            } catch (java.net.URISyntaxException e) {
                throw new IllegalArgumentException("Couldn't open uri '" + uri + "'", e);
            }
        }
    }
}
