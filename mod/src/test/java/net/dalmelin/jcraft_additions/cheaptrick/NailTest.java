/*
 * Checks the nail projectile end to end on one server level. Each test summons nails by command at
 * its own fixed position, sets their motion, and advances by whole ticks. It then asserts on the
 * nail's position, its m_213877_ flag, the struck entity's health and damage type, and the
 * particles sent to clients. After every test, each entity recorded in spawned is passed to
 * m_146870_ and one more tick runs, so the next test starts from the same level.
 */
package net.dalmelin.jcraft_additions.cheaptrick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft_additions.client.particle.NailTrailParticle;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Tests of the nail projectile and its trail. */
class NailTest {
    static final Host H = Host.get();
    /**
     * Entities a test created, handed to m_146870_ by the after-each hook. Tests add each entity
     * as soon as it exists, so it is still cleaned up if a later assertion fails.
     */
    final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void discard() {
        spawned.forEach(Entity::m_146870_);
        H.tick();
    }

    NailProjectile summon(double x, double y, double z, Vec3 motion) {
        ServerLevel level = H.server.m_129783_();
        H.command("/summon jcraft:nail " + x + " " + y + " " + z);
        // The new nail is found by exact position equality, so callers must summon at a point
        // where no other live nail sits. orElseThrow fails the test if nothing matches.
        NailProjectile nail = (NailProjectile) level.hostEntities().stream()
                .filter(e -> e instanceof NailProjectile && e.m_20182_().equals(new Vec3(x, y, z))).findFirst().orElseThrow();
        spawned.add(nail);
        // The shooter gives it its speed.
        nail.m_20256_(motion);
        return nail;
    }

    @Test
    void aNailFliesStraightHurtsTheFirstLivingEntityItHitsThenGoesAndLeavesATrail() {
        ServerLevel level = H.server.m_129783_();
        Mob zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_7678_(6008, 64, 0, 0, 0);
        spawned.add(zombie);
        level.m_7967_(zombie);
        // Particles already sent are counted first, so the trail check below looks only at those
        // produced after this point.
        int sent = level.sentParticles().size();
        NailProjectile nail = summon(6000, 64.5, 0, new Vec3(1, 0, 0));
        H.tick(3);
        // Starting at x 6000 with motion (1, 0, 0), three ticks put the nail at 6003, and y stays
        // at 64.5, so it flies straight.
        assertEquals(6003, nail.m_20185_(), 0.05);
        assertEquals(64.5, nail.m_20186_());
        var trail = level.sentParticles().subList(sent, level.sentParticles().size()).stream()
                .filter(p -> p.particle() == JCraftAdditionsRegistry.NAIL_TRAIL.get()).toList();
        // At least three trail particles, each on the nail's line (y 64.5, z 0) and behind its
        // current x.
        assertTrue(trail.size() >= 3 && trail.stream().allMatch(p -> p.y() == 64.5 && p.z() == 0 && p.x() < 6003));
        // Five more ticks bring the nail to x 6008, where the zombie stands. After the hit,
        // m_213877_ is true and the zombie's health is 16, with the STAND damage type as its last
        // damage.
        H.tick(5);
        assertTrue(nail.m_213877_());
        assertEquals(16, zombie.m_21223_(), 1e-6);
        assertTrue(zombie.m_21225_().m_276093_(net.dalmelin.jcraft.common.entity.damage.JDamageSources.STAND));

        // The client draws each trail particle the server sends with the mod's provider.
        var p = trail.get(0);
        // The first sent particle is replayed on the client level, so the mod's client provider
        // builds it. Twelve ticks later it is no longer live.
        H.client.f_91073_.m_7106_(p.particle(), p.x(), p.y(), p.z(), p.dx(), p.dy(), p.dz());
        List<Particle> added = H.client.f_91061_.added;
        Particle particle = added.get(added.size() - 1);
        assertTrue(particle instanceof NailTrailParticle);
        H.tick(12);
        assertFalse(H.client.f_91061_.live().contains(particle));
    }

    @Test
    void aNailEndsOnABlockAndAfter200Ticks() {
        ServerLevel level = H.server.m_129783_();
        // A block at x 6005 lies in the path. At x 6003, after 3 ticks, the nail has not ended; by
        // 7 ticks it has.
        BlockPos wall = new BlockPos(6005, 64, 50);
        level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        try {
            NailProjectile nail = summon(6000, 64.5, 50.5, new Vec3(1, 0, 0));
            H.tick(3);
            assertFalse(nail.m_213877_());
            H.tick(4);
            assertTrue(nail.m_213877_());
        } finally {
            level.m_46597_(wall, Blocks.f_50016_.m_49966_());
        }
        // With zero motion, only age can end the nail: 199 ticks after summoning it is still
        // there, and the 200th tick ends it.
        NailProjectile idle = summon(6000, 64.5, 80, Vec3.f_82478_);
        // The summon command ran the first tick.
        H.tick(198);
        assertFalse(idle.m_213877_());
        H.tick();
        assertTrue(idle.m_213877_());
    }
}
