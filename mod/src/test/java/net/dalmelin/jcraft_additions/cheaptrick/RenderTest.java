/*
 * Draws the Cheap Trick and nail entities on the client through the renderers registered for their
 * types, and checks what was drawn. Each test puts a one-bone baked model into AzBakedModelCache
 * under the geometry path it names and builds the renderer from its registered provider. It draws
 * into a fresh buffer source with a Spy pose stack, then checks how many buffers were requested,
 * which bones were rendered and the pose at the last push. The cache entry is set back to null in
 * a finally block, so other tests never see the stub model.
 */
package net.dalmelin.jcraft_additions.cheaptrick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBakedModelCache;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.entity.AzEntityRenderer;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Tests of the Cheap Trick and nail renderers. */
class RenderTest {
    static final Host H = Host.get();
    /**
     * Entities passed to m_146870_ after each test; client copies are listed here too.
     */
    final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void discard() {
        spawned.forEach(Entity::m_146870_);
        H.tick();
    }

    /** Records the pose (translation and x scale) in force whenever a bone is pushed. */
    static final class Spy extends PoseStack {
        /**
         * Translation of the current pose matrix at each m_85836_ call, in call order; tests read
         * the last entry.
         */
        final List<Vector3f> at = new ArrayList<>();
        /**
         * The matrix's m00 at the same calls, read by the nail test as the x scale.
         */
        final List<Float> scale = new ArrayList<>();

        @Override
        public void m_85836_() {
            // Reads before calling super, so what is recorded is the pose in force when the push
            // happens.
            at.add(m_85850_().m_252922_().getTranslation(new Vector3f()));
            scale.add(m_85850_().m_252922_().m00());
            super.m_85836_();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> AzEntityRenderer<T> renderer(EntityType<T> type) {
        // A type with no registered provider throws here. A renderer that is not an
        // AzEntityRenderer fails the cast on return.
        var provider = (EntityRendererProvider<T>) EntityRenderersEvent.registeredRenderers().get(type);
        EntityRenderer<T> renderer = provider.m_174009_(new EntityRendererProvider.Context(H.client));
        return (AzEntityRenderer<T>) renderer;
    }

    /**
     * Makes a client-level twin of a server entity: the entity is written to an NBT tag, a new
     * instance of the same type is made on the client level, the tag is loaded into it, and it is
     * added to that level.
     */
    static <T extends Entity> T copyOnClient(T entity) {
        @SuppressWarnings("unchecked")
        T copy = (T) entity.m_6095_().m_20615_(H.client.f_91073_);
        copy.m_20258_(entity.m_20240_(new CompoundTag()));
        H.client.f_91073_.m_7967_(copy);
        return copy;
    }

    /**
     * Renders one frame into a new buffer source and returns it, so callers can see in requested
     * how many buffers the render asked for.
     */
    static <T extends Entity> MultiBufferSource.BufferSource draw(AzEntityRenderer<T> renderer, T entity, Spy pose) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(entity, 0, 1, pose, buffers, 0);
        return buffers;
    }

    @Test
    void theCheapTrickIsDrawnAtItsHostsBackAndNotWhileItsHostIsInvisible() {
        ServerLevel level = H.server.m_129783_();
        ResourceLocation geo = new ResourceLocation("jcraft_additions", "geo/cheap_trick.geo.json");
        // Stub model with a single bone named body, so renderedBones has exactly one known name.
        AzBakedModelCache.put(geo, new AzBakedModel(List.of(new AzBone(null, "body"))));
        try {
            Mob host = EntityType.f_20501_.m_20615_(level);
            host.m_7678_(7000, 64, 0, 0, 0);
            spawned.add(host);
            level.m_7967_(host);
            // attachTo reports success. The curse entity is in the level after the next tick, and
            // it is found by its render host.
            assertTrue(CheapTrickEntity.attachTo(host));
            H.tick();
            CheapTrickEntity curse = (CheapTrickEntity) level.hostEntities().stream().filter(e -> e instanceof CheapTrickEntity c && c.getRenderHost() == host).findFirst().orElseThrow();
            // The host is copied first, so it is already in the client level when the curse copy
            // resolves its render host to the host copy.
            Mob hostCopy = copyOnClient(host);
            CheapTrickEntity curseCopy = copyOnClient(curse);
            spawned.add(hostCopy);
            spawned.add(curseCopy);
            assertEquals(hostCopy, curseCopy.getRenderHost());
            AzEntityRenderer<CheapTrickEntity> renderer = renderer(JCraftAdditionsRegistry.CHEAP_TRICK.get());

            // The host has walked on 2 blocks since the curse's last position reached the client.
            hostCopy.m_7678_(7002, 64, 0, 0, 0);
            Spy pose = new Spy();
            assertEquals(1, draw(renderer, curseCopy, pose).requested.size());
            assertEquals(List.of("body"), renderer.rendererPipeline().context().renderedBones().stream().map(AzBone::getName).toList());
            // The last pushed translation equals the host copy's 2-block move, so the curse is
            // placed from its host's current position. Depth 0 means every push was popped.
            assertEquals(new Vector3f(2, 0, 0), pose.at.get(pose.at.size() - 1));
            assertEquals(0, pose.depth());

            // Giving the server host the f_19609_ effect makes the curse's m_20145_ true after a
            // tick. The client copy was taken earlier, so its flag is set by hand to match.
            host.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19609_, 100));
            H.tick();
            assertTrue(curse.m_20145_());
            curseCopy.m_6842_(true);
            // With that flag set on the copy, the render requests no buffer at all.
            assertTrue(draw(renderer, curseCopy, new Spy()).requested.isEmpty());
        } finally {
            AzBakedModelCache.put(geo, null);
        }
    }

    @Test
    void theNailIsDrawnAtHalfSize() {
        ResourceLocation geo = new ResourceLocation("jcraft", "geo/fingernail.geo.json");
        AzBakedModelCache.put(geo, new AzBakedModel(List.of(new AzBone(null, "nail"))));
        try {
            // The nail is made directly on the client level; it needs no server twin to be drawn.
            Entity nail = JCraftAdditionsRegistry.NAIL.get().m_20615_(H.client.f_91073_);
            // The double cast turns the registry's type into EntityType<Entity> for the generic
            // renderer helper.
            AzEntityRenderer<Entity> renderer = renderer((EntityType<Entity>) (EntityType<?>) JCraftAdditionsRegistry.NAIL.get());
            Spy pose = new Spy();
            assertEquals(1, draw(renderer, nail, pose).requested.size());
            assertEquals(List.of("nail"), renderer.rendererPipeline().context().renderedBones().stream().map(AzBone::getName).toList());
            // An x scale of 0.5 at the last push means the nail model is drawn at half size.
            assertEquals(0.5F, pose.scale.get(pose.scale.size() - 1));
            assertEquals(0, pose.depth());
        } finally {
            AzBakedModelCache.put(geo, null);
        }
    }
}
