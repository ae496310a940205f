/*
 * Exercises the /jca command tree: the time-stop about texts, setting and clearing Star Platinum
 * and Star Platinum: The World progress, unlocking and resetting unusuals, and the permission
 * gate. Each test snapshots the host player's stored state first, adds extra players or mobs where
 * selectors need them, runs commands through host.command and checks both the server data and the
 * client-side state objects. The finally blocks write the snapshot back, resync and tick, so the
 * client state ends where it started, and reset changed config values to 10 and 40.
 */
package net.dalmelin.jcraft_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.client.StandUnusualClientNetworking;
import net.dalmelin.jcraft_additions.client.StandUnusualClientState;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** /jca: the time-stop about texts, spts/sptwts set and clear, allunusuals/resetunusuals, and the permission gate. */
class JcaCommandTest {
    private final Host host = Host.get();

    private ServerPlayer addPlayer(String name) {
        ServerPlayer other = new ServerPlayer(host.server, host.server.m_129783_(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        host.server.m_6846_().placeNewPlayer(other);
        return other;
    }

    private Entity addVillagerZombie() {
        // Zombie villagers are not in Cheap Trick's spawn pool, so no curse roll can touch them.
        Entity mob = EntityType.f_20530_.m_20615_(host.server.m_129783_());
        mob.m_7678_(host.player.m_20185_() + 3, host.player.m_20186_(), host.player.m_20189_(), 0, 0);
        host.server.m_129783_().m_7967_(mob);
        return mob;
    }

    /**
     * Players go out through the player list and other entities are discarded; one host tick
     * follows so the next assertions or tests run on an updated world.
     */
    private void removeAll(Entity... entities) {
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p) host.server.m_6846_().m_11286_(p);
            else e.m_146870_();
        }
        host.tick();
    }

