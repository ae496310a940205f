// Host (Forge's part): applies the mod's mixins at class load through sponge-mixin.
package stubhost.agent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Java agent that boots Mixin the way Forge's launcher would and hands every loaded class to the
 * Mixin transformer.
 *
 * -Dstubhost.mixin.check=true turns on mixin.debug.countInjections: every injection that finds
 * fewer targets than it expects (require = 0 included) is listed as an error, and the VM goes on.
 * Otherwise a transformer error halts the VM.
 */
public final class MixinAgent {
    public static final String MANIFEST_ATTRIBUTE = "MixinConfigs";
    private static final String[] SKIPPED_PREFIXES = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
            "stubhost/agent/", "org/junit/", "org/apache/maven/", "org/opentest4j/", "com/google/gson/",
            "org/jetbrains/", "it/unimi/dsi/", "io/netty/", "org/lwjgl/", "org/joml/"
    };

    private static volatile boolean booted;
    private static final List<String> CONFIGS = new ArrayList<>();

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        // The agent argument is not read, so configs come only from the MixinConfigs attributes of
        // manifests.
        boot(instrumentation);
    }

    private static synchronized void boot(Instrumentation instrumentation) {
        if (booted) {
            return;
        }
        boolean check = Boolean.getBoolean("stubhost.mixin.check");
        if (check) {
            System.setProperty("mixin.debug.countInjections", "true");
        }
        boolean halt = !check;
        if (System.getProperty("mixin.service") == null) {
            System.setProperty("mixin.service", AgentMixinService.class.getName());
        }

        MixinBootstrap.init();
        for (String config : findConfigs()) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        AgentMixinService service = AgentMixinService.instance();
        if (service == null) {
            throw new IllegalStateException("Mixin did not pick " + AgentMixinService.class.getName()
                    + " as its service; check META-INF/services and -Dmixin.service");
        }
        service.gotoDefaultPhase();
        // The side is always CLIENT, whatever side the game would run as.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);

        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new Transformer(transformer, service, halt));
        booted = true;
        System.err.println("[MixinAgent] Mixin booted, side CLIENT, configs " + CONFIGS
                + (check ? ", countInjections on" : "") + (halt ? "" : ", errors do not halt"));
    }

    /**
     * Like Forge: the MixinConfigs attribute of every META-INF/MANIFEST.MF on the class path,
     * comma separated; plus configs named by the agent argument or stubhost.mixin.configs.
     */
    static Set<String> findConfigs() {
        Set<String> configs = new LinkedHashSet<>();
        try {
            Enumeration<URL> manifests = ClassLoader.getSystemResources("META-INF/MANIFEST.MF");
            while (manifests.hasMoreElements()) {
                URL url = manifests.nextElement();
                try (InputStream in = url.openStream()) {
                    String value = new Manifest(in).getMainAttributes().getValue(MANIFEST_ATTRIBUTE);
                    addNames(configs, value);
                } catch (IOException e) {
                    System.err.println("[MixinAgent] cannot read " + url + ": " + e);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list manifests", e);
        }
        return configs;
    }

    private static void addNames(Set<String> configs, String value) {
        if (value == null) {
            return;
        }
        for (String name : value.split(",")) {
            if (!name.isBlank()) {
                configs.add(name.trim());
            }
        }
    }

    static boolean skipped(String internalName) {
        for (String prefix : SKIPPED_PREFIXES) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static final class Transformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;
        private final AgentMixinService service;
        private final boolean halt;

        Transformer(IMixinTransformer transformer, AgentMixinService service, boolean halt) {
            this.transformer = transformer;
            this.service = service;
            this.halt = halt;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            // Bootstrap-loader classes (null loader), redefinitions and skipped packages get null
            // back, which leaves their bytes unchanged.
            if (className == null || loader == null || redefined != null || skipped(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                return result == bytes ? null : result;
            } catch (Throwable t) {
                System.err.println("[MixinAgent] transforming " + name + " failed:");
                t.printStackTrace(System.err);
                if (halt) {
                    System.err.println("[MixinAgent] halting the VM");
                    System.err.flush();
                    // halt ends the VM at once with status 70, without running shutdown hooks.
                    Runtime.getRuntime().halt(70);
                }
                return null;
            } finally {
                // The class is marked loaded even when the transform failed or returned the bytes
                // unchanged.
                service.markLoaded(name);
            }
        }
    }
}
