/*
 * Checks this mod's changes to JCraft behaviour by switching its ConfigOptions and JCraft's stand
 * griefing rule, then driving a summoned stand, zombie villagers and Aya Tsuji on the stub host.
 * Tests record positions made stone in placed and created entities in spawned. restore resets the
 * four options they change, turns the rule back on, clears each placed block and its break state,
 * adds item entities at placed positions to spawned, discards all of spawned and ticks once.
 */
package net.dalmelin.jcraft_additions.tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.misc.JBlockBreaker;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.entity.npc.AyaTsujiEntity;
import net.dalmelin.jcraft.common.entity.stand.MetallicaEntity;
import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Tests of the mod's tweaks of JCraft's stand attacks, zombie villager stand users, Metallica's iron and Aya Tsuji's trades. */
class JCraftTweaksTest {
    private final Host host = Host.get();
    private final ServerLevel level = host.server.m_129783_();
    private final List<Entity> spawned = new ArrayList<>();
    private final List<BlockPos> placed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> void set(Object option, T value) {
        ((ConfigOption<T>) option).set(value);
    }

    @AfterEach
    void restore() {
        host.command("/stand clear");
        level.m_46469_().m_46170_(JCraft.STAND_GRIEFING).m_46246_(true, host.server);
        for (Object o : List.of(JCraftAdditionsConfig.STAND_BLOCK_DAMAGE_MULTIPLIER, JCraftAdditionsConfig.ZOMBIE_VILLAGER_STAND_USERS,
                JCraftAdditionsConfig.METALLICA_INFINITE_IRON, JServerConfig.STAND_USER_SPAWN_CHANCE)) {
            ((ConfigOption<?>) o).reset();
        }
        // Each placed position is set with Blocks.f_50016_ and given break state 0, so no progress
        // remains for the next test.
        for (BlockPos pos : placed) {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            JBlockBreaker.setBreakState(level, null, pos, 0.0F);
        }
        // Items lying on placed positions, such as any left by breaking the stone, are discarded
        // with the other entities.
        level.hostEntities().stream().filter(e -> e instanceof ItemEntity && placed.contains(e.m_20183_())).forEach(spawned::add);
        spawned.forEach(e -> {
            e.m_146870_();
            JComponentPlatformUtils.forget(e);
        });
        host.tick();
    }

    /** Steve's stand, given and summoned through JCraft's /stand commands. */
    private StandEntity<?, ?> summon(StandType type) {
        host.command("/stand set " + type.getId());
        host.command("/stand summon");
        return JComponentPlatformUtils.getStandComponent(host.player).getStand();
    }

    /** A stone block one block ahead of Steve's eyes, where his stand's attacks land. */
    private BlockPos stoneAhead() {
        // The point is Steve's m_146892_ plus m_20154_. The block holding that point is made stone
        // and recorded so restore clears it.
        Vec3 at = host.player.m_146892_().m_82549_(host.player.m_20154_());
        BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        placed.add(pos);
        return pos;
    }

    private void attack(StandEntity<?, ?> stand) {
        assertTrue(stand.initMove(MoveClass.LIGHT));
        // Every test allows 12 ticks after the light move starts for it to land.
        host.tick(12);
    }

    @Test
    void simpleAttacksBreakBlocksOnlyWithStandGriefingAndScaleTheirDamage() {
        StandEntity<?, ?> metallica = summon(JStandTypeRegistry.METALLICA);
        BlockPos pos = stoneAhead();
        set(JCraftAdditionsConfig.STAND_BLOCK_DAMAGE_MULTIPLIER, 2.0F);
        // With griefing off, even a doubled multiplier leaves break progress at 0.
        level.m_46469_().m_46170_(JCraft.STAND_GRIEFING).m_46246_(false, host.server);
        attack(metallica);
        assertEquals(0.0F, JBlockBreaker.getBreakProgress(level, pos));

        level.m_46469_().m_46170_(JCraft.STAND_GRIEFING).m_46246_(true, host.server);
        attack(metallica);
        // Metallica's punch (4 damage) gives 0.4 per hit; the option doubles it.
        assertEquals(0.8F, JBlockBreaker.getBreakProgress(level, pos), 1e-5F);
        // After that single 0.8 hit, the block is still stone.
        assertEquals(Blocks.f_50069_, level.m_8055_(pos).m_60734_());
    }

