/*
 * Drives /standcurse set, clear and list against two tagged zombie villagers, plus an item entity
 * that cannot carry a curse. cursesOf finds the Cheap Trick entities belonging to one target, and
 * the test checks there is exactly one per mob, that it sits at its attached position, and what
 * the list subcommand reports before and after clearing. The finally block removes the curses and
 * entities and ticks.
 */
package net.dalmelin.jcraft_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** /standcurse set, clear and list. */
class StandCurseCommandTest {
    private final Host host = Host.get();

    /**
     * Searches a box grown by 16 around the target, then keeps only the Cheap Trick entities whose
     * distance value to the target is below 4.0, so a curse behind the other mob is not counted.
     */
    private List<CheapTrickEntity> cursesOf(LivingEntity target) {
        return host.server.m_129783_().m_6443_(CheapTrickEntity.class, target.m_20191_().m_82400_(16.0),
                c -> c.m_20280_(target) < 4.0);
    }

    @Test
    void setAttachesBehindEachLivingTargetListReportsAndClearRemoves() {
        ServerLevel level = host.server.m_129783_();
        LivingEntity[] mobs = new LivingEntity[2];
        for (int i = 0; i < 2; i++) {
            // Zombie villagers are not in Cheap Trick's spawn pool, so no spawn roll curses them.
            mobs[i] = (LivingEntity) EntityType.f_20530_.m_20615_(level);
            // The mobs stand 20 and 40 blocks along x, facing yaw 0 and 90. That puts them 20
            // blocks apart, so the 4.0 filter in cursesOf tells their curses apart even though the
            // 16-block search boxes overlap.
            mobs[i].m_7678_(host.player.m_20185_() + 20 * (i + 1), host.player.m_20186_(), host.player.m_20189_(), 90 * i, 0);
            // The tag is what the @e[tag=...] selectors match, keeping the player and the item out
            // of the targets.
            mobs[i].m_20049_("i3_curse_target");
            level.m_7967_(mobs[i]);
        }
        // A non-living entity, used to check the error from list.
        Entity item = new ItemEntity(level, host.player.m_20185_() - 20, host.player.m_20186_(), host.player.m_20189_(), new ItemStack(Items.f_42545_));
        level.m_7967_(item);
        try {
            assertEquals(List.of("Applied the Cheap Trick curse to 2 target(s)"), host.command("/standcurse set @e[tag=i3_curse_target] cheap_trick"));
            // Again: the existing curse is re-summoned, never a second one.
            host.command("/standcurse set @e[tag=i3_curse_target] cheap_trick");
            for (LivingEntity mob : mobs) {
                List<CheapTrickEntity> curses = cursesOf(mob);
                assertEquals(1, curses.size());
                // The curse must sit at its attached position behind the mob at partial tick 1.0,
                // within 1.0E-6.
                Vec3 behind = curses.get(0).getAttachedPosition(mob, 1.0F);
                assertTrue(curses.get(0).m_20182_().m_82554_(behind) < 1.0E-6, curses.get(0).m_20182_() + " vs " + behind);
                assertTrue(CheapTrickEntity.hasCurse(mob));
                assertEquals(List.of(mob.m_5446_().getString() + " is cursed by Cheap Trick"), host.command("/standcurse list " + mob.m_20148_()));
            }
            // A name that is not a stand curse gives an error and applies nothing.
            assertEquals(List.of("Unknown stand curse"), host.command("/standcurse set @e[tag=i3_curse_target] the_world"));
            assertEquals(List.of("That entity cannot carry a stand curse"), host.command("/standcurse list " + item.m_20148_()));

            assertEquals(List.of("Removed the stand curses of 2 target(s)"), host.command("/standcurse clear @e[tag=i3_curse_target]"));
            for (LivingEntity mob : mobs) {
                assertEquals(List.of(), cursesOf(mob));
                assertEquals(List.of(mob.m_5446_().getString() + " has no stand curse"), host.command("/standcurse list " + mob.m_20148_()));
            }
        } finally {
            for (LivingEntity mob : mobs) {
                // Removes any curse left over by a failed assertion before discarding the mob.
                CheapTrickEntity.removeFrom(mob);
                mob.m_146870_();
            }
            item.m_146870_();
            host.tick();
        }
    }
}