    @Test
    void aboutListsEachTierAndTheMaxTicksCapsStarPlatinums() {
        // With the default counter of 10 the text names four tiers, from 1.75 to 2.5 seconds.
        assertEquals(List.of("Star Platinum: The World's timestop upgrades every 10 timestops:\n"
                + "Default - 1.75 Seconds\nUpgrade 1 - 2 Seconds\nUpgrade 2 - 2.25 Seconds\nMax Upgrade - 2.5 Seconds"),
                host.command("/jca sptwts about"));
        // A counter of 4 and a 15-tick cap change both the tier list and the durations: the tiers
        // rise by 0.25 seconds until 0.75 seconds, which is 15 ticks at 20 ticks per second, and
        // every later tier stays at that cap.
        ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SP_TIMESTOP_UPGRADE_COUNTER, 4);
        ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SP_TIMESTOP_MAX_TICKS, 15);
        try {
            assertEquals(List.of("Star Platinum's timestop upgrades every 4 timestops:\n"
                    + "Default - 0.25 Seconds\nUpgrade 1 - 0.5 Seconds\nUpgrade 2 - 0.75 Seconds\nUpgrade 3 - 0.75 Seconds\nMax Upgrade - 0.75 Seconds"),
                    host.command("/jca spts about"));
        } finally {
            // Puts back the values these tests treat as defaults, 10 and 40, even after a failed
            // assertion.
            ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SP_TIMESTOP_UPGRADE_COUNTER, 10);
            ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SP_TIMESTOP_MAX_TICKS, 40);
        }
    }

    @Test
    void sptsSetAndClearStoreUsesLearnedAndLastProgressAndSyncTheClient() {
        // The host player's uses and learned flag are saved so the finally block can restore them.
        StarPlatinumTimestopProgressData data = StarPlatinumTimestopProgressData.get(host.server);
        UUID steve = host.player.m_20148_();
        int uses = data.uses(steve);
        boolean learned = data.hasLearned(steve);
        ServerPlayer alex = addPlayer("Alex");
        Entity mob = addVillagerZombie();
        try {
            // @e also selects the mob: it is skipped and not counted.
            assertEquals(List.of("Set the Star Platinum timestop upgrade to 2 for 2 player(s)"), host.command("/jca spts set 2 @e"));
            for (UUID id : List.of(steve, alex.m_20148_())) {
                assertEquals(20, data.uses(id));
                assertTrue(data.hasLearned(id));
                assertEquals(20, data.lastUses(id));
                assertTrue(data.lastLearned(id));
            }
            // The client state mirrors only the host player, so it shows the host's 20.
            assertEquals(20, StarPlatinumTimestopClientState.uses());
            assertTrue(StarPlatinumTimestopClientState.learned());

            // Clearing by name touches only Alex; the host player keeps 20 uses.
            assertEquals(List.of("Cleared the Star Platinum timestop progress of 1 player(s)"), host.command("/jca spts clear Alex"));
            assertEquals(0, data.uses(alex.m_20148_()));
            assertFalse(data.lastLearned(alex.m_20148_()));
            assertEquals(20, data.uses(steve));

            // Without targets: the executing player.
            host.command("/jca spts set 3");
            // Level 3 gives 3 × 10 = 30 uses, synced to the client.
            assertEquals(30, data.uses(steve));
            assertEquals(30, StarPlatinumTimestopClientState.uses());
            // Clearing resets uses, last uses and the learned flag together, on the server and on
            // the client.
            host.command("/jca spts clear");
            assertEquals(0, data.uses(steve));
            assertEquals(0, data.lastUses(steve));
            assertFalse(data.hasLearned(steve));
            assertEquals(0, StarPlatinumTimestopClientState.uses());
            assertFalse(StarPlatinumTimestopClientState.learned());
        } finally {
            removeAll(alex, mob);
            // Writes back the saved values, records them as the last progress too, then syncs and
            // ticks so the client state matches again.
            data.setUses(steve, uses);
            data.setLearned(steve, learned);
            data.recordLastStarPlatinumProgress(steve, uses, learned);
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(host.player);
            host.tick();
        }
    }

    @Test
    void sptwtsSetAndClearStoreUsesAndSyncTheClient() {
        StarPlatinumTimestopProgressData data = StarPlatinumTimestopProgressData.get(host.server);
        UUID steve = host.player.m_20148_();
        int uses = data.sptwUses(steve);
        boolean learned = data.hasLearned(steve);
        ServerPlayer alex = addPlayer("Alex");
        // Counter 4 makes level 3 worth 3 × 4 = 12 Star Platinum: The World uses.
        ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SPTW_TIMESTOP_UPGRADE_COUNTER, 4);
        try {
            assertEquals(List.of("Set the Star Platinum: The World timestop upgrade to 3 for 2 player(s)"), host.command("/jca sptwts set 3 @a"));
            for (UUID id : List.of(steve, alex.m_20148_())) {
                assertEquals(12, data.sptwUses(id));
                assertEquals(12, data.lastSptwUses(id));
            }
            assertEquals(12, StarPlatinumTimestopClientState.sptwUses());
            // The Star Platinum: The World set leaves the Star Platinum learned flag as it was.
            assertEquals(learned, data.hasLearned(steve));

            // Without targets only the executing player is cleared, so Alex still holds 12.
            assertEquals(List.of("Cleared the Star Platinum: The World timestop progress of 1 player(s)"), host.command("/jca sptwts clear"));
            assertEquals(0, data.sptwUses(steve));
            assertEquals(0, data.lastSptwUses(steve));
            assertEquals(0, StarPlatinumTimestopClientState.sptwUses());
            assertEquals(12, data.sptwUses(alex.m_20148_()));
        } finally {
            // Reset first, before removing Alex, so the counter is back at 10 even if the removal
            // throws.
            ServerConfigCompat.setIntValue(JCraftAdditionsConfig.SPTW_TIMESTOP_UPGRADE_COUNTER, 10);
            removeAll(alex);
            data.setSptwUses(steve, uses);
            data.recordLastSptwProgress(steve, uses);
            AdditionalSkinNetworking.syncStarPlatinumTimestopProgress(host.player);
            host.tick();
        }
    }

    @Test
    void allunusualsUnlocksAndResetunusualsRevokesAndClearsActiveEffects() {
        StandUnusualData data = StandUnusualData.get(host.server);
        // A copy of the unusuals unlocked before the test, used afterwards to unlock them again.
        Set<StandUnusualEffect> before = EnumSet.copyOf(data.unlockedFor(host.player));
        Set<StandUnusualEffect> basicAndUncommon = EnumSet.noneOf(StandUnusualEffect.class);
        // Collects every effect that is basic or uncommon; the reset command should revoke exactly
        // these.
        for (StandUnusualEffect e : StandUnusualEffect.values()) if (e.basic() || e.uncommon()) basicAndUncommon.add(e);
        // The first effect in enum order; iterator().next() needs at least one basic or uncommon
        // effect to exist.
        StandUnusualEffect chosen = basicAndUncommon.iterator().next();
        String stand = "jcraft:star_platinum";
        try {
            assertEquals(List.of("Unlocked every basic and uncommon unusual for 1 player(s)"), host.command("/jca allunusuals @s"));
            assertTrue(data.unlockedFor(host.player).containsAll(basicAndUncommon));
            assertTrue(StandUnusualClientState.unlocked().containsAll(basicAndUncommon));

            // Sent as a client request, so the tick is needed before the server data shows the
            // active effect.
            StandUnusualClientNetworking.setActive(stand, chosen);
            host.tick();
            assertEquals(chosen, data.active(host.player.m_20148_(), stand));
            assertEquals(chosen, StandUnusualClientState.activeForPlayer(host.player.m_20148_(), stand));

            // The reset revokes the unlocks and also clears the stand's active effect on the
            // server and in both client lookups.
            assertEquals(List.of("Reset the basic and uncommon unusuals of 1 player(s)"), host.command("/jca resetunusuals @s"));
            assertTrue(data.unlockedFor(host.player).stream().noneMatch(basicAndUncommon::contains));
            assertTrue(StandUnusualClientState.unlocked().stream().noneMatch(basicAndUncommon::contains));
            assertNull(data.active(host.player.m_20148_(), stand));
            assertNull(StandUnusualClientState.active(stand));
            assertNull(StandUnusualClientState.activeForPlayer(host.player.m_20148_(), stand));
        } finally {
            // Unlocks every effect from the snapshot again, then syncs ownership and ticks so the
            // client sees it.
            before.forEach(e -> data.unlock(host.player, e));
            StandUnusualNetworking.syncOwned(host.player);
            host.tick();
        }
    }

    @Test
    void sourcesBelowPermissionTwoOnlyGetTheAboutTexts() {
        StarPlatinumTimestopProgressData data = StarPlatinumTimestopProgressData.get(host.server);
        int uses = data.uses(host.player.m_20148_());
        // The player's source lowered to permission level 0, below the level 2 the gated
        // subcommands need.
        CommandSourceStack low = host.player.m_20203_().m_81325_(0);
        var commands = host.server.m_129892_();
        // A return of 1 means the about command ran; each refused command returns 0.
        assertEquals(1, commands.m_230957_(low, "jca spts about"));
        assertEquals(1, commands.m_230957_(low, "jca sptwts about"));
        // /standcurse list sits behind the same gate as the /jca changes.
        for (String refused : List.of("jca spts set 4", "jca spts clear", "jca sptwts set 1 @s", "jca allunusuals @s", "jca resetunusuals @s", "standcurse list @s")) {
            assertEquals(0, commands.m_230957_(low, refused), refused);
        }
        // The refused "spts set" and "spts clear" left the stored uses unchanged.
        assertEquals(uses, data.uses(host.player.m_20148_()));
        host.tick();
    }
}
