/*
 * Drives the Cheap Trick curse through the running Host and checks it from outside, reading its
 * state back from its save data (Host, KillTarget, KillSequenceTicks, AnimationState, Vulnerable).
 * Each test spawns its mobs around X at its own z so hosts and viewers of different tests stay
 * apart, records them in spawned, and discard removes them and every remaining curse after each
 * test. Time advances only through H.tick, and several checks hang on exact counts: about 30 ticks
 * to settle after attaching, the host's death when the kill counter reaches 57 and the move to the
 * viewer at 64.
 */
package net.dalmelin.jcraft_additions.cheaptrick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import dev.architectury.event.events.common.EntityEvent;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.common.entity.damage.JDamageSources;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Tests of the Cheap Trick curse's spawn roll, life, death, time stop and saving. */
class CheapTrickTest {
    /**
     * Shared by every test in the class, so anything a test leaves in its levels survives into the
     * next test unless discard removes it.
     */
    static final Host H = Host.get();
    /**
     * Start x for the mobs; the tests keep apart through distinct z values (0, 10, 40, 120, 160
     * and on).
     */
    static final double X = 5000;
    /**
     * Tag the spawn roll leaves on each mob it has rolled for, cursed or not.
     */
    static final String ROLL = "jcraft_additions.cheap_trick_spawn_roll";
    final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void discard() {
        // Mobs first, then any curse still in the level, including ones the spawn roll attached on
        // its own, then one tick so the next test starts after they are gone.
        spawned.forEach(Entity::m_146870_);
        curses(H.server.m_129783_()).forEach(Entity::m_146870_);
        H.tick();
    }

    <T extends Mob> T mob(EntityType<T> type, Level level, double x, double z, float yaw) {
        // Placed at y 64 with the given body yaw and no pitch, and recorded in spawned before it
        // is added, so it is discarded even if adding it runs the roll and attaches a curse.
        T mob = type.m_20615_(level);
        mob.m_7678_(x, 64, z, yaw, 0);
        spawned.add(mob);
        level.m_7967_(mob);
        return mob;
    }

    static List<CheapTrickEntity> curses(Level level) {
        // Removed curses are left out, as they stay in the entity list until the level drops them.
        return level.hostEntities().stream().filter(e -> e instanceof CheapTrickEntity && !e.m_213877_()).map(e -> (CheapTrickEntity) e).toList();
    }

    static CheapTrickEntity curseOf(LivingEntity host) {
        // A curse is matched to its host through the UUID saved under Host; a curse without that
        // key gives null and never matches, and null is returned when no curse matches.
        return curses(host.m_9236_()).stream().filter(c -> host.m_20148_().equals(nbt(c).m_128403_("Host") ? nbt(c).m_128342_("Host") : null))
                .findFirst().orElse(null);
    }

    static CompoundTag nbt(Entity entity) {
        // Fresh save data on each call, so every check sees the current state.
        return entity.m_20240_(new CompoundTag());
    }

    static int anim(CheapTrickEntity curse) {
        return nbt(curse).m_128451_("AnimationState");
    }

    /**
     * 1 is idle and 2 to 5 are fidgets, as the fidget check further down relies on; 0 follows a
     * fresh attach, 6 is the kill and 8 the death.
     */
    static boolean idleOrFidget(CheapTrickEntity curse) {
        return anim(curse) >= 1 && anim(curse) <= 5;
    }

    static CheapTrickEntity attach(LivingEntity host) {
        // attachTo must report success before the curse is looked up by its Host UUID.
        assertTrue(CheapTrickEntity.attachTo(host));
        return curseOf(host);
    }