    @Test
    void hitscanAttacksSetTheBreakStateOnlyWithStandGriefing() {
        StandEntity<?, ?> aerosmith = summon(JStandTypeRegistry.AEROSMITH);
        BlockPos pos = stoneAhead();
        level.m_46469_().m_46170_(JCraft.STAND_GRIEFING).m_46246_(false, host.server);
        // With the rule off, the hitscan leaves the stone; with it on, one attack changes the
        // block itself rather than adding progress.
        attack(aerosmith);
        assertEquals(Blocks.f_50069_, level.m_8055_(pos).m_60734_());

        level.m_46469_().m_46170_(JCraft.STAND_GRIEFING).m_46246_(true, host.server);
        attack(aerosmith);
        assertTrue(level.m_8055_(pos).m_60795_());
    }

    private StandType loadZombieVillager() {
        Entity villager = EntityType.f_20530_.m_20615_(level);
        villager.m_6034_(host.player.m_20185_() + 5, host.player.m_20186_(), host.player.m_20189_());
        // The villager is in spawned before it is added to the level, so restore discards it even
        // if a later assertion fails.
        spawned.add(villager);
        level.m_7967_(villager);
        return JComponentPlatformUtils.getStandComponent(villager).getType();
    }

    @Test
    void loadingZombieVillagersGetStandsOnlyWhenTheOptionIsOn() {
        set(JServerConfig.STAND_USER_SPAWN_CHANCE, 1.0F);
        set(JCraftAdditionsConfig.ZOMBIE_VILLAGER_STAND_USERS, false);
        StandType none = loadZombieVillager();
        assertTrue(StandTypeUtil.isNone(none));
        // JCraft's handler was skipped whole: the villager was not marked as rolled, so a later load may roll.
        Entity villager = spawned.get(0);
        set(JCraftAdditionsConfig.ZOMBIE_VILLAGER_STAND_USERS, true);
        // JCraft's load handler is called directly once the option is on, to show that the first
        // load left a roll possible.
        JServerEvents.entityLoad(villager, false);
        assertFalse(StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(villager).getType()));

        assertFalse(StandTypeUtil.isNone(loadZombieVillager()));
    }

    @Test
    void metallicasIronIsInfiniteOnlyWithTheOption() {
        MetallicaEntity metallica = (MetallicaEntity) summon(JStandTypeRegistry.METALLICA);
        // 30 is drained from the starting 80 iron, leaving 50, so a drain of 60 fails.
        assertTrue(metallica.drainIron(30.0F));
        assertEquals(50.0F, metallica.getIron());
        assertFalse(metallica.drainIron(60.0F));

        set(JCraftAdditionsConfig.METALLICA_INFINITE_IRON, true);
        // With the option on, iron reads 80, and even a 500 drain succeeds and leaves it at 80.
        assertEquals(80.0F, metallica.getIron());
        assertTrue(metallica.drainIron(500.0F));
        assertEquals(80.0F, metallica.getIron());
        // Draining refilled the iron JCraft keeps.
        set(JCraftAdditionsConfig.METALLICA_INFINITE_IRON, false);
        assertEquals(80.0F, metallica.getIron());
    }

    @Test
    void ayaTsujiOffersTwoCinderellasKissFourMasksOnTheServerOnly() {
        List<MerchantOffer> offers = JEntityTypeRegistry.AYA_TSUJI.get().m_20615_(level).m_6616_();
        // Offers 1 and 2 are Cinderella masks with Cinderella's Kiss level 4. Their first costs
        // are 15 of Items.f_42545_ and 3 stand arrows, each followed by 1, 0 and 1.0 from the next
        // three offer getters.
        assertEquals(3, offers.size());
        List<String> masks = new ArrayList<>();
        for (MerchantOffer offer : offers.subList(1, 3)) {
            assertEquals(JItemRegistry.CINDERELLA_MASK.get(), offer.m_45368_().m_41720_());
            assertEquals(4, EnchantmentHelper.m_44843_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), offer.m_45368_()));
            masks.add(offer.m_45352_().m_41613_() + " " + offer.m_45352_().m_41720_() + " " + offer.m_45373_() + " " + offer.m_45379_() + " " + offer.m_45378_());
        }
        assertEquals(List.of("15 " + Items.f_42545_ + " 1 0 1.0", "3 " + JItemRegistry.STAND_ARROW.get() + " 1 0 1.0"), masks);
        // An instance built on the client level has no offers.
        assertTrue(new AyaTsujiEntity(host.client.f_91073_).m_6616_().isEmpty());
    }
}
