// Stand-in for Minecraft 1.20.1 (host): keeps particle providers, creates, records and ticks particles; nothing is drawn.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("minecraft", "textures/atlas/particles.png");

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> live = new ArrayList<>();
    /**
     * Keeps every particle ever added, dead ones too, which the real engine has no list for.
     */
    public final List<Particle> added = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public void registerSpriteSet(ParticleType<?> type, SpriteParticleRegistration<?> registration) {
        providers.put(type, registration.create(new MutableSpriteSet(type)));
    }

    public ParticleProvider<?> provider(ParticleType<?> type) {
        return providers.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Minecraft minecraft = Minecraft.m_91087_();
        if (provider == null || minecraft == null || minecraft.f_91073_ == null) return null;
        Particle particle = provider.m_6966_(options, minecraft.f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) add(particle);
        return particle;
    }

    public void add(Particle particle) {
        added.add(particle);
        // Goes live at once with no cap, whereas the real engine queues new particles until the
        // next tick and caps each render type.
        live.add(particle);
    }

    public List<Particle> live() { return live; }

    public void tick() {
        for (Particle particle : new ArrayList<>(live)) {
            particle.m_5989_();
            if (!particle.m_107276_()) live.remove(particle);
        }
    }

    static final class MutableSpriteSet implements SpriteSet {
        private final ParticleType<?> type;
        private List<TextureAtlasSprite> sprites;

        MutableSpriteSet(ParticleType<?> type) {
            this.type = type;
        }

        private List<TextureAtlasSprite> sprites() {
            // Sprites load lazily from classpath JSON on first use, whereas the real engine reads
            // them from resource packs on reload.
            if (sprites == null) sprites = load(type);
            return sprites;
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            List<TextureAtlasSprite> all = sprites();
            return all.get(age * (all.size() - 1) / lifetime);
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            List<TextureAtlasSprite> all = sprites();
            return all.get(random.m_188503_(all.size()));
        }
    }

    private static List<TextureAtlasSprite> load(ParticleType<?> type) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
        if (id == null) {
            sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, new ResourceLocation("minecraft", "missingno")));
            return sprites;
        }
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (json.has("textures")) {
                    for (JsonElement texture : json.getAsJsonArray("textures")) {
                        sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, new ResourceLocation(texture.getAsString())));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad particle description " + path, e);
        }
        if (sprites.isEmpty()) {
            sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, id));
        }
        return sprites;
    }
}