    @Test
    void spawnRollTagsTheListedMobsOnceAndCursesThemAtTheConfiguredChance() {
        // The chance is raised to 10 here and put back in finally whatever fails, so other tests
        // see the configured value.
        ServerLevel level = H.server.m_129783_();
        float before = JCraftAdditionsConfig.getCheapTrickSpawnChance();
        try {
            ServerConfigCompat.setFloatValue(JCraftAdditionsConfig.CHEAP_TRICK_SPAWN_CHANCE, 10F);
            List<Mob> zombies = new ArrayList<>();
            for (int i = 0; i < 200; i++) zombies.add(mob(EntityType.f_20501_, level, X + i * 600, 0, 0));
            long cursed = zombies.stream().filter(CheapTrickEntity::hasCurse).count();
            // Only a loose window, strictly between 0 and 60 of 200, so random rolls pass without
            // a fixed seed.
            assertTrue(cursed > 0 && cursed < 60, "cursed " + cursed);
            // Every zombie carries the tag, cursed or not, showing each one rolled.
            assertTrue(zombies.stream().allMatch(z -> z.m_19880_().contains(ROLL)));
            // Each of these types must be rolled for too; the villager below must not be.
            for (EntityType<? extends Mob> type : List.of(EntityType.f_20531_, EntityType.f_20511_, EntityType.f_20524_, EntityType.f_20458_,
                    EntityType.f_20566_, EntityType.f_20513_, EntityType.f_20493_)) {
                assertTrue(mob(type, level, X, 900, 0).m_19880_().contains(ROLL), type.toString());
            }
            Mob villager = mob(EntityType.f_20530_, level, X, 1800, 0);
            assertFalse(villager.m_19880_().contains(ROLL));
            // A mob added on the client level, with the add event fired by hand, must stay
            // untagged: only the server level rolls.
            Mob onClient = mob(EntityType.f_20501_, H.client.f_91073_, X, 2400, 0);
            EntityEvent.ADD.invoker().add(onClient, H.client.f_91073_);
            assertFalse(onClient.m_19880_().contains(ROLL));

            // A mob that already rolled (loaded again from its save) never rolls again.
            Mob uncursed = zombies.stream().filter(z -> !CheapTrickEntity.hasCurse(z)).findFirst().orElseThrow();
            for (Mob z : zombies) z.m_146870_();
            H.tick();
            int again = 0;
            for (int i = 0; i < 100; i++) {
                Mob loaded = EntityType.f_20501_.m_20615_(level);
                // Loaded from the template's save, so it carries the tag, and given a fresh UUID
                // so the 100 copies don't clash.
                loaded.m_20258_(nbt(uncursed));
                loaded.m_20084_(UUID.randomUUID());
                loaded.m_6034_(X + 600 * i, 64, 3000);
                spawned.add(loaded);
                level.m_7967_(loaded);
                if (CheapTrickEntity.hasCurse(loaded)) again++;
            }
            // Not one of 100 reloads is cursed, since the saved tag skips the roll.
            assertEquals(0, again);
        } finally {
            ServerConfigCompat.setFloatValue(JCraftAdditionsConfig.CHEAP_TRICK_SPAWN_CHANCE, before);
        }
    }

    @Test
    void curseRidesTheHostsBackKillsItWhenAViewerLooksAndMovesToTheViewer() {
        ServerLevel level = H.server.m_129783_();
        Mob host = mob(EntityType.f_20501_, level, X, 10, 0);
        CheapTrickEntity curse = attach(host);
        assertNotNull(curse);
        assertEquals(0, anim(curse));
        // Moving and turning the host before the tick checks that the curse follows both position
        // and yaw.
        host.m_7678_(X + 3, 64, 10, 90, 0);
        H.tick();
        // Body yaw 90 faces -x: the curse sits 0.25 lower at the host's back (offset 0 for a 0.6 wide host).
        assertEquals(new Vec3(X + 3, 63.75, 10), curse.m_20182_());
        assertEquals(90, curse.m_146908_());
        // 30 ticks after attaching the curse has left state 0 for idle or a fidget.
        H.tick(30);
        assertTrue(idleOrFidget(curse));

        // A viewer behind the host, looking at its back.
        Mob viewer = mob(EntityType.f_20530_, level, X + 6, 10, 90);
        H.tick(5);
        // Within 5 ticks of being seen the curse enters the kill state 6 and plays the kill sound.
        assertEquals(6, anim(curse));
        assertTrue(level.playedSounds().stream().anyMatch(s -> s.sound() == JCraftAdditionsRegistry.CHEAP_TRICK_KILL.get()));
        // After 64 more ticks the host is dead, the viewer is the new Host and the state is back
        // at 0, as after a fresh attach.
        H.tick(64);
        assertFalse(host.m_6084_());
        assertEquals(viewer.m_20148_(), nbt(curse).m_128342_("Host"));
        assertEquals(0, anim(curse));
        H.tick();
        // The move onto the new host shows one tick later.
        assertEquals(viewer.m_20185_(), curse.m_20185_(), 1e-9);

        viewer.m_146870_();
        // With its new host removed, the curse removes itself on the next tick.
        H.tick();
        assertTrue(curse.m_213877_());
    }

