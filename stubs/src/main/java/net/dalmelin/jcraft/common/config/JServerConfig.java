// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.serverconfig.BooleanOption;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.serverconfig.FloatOption;
import net.dalmelin.jcraft.api.serverconfig.IntOption;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public final class JServerConfig {
    public static final String FILE_NAME = "jcraft-server.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final ResourceLocation STANDS = JCraft.id("stands");
    private static final ResourceLocation SPAWNING = JCraft.id("spawning");

    public static final BooleanOption WS_STEAL_STANDS_FROM_PLAYERS = new BooleanOption(JCraft.id("ws_steal_stands_from_players"), STANDS, true);
    public static final BooleanOption DROP_STAND_DISC_ON_DEATH = new BooleanOption(JCraft.id("drop_stand_disc_on_death"), STANDS, true);
    public static final BooleanOption EXCLUSIVE_STANDS = new BooleanOption(JCraft.id("exclusive_stands"), STANDS, false);
    public static final IntOption TIME_STOP_RANGE = new IntOption(JCraft.id("time_stop_range"), STANDS, 128, 1, 1024);
    public static final FloatOption STAND_USER_SPAWN_CHANCE = new FloatOption(JCraft.id("stand_user_spawn_chance"), SPAWNING, 0.05F, 0.0F, 1.0F);

    private JServerConfig() {
    }

    /** Loads the saved file for every option created so far; add-ons call it again after creating theirs. */
    public static void init() {
        load();
    }

    public static Path getConfigFile() {
        return Platform.getConfigFolder().resolve(FILE_NAME);
    }

    public static void load() {
        Path folder = Platform.getConfigFolder();
        if (folder == null) return;
        Path file = folder.resolve(FILE_NAME);
        if (!Files.isRegularFile(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonElement json = JsonParser.parseReader(reader);
            if (json != null && json.isJsonObject()) fromJson(json.getAsJsonObject());
        } catch (IOException | RuntimeException ignored) {
        }
    }

    public static void save() {
        try {
            if (Platform.getConfigFolder() == null) return;
            Path file = getConfigFile();
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(toJson(), writer);
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    public static JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (Map.Entry<ResourceLocation, ConfigOption<?>> e : ConfigOption.getOptions().entrySet()) {
            json.add(e.getKey().toString(), e.getValue().toJson());
        }
        return json;
    }

    public static void fromJson(JsonObject json) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            ResourceLocation key = ResourceLocation.m_135820_(e.getKey());
            ConfigOption<?> option = key == null ? null : ConfigOption.getOption(key);
            if (option == null) continue;
            try {
                option.fromJson(e.getValue());
            } catch (RuntimeException ignored) {
            }
        }
    }

    public static FriendlyByteBuf writeOptions(FriendlyByteBuf buf, Collection<?> options) {
        buf.m_130130_(options.size());
        for (Object o : options) {
            ConfigOption<?> option = (ConfigOption<?>) o;
            buf.m_130085_(option.getKey());
            option.write(buf);
        }
        return buf;
    }

    public static List<ConfigOption<?>> readOptions(FriendlyByteBuf buf) {
        List<ConfigOption<?>> changed = new ArrayList<>();
        int count = buf.m_130242_();
        for (int i = 0; i < count; i++) {
            ResourceLocation key = buf.m_130281_();
            ConfigOption<?> option = ConfigOption.getOption(key);
            if (option == null) break;
            option.read(buf);
            changed.add(option);
        }
        return changed;
    }
}
