// Host (Forge's and Minecraft's part of the start): boots the mod as Forge does and runs an integrated server and client.
package stubhost;

import com.mojang.authlib.GameProfile;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.platform.forge.EventBuses;
import net.dalmelin.jcraft.JCraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Host {
    public static final String USERNAME = "Steve";
    private static Host instance;

    public final IEventBus modBus;
    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;

    /** Boots once per JVM: loaded mod ids come from the comma-separated setting host.mods. */
    public static synchronized Host get() {
        if (instance == null) {
            try {
                instance = new Host();
            } catch (Exception e) {
                throw new IllegalStateException("boot failed", e);
            }
        }
        return instance;
    }

    private Host() throws Exception {
        Set<String> others = new HashSet<>(Arrays.asList(System.getProperty("host.mods", "").split(",")));
        others.remove("");
        Platform.setLoadedMods(others);
        Platform.setConfigFolder(Paths.get(System.getProperty("host.config", "run/config")));

        List<ScannedClass> scanned = scanMod();
        client = new Minecraft();
        modBus = FMLJavaModLoadingContext.newModEventBus();
        // JCraft, the base mod, loads first; both mods' deferred registers listen on this bus.
        EventBuses.registerModEventBus("jcraft", modBus);
        JCraft.init();
        Object constructed = null;
        for (ScannedClass c : scanned) {
            if (c.modId != null) {
                ModLoadingContext.get().setActiveContainer(c.modId);
                constructed = Class.forName(c.name).getDeclaredConstructor().newInstance();
            }
        }
        if (constructed == null) {
            throw new IllegalStateException("no @Mod class found");
        }
        for (ScannedClass c : scanned) {
            // Only MOD-bus subscribers whose dists are empty or include CLIENT are registered,
            // whereas Forge also registers FORGE-bus subscribers on its global event bus.
            if (c.subscriber && c.modBus && (c.dists.isEmpty() || c.dists.contains(Dist.CLIENT.name()))) {
                modBus.register(Class.forName(c.name));
            }
        }
        // Sounds first: item suppliers resolve the sounds they play.
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(BuiltInRegistries.registryKeysInOrder());
        keys.remove(Registries.f_256840_);
        keys.add(0, Registries.f_256840_);
        for (ResourceKey<? extends Registry<?>> key : keys) {
            modBus.post(new RegisterEvent(key));
        }
        postSetup(new FMLCommonSetupEvent());
        postSetup(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent());
        RegisterParticleProvidersEvent.registeredSpriteSets().forEach(client.f_91061_::registerSpriteSet);
        modBus.post(new RegisterKeyMappingsEvent());
        Set<ResourceLocation> additionalModels = new LinkedHashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(additionalModels));
        for (ResourceLocation model : additionalModels) {
            client.m_91304_().hostBake((ModelResourceLocation) model);
        }

        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        // The command build context goes in as null here, where the game hands this event a real
        // CommandBuildContext.
        CommandRegistrationEvent.EVENT.invoker().register(server.m_129892_().m_82094_(), null, Commands.CommandSelection.INTEGRATED);

        ServerLevel overworld = server.m_129783_();
        // The UUID is hashed from the bare name, while vanilla's offline UUID hashes
        // "OfflinePlayer:" plus the name, so the two differ.
        player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes(USERNAME.getBytes()), USERNAME));
        // Single player with cheats on: the player is an operator.
        player.setPermissionLevel(4);
        server.m_6846_().placeNewPlayer(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        ClientLevel clientLevel = new ClientLevel();
        LocalPlayer local = new LocalPlayer(clientLevel, player.m_36316_());
        client.f_91073_ = clientLevel;
        client.f_91074_ = local;
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(local);
        tick();
    }

    /**
     * Mods get each setup event one after another on this thread, where Forge dispatches it to
     * mods in parallel; queued work then runs at once, before the next event is posted.
     */
    private void postSetup(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    /** One game tick: the server's packets and tick, then the client's. */
    public void tick() {
        NetworkManager.processServerbound();
        TickEvent.SERVER_PRE.invoker().tick(server);
        server.tickServer();
        TickEvent.SERVER_POST.invoker().tick(server);
        NetworkManager.processClientbound();
        ClientTickEvent.CLIENT_PRE.invoker().tick(client);
        client.tick();
        if (client.f_91073_ != null) {
            ClientTickEvent.CLIENT_LEVEL_POST.invoker().tick(client.f_91073_);
        }
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Runs a console line as the player's command; returns what it printed. */
    public List<String> command(String line) {
        List<String> out = new ArrayList<>();
        CommandSourceStack source = player.m_20203_();
        int before = player.receivedMessages().size();
        server.m_129892_().m_230957_(source, line.startsWith("/") ? line.substring(1) : line);
        tick();
        for (Component message : player.receivedMessages().subList(before, player.receivedMessages().size())) {
            out.add(message.getString());
        }
        return out;
    }

    private record ScannedClass(String name, String modId, boolean subscriber, boolean modBus, List<String> dists) {
    }

    /** Forge's annotation scan: the @Mod class and the @Mod.EventBusSubscriber classes of the jar or folder that holds mods.toml. */
    private static List<ScannedClass> scanMod() throws IOException {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("META-INF/mods.toml not on the class path");
        }
        List<ScannedClass> found = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (JarEntry entry : jar.stream().toList()) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            scan(in.readAllBytes(), found);
                        }
                    }
                }
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (Exception e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    scan(Files.readAllBytes(file), found);
                }
            }
        }
        return found;
    }

    private static void scan(byte[] bytes, List<ScannedClass> found) {
        String[] modId = {null};
        boolean[] subscriber = {false, false};
        List<String> dists = new ArrayList<>();
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                boolean mod = descriptor.equals("Lnet/minecraftforge/fml/common/Mod;");
                boolean sub = descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
                if (!mod && !sub) {
                    return null;
                }
                subscriber[0] |= sub;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (mod && name.equals("value")) {
                            modId[0] = (String) value;
                        }
                    }

                    @Override
                    public void visitEnum(String name, String descriptor, String value) {
                        if (name.equals("bus")) {
                            subscriber[1] = value.equals("MOD");
                        }
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String d, String value) {
                                dists.add(value);
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        if (modId[0] != null || subscriber[0]) {
            found.add(new ScannedClass(reader.getClassName().replace('/', '.'), modId[0], subscriber[0], subscriber[1], dists));
        }
    }
}