    @Test
    void creativeHostsPumpkinWearersAndFidgets() {
        ServerLevel level = H.server.m_129783_();
        Vec3 home = H.player.m_20182_();
        float yaw = H.player.m_146908_(), pitch = H.player.m_146909_();
        // The player is turned to yaw 90 at X, 40; finally puts back its position, yaw, pitch and
        // the flag set below for later tests.
        H.player.m_7678_(X, 64, 40, 90, 0);
        try {
            CheapTrickEntity curse = attach(H.player);
            H.tick(30);
            Mob viewer = mob(EntityType.f_20530_, level, X + 3, 40, 90);
            // With that item in the viewer's head slot no kill starts within 10 ticks; once the
            // slot is emptied, state 6 follows within 5.
            viewer.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42047_));
            H.tick(10);
            assertTrue(idleOrFidget(curse));
            viewer.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            H.tick(5);
            assertEquals(6, anim(curse));
            // Setting the flag the test's name ties to creative stops the running kill back to
            // idle or a fidget, and the player survives the next 80 ticks as host.
            H.player.m_150110_().f_35937_ = true;
            H.tick();
            assertTrue(idleOrFidget(curse));
            H.tick(80);
            assertTrue(H.player.m_6084_());
            assertEquals(H.player.m_20148_(), nbt(curse).m_128342_("Host"));
        } finally {
            H.player.m_150110_().f_35937_ = false;
            H.player.m_7678_(home.f_82479_, home.f_82480_, home.f_82481_, yaw, pitch);
        }

        List<CheapTrickEntity> idle = new ArrayList<>();
        // Twenty curses on hosts 40 apart give enough samples for the random fidgets over 300
        // ticks.
        for (int i = 0; i < 20; i++) idle.add(attach(mob(EntityType.f_20501_, level, X + 100 + 40 * i, 80, 0)));
        H.tick(30);
        Set<Integer> seen = new HashSet<>();
        boolean backToIdle = false;
        int[] last = new int[20];
        for (int t = 0; t < 300; t++) {
            H.tick();
            for (int i = 0; i < 20; i++) {
                int a = anim(idle.get(i));
                seen.add(a);
                // A return counts only when a curse goes from a fidget straight to 1 between two
                // ticks; last starts at 0, so the first tick never counts.
                backToIdle |= a == 1 && last[i] >= 2 && last[i] <= 5;
                last[i] = a;
            }
        }
        assertTrue(seen.stream().anyMatch(a -> a >= 2 && a <= 5), seen.toString());
        assertTrue(backToIdle);
    }

    @Test
    void duringATimeStopTheCurseKeepsTickingStaysAndTurnsVulnerableOnceItsHostEscapes() {
        ServerLevel level = H.server.m_129783_();
        Mob host = mob(EntityType.f_20501_, level, X, 120, 0);
        CheapTrickEntity curse = attach(host);
        // 31 ticks take the curse out of its attach state before the time stop begins.
        H.tick(31);
        Vec3 at = curse.m_20182_();
        // A 40-tick time stop started by the host itself.
        JCraft.beginTimestop(host, host.m_20182_(), level, 40);
        // Moved 2 blocks the host has not yet escaped; at 3 it has, and the curse turns
        // Vulnerable, while in both cases it stays frozen where it was.
        host.m_6034_(X + 2, 64, 120);
        H.tick();
        assertEquals(at, curse.m_20182_());
        assertFalse(nbt(curse).m_128471_("Vulnerable"));
        host.m_6034_(X + 3, 64, 120);
        H.tick();
        assertEquals(at, curse.m_20182_());
        assertTrue(nbt(curse).m_128471_("Vulnerable"));
        // m_6087_ turns true together with Vulnerable and false again with it.
        assertTrue(curse.m_6087_());
        // Once the 40 ticks end the curse drops Vulnerable and is back at the host's back, 0.25
        // lower, at X + 3.
        H.tick(40);
        assertFalse(nbt(curse).m_128471_("Vulnerable"));
        assertEquals(new Vec3(X + 3, 63.75, 120), curse.m_20182_());
        assertFalse(curse.m_6087_());
    }

    @Test
    void aVulnerableCurseDiesOnlyByValidHitsOrASneakingEmptyHandAndNeverByKill() {
        ServerLevel level = H.server.m_129783_();
        Mob host = mob(EntityType.f_20501_, level, X, 160, 0);
        Mob other = mob(EntityType.f_20501_, level, X, 200, 0);
        CheapTrickEntity curse = attach(host);
        CheapTrickEntity second = attach(other);
        H.tick(31);
        var player = H.player;
        var hit = level.m_269111_().m_269075_(player);
        // Before any time stop a player's hit fails and a sneaking empty-hand interaction passes.
        assertFalse(curse.m_6469_(hit, 1));
        assertEquals(InteractionResult.PASS, interact(curse));

        // One time stop covers both curses, as each host is moved 5 away.
        JCraft.beginTimestop(host, host.m_20182_(), level, 60);
        host.m_6034_(X + 5, 64, 160);
        other.m_6034_(X + 5, 64, 200);
        H.tick(2);
        // /kill must leave both curses alive even while they are vulnerable.
        H.command("/kill @e[type=jcraft_additions:cheap_trick]");
        assertTrue(curse.m_6084_() && second.m_6084_());
        // Damage from the other host counts as no valid hit, and neither does an interaction
        // without sneaking or with an item in hand.
        assertFalse(curse.m_6469_(level.m_269111_().m_269333_(other), 5));
        assertEquals(InteractionResult.PASS, interact(curse, ItemStack.f_41583_, false));
        assertEquals(InteractionResult.PASS, interact(curse, new ItemStack(Items.f_42047_), true));

        // A player's hit and a sneaking empty-hand interaction both succeed, each putting its
        // curse into state 8.
        assertTrue(curse.m_6469_(hit, 1));
        assertEquals(8, anim(curse));
        assertEquals(InteractionResult.SUCCESS, interact(second));
        assertEquals(8, anim(second));
        assertTrue(level.playedSounds().stream().anyMatch(s -> s.sound() == JCraftAdditionsRegistry.CHEAP_TRICK_DEATH.get()));
        // The dying curse is still alive after 19 ticks and both are gone on the 20th.
        H.tick(19);
        assertTrue(curse.m_6084_());
        H.tick();
        assertTrue(curse.m_213877_() && second.m_213877_());
        assertNull(curseOf(host));
    }

    static InteractionResult interact(CheapTrickEntity curse) {
        return interact(curse, ItemStack.f_41583_, true);
    }

    static InteractionResult interact(CheapTrickEntity curse, ItemStack inHand, boolean sneaking) {
        // The held item and sneaking are restored in finally, so each call starts from the
        // player's own state.
        var held = H.player.m_21205_();
        H.player.m_21008_(InteractionHand.MAIN_HAND, inHand);
        H.player.m_20260_(sneaking);
        try {
            return curse.m_7111_(H.player, curse.m_20182_(), InteractionHand.MAIN_HAND);
        } finally {
            H.player.m_20260_(false);
            H.player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
    }

    @Test
    void aNailShotKillsTheCurseWhileItStillRidesItsHost() {
        ServerLevel level = H.server.m_129783_();
        Mob host = mob(EntityType.f_20501_, level, X, 240, 0);
        CheapTrickEntity curse = attach(host);
        // The curse is not Vulnerable here, without any time stop, and yet the nail's stand damage
        // still kills it.
        H.tick(31);
        assertFalse(nbt(curse).m_128471_("Vulnerable"));
        // The nail's hit: stand damage with the nail as its direct entity.
        NailProjectile nail = new NailProjectile(level, H.player);
        assertTrue(curse.m_6469_(JDamageSources.create(level, JDamageSources.STAND, nail, H.player), 1));
        assertEquals(8, anim(curse));
    }

    @Test
    void aSavedCurseLoadsWithItsHostKillTargetCountersAndStateAndCarriesOnTheKill() {
        ServerLevel level = H.server.m_129783_();
        Mob host = mob(EntityType.f_20501_, level, X, 240, 0);
        CheapTrickEntity curse = attach(host);
        H.tick(31);
        Mob viewer = mob(EntityType.f_20530_, level, X, 237, 0);
        H.tick(5);
        // 5 ticks start the kill and 40 more run it, so the saved counter lands just above 40.
        H.tick(40);
        CompoundTag saved = nbt(curse);
        assertEquals(host.m_20148_(), saved.m_128342_("Host"));
        assertEquals(viewer.m_20148_(), saved.m_128342_("KillTarget"));
        int counter = saved.m_128451_("KillSequenceTicks");
        assertTrue(counter > 40 && counter < 45, saved.toString());
        curse.m_146870_();
        H.tick();

        CheapTrickEntity loaded = JCraftAdditionsRegistry.CHEAP_TRICK.get().m_20615_(level);
        loaded.m_20258_(saved);
        // Loading and saving again gives an equal tag, so no field is lost in the round trip.
        assertEquals(saved, nbt(loaded));
        level.m_7967_(loaded);
        // The counter resumes where it was saved: with 42 saved, 14 ticks leave the host alive,
        // the next one kills it at 57, and 7 more end the kill at 64 with the viewer as Host.
        H.tick(57 - counter - 1);
        assertTrue(host.m_6084_());
        H.tick();
        assertFalse(host.m_6084_());
        H.tick(64 - 57);
        assertEquals(viewer.m_20148_(), nbt(loaded).m_128342_("Host"));

        // An old save with KillWindup is read into KillSequenceTicks, AnimationState comes out as
        // 1, Vulnerable is kept, and no Host is written when none was saved.
        CompoundTag old = new CompoundTag();
        old.m_128405_("KillWindup", 12);
        old.m_128379_("Vulnerable", true);
        CheapTrickEntity legacy = JCraftAdditionsRegistry.CHEAP_TRICK.get().m_20615_(level);
        legacy.m_20258_(old);
        CompoundTag read = nbt(legacy);
        assertEquals(12, read.m_128451_("KillSequenceTicks"));
        assertEquals(1, read.m_128451_("AnimationState"));
        assertTrue(read.m_128471_("Vulnerable"));
        assertFalse(read.m_128441_("Host"));
    }

    @Test
    void whiteSnakesStealPutsTheCurseIntoAHeldEmptyDiscInsteadOfStealing() {
        ServerLevel level = H.server.m_129783_();
        var player = H.player;
        Vec3 home = player.m_20182_();
        float yaw = player.m_146908_(), pitch = player.m_146909_();
        var held = player.m_21205_();
        var standData = JComponentPlatformUtils.getStandComponent(player);
        try {
            player.m_7678_(X, 64, 300, 0, 0);
            H.command("/stand set jcraft:white_snake");
            H.command("/stand summon");
            var snake = standData.getStand();
            // Placed 1.25 along +z, which a player at yaw 0 faces, so the target is in front of
            // the stand.
            Mob target = mob(EntityType.f_20501_, level, X, 301.25, 0);
            var targetStand = JComponentPlatformUtils.getStandComponent(target);
            targetStand.setType(JStandTypeRegistry.STAR_PLATINUM);
            CheapTrickEntity curse = attach(target);

            // Without an empty disc in hand the steal goes on as usual and the curse stays.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            assertTrue(snake.initMove(MoveClass.SPECIAL1));
            H.tick(30);
            assertNull(targetStand.getType());
            assertTrue(curse.m_6084_());
            player.m_150109_().m_6211_();

            targetStand.setType(JStandTypeRegistry.STAR_PLATINUM);
            // Holding an empty stand disc, the steal instead removes the curse, turns the held
            // disc into the Cheap Trick disc and leaves the target's stand in place, with exactly
            // one non-empty slot in the main inventory.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JItemRegistry.STAND_DISC.get()));
            assertTrue(snake.initMove(MoveClass.SPECIAL1));
            H.tick(30);
            assertTrue(curse.m_213877_());
            assertFalse(CheapTrickEntity.hasCurse(target));
            assertEquals(JCraftAdditionsRegistry.CHEAP_TRICK_STAND_DISC.get(), player.m_21205_().m_41720_());
            assertEquals(JStandTypeRegistry.STAR_PLATINUM, targetStand.getType());
            assertEquals(1, player.m_150109_().f_35974_.stream().filter(i -> !i.m_41619_()).count());
        } finally {
            // Runs even when a check fails: the stand is cleared, the inventory emptied, and the
            // held item and position put back.
            H.command("/stand clear");
            player.m_150109_().m_6211_();
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_7678_(home.f_82479_, home.f_82480_, home.f_82481_, yaw, pitch);
        }
    }
}
