/*
 * Tests the Locacaca wood, plant and trees, corpse-part sand, the Devil's Pillar feature,
 * loot-table additions and the music disc against the host's overworld, building around the fixed
 * position AT. snapshot records every block position and entity present before a test. restore
 * sets each new position back to air, removes new entities, returns the random tick rule to 3 and
 * empties the main hand. Tests place blocks through set and act through click, which goes through
 * the server's handling of a right-click. placedNear finds what a feature or growth placed, and
 * fixed and seeded give repeatable randomness.
 */
package net.dalmelin.jcraft_additions.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft_additions.common.block.LocacacaPlantBlock;
import net.dalmelin.jcraft_additions.common.block.entity.SuspiciousCorpsePartSandBlockEntity;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.common.worldgen.JCraftAdditionsWorldgen;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** Locacaca wood, plant and trees, corpse-part sand, Devil's Pillar, loot and the music disc, on the host's overworld. */
class WorldTest {
    /**
     * Every test builds around this one position; tree and pillar checks measure heights and
     * columns relative to it.
     */
    private static final BlockPos AT = new BlockPos(30000, 64, 30000);

    private final Host host = Host.get();
    private final ServerPlayer player = host.player;
    private final ServerLevel level = host.server.m_129783_();
    private Set<BlockPos> blocksBefore;
    private List<Entity> entitiesBefore;

    @BeforeEach
    void snapshot() {
        // Copied so that blocks and entities added later do not change the snapshot.
        blocksBefore = new HashSet<>(level.hostBlocks().keySet());
        entitiesBefore = new ArrayList<>(level.hostEntities());
    }

    @AfterEach
    void restore() {
        clearNewBlocks();
        level.hostEntities().stream().filter(e -> !entitiesBefore.contains(e)).toList().forEach(Entity::m_146870_);
        // randomTicks changes this rule, so it is set back to 3 whatever a test left.
        level.m_46469_().m_46170_(GameRules.f_46143_).m_151489_(3, host.server);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    private void clearNewBlocks() {
        // Iterates a copy because setting air changes the host's block map. Positions already
        // present in the snapshot keep whatever a test put there.
        for (BlockPos pos : new ArrayList<>(level.hostBlocks().keySet())) {
            if (!blocksBefore.contains(pos)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2 | 16);
        }
    }

    private static Block block(RegistrySupplier<Block> block) {
        return block.get();
    }

    /**
     * Uses flag 3, unlike the 2 | 16 used to clear and to place for drops.
     */
    private void set(BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }

    /** The player right-clicks a face of the block at pos holding stack, as the server handles the click. */
    private InteractionResult click(ItemStack stack, BlockPos pos, Direction face) {
        // The stack goes into the main hand first, since the server's handling uses the held item
        // as well as the one passed. The hit vector comes from Vec3.m_82512_(pos). Tests check the
        // returned result for consumed, PASS or FAIL.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        return player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Tests use 4096 to make random growth and decay happen within a few hundred ticks, and 0 to
     * stop it.
     */
    private void randomTicks(int speed) {
        level.m_46469_().m_46170_(GameRules.f_46143_).m_151489_(speed, host.server);
    }

    /**
     * Scans every host block and keeps those of a wanted type within Manhattan distance under 64
     * of center. Example: with center AT, AT + (30, 20, 13) sums to 63 and is kept, while AT +
     * (30, 20, 14) sums to 64 and is not.
     */
    private Map<BlockPos, BlockState> placedNear(BlockPos center, Block... blocks) {
        Set<Block> wanted = Set.of(blocks);
        Map<BlockPos, BlockState> out = new HashMap<>();
        level.hostBlocks().forEach((pos, state) -> {
            if (wanted.contains(state.m_60734_()) && Math.abs(pos.m_123341_() - center.m_123341_()) + Math.abs(pos.m_123342_() - center.m_123342_()) + Math.abs(pos.m_123343_() - center.m_123343_()) < 64) out.put(pos, state);
        });
        return out;
    }

    /** Spread seeds: the first draws of java.util.Random for neighbouring small seeds are nearly alike. */
    private static RandomSource seeded(long seed) {
        // The product wraps on overflow, which is fine for a seed; seed 0 stays 0.
        return RandomSource.m_216335_(seed * 0x9E3779B97F4A7C15L);
    }

    private static RandomSource fixed(int nextInt, float nextFloat) {
        return new RandomSource() {
            // The bounded int is capped at bound - 1 so it stays in range: fixed(1, 0) with bound
            // 5 gives 1, with bound 1 gives 0. Float and double both return nextFloat; the long
            // returns 0.
            @Override public int m_188503_(int bound) { return Math.min(nextInt, bound - 1); }
            @Override public long m_188505_() { return 0; }
            @Override public float m_188501_() { return nextFloat; }
            @Override public double m_188500_() { return nextFloat; }
        };
    }

    @Test
    void axeStripsLocacacaLogAndWoodKeepingTheAxis() {
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X));
        BlockPos wood = AT.m_7918_(1, 0, 0);
        set(wood, block(JCraftAdditionsRegistry.LOCACACA_WOOD).m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Z));

        // Both the log and the wood strip on an axe click, each keeping its own axis.
        assertTrue(click(new ItemStack(Items.f_42386_), AT, Direction.UP).m_19077_());
        assertTrue(click(new ItemStack(Items.f_42386_), wood, Direction.UP).m_19077_());

        assertSame(JCraftAdditionsRegistry.STRIPPED_LOCACACA_LOG.get(), level.m_8055_(AT).m_60734_());
        assertEquals(Direction.Axis.X, level.m_8055_(AT).m_61143_(RotatedPillarBlock.f_55923_));
        assertSame(JCraftAdditionsRegistry.STRIPPED_LOCACACA_WOOD.get(), level.m_8055_(wood).m_60734_());
        assertEquals(Direction.Axis.Z, level.m_8055_(wood).m_61143_(RotatedPillarBlock.f_55923_));
    }

    @Test
    void otherToolActionsAndNonAxesFallThrough() {
        BlockState log = block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_();
        set(AT, log);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(AT), Direction.UP, AT, false);
        UseOnContext axe = new UseOnContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_), hit);
        UseOnContext boneMeal = new UseOnContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(Items.f_42499_), hit);

        // Only AXE_STRIP with an axe gives a stripped state; scraping, waxing off and a bone-meal
        // context give null.
        assertNull(log.getToolModifiedState(axe, ToolActions.AXE_SCRAPE, false));
        assertNull(log.getToolModifiedState(axe, ToolActions.AXE_WAX_OFF, false));
        assertNull(log.getToolModifiedState(boneMeal, ToolActions.AXE_STRIP, false));
        // The click is aimed at AT.m_7494_(), where nothing was placed, so it passes and the log
        // stays the same state object.
        assertEquals(InteractionResult.PASS, click(new ItemStack(Items.f_42386_), AT.m_7494_(), Direction.UP));
        assertSame(log, level.m_8055_(AT));
    }

    @Test
    void plantGoesOnTheSideOfALocacacaLogGrowsAndBreaksWithoutIt() {
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_());
        BlockPos plantPos = AT.m_7918_(1, 0, 0);
        ItemStack plants = new ItemStack(JCraftAdditionsRegistry.LOCACACA_PLANT_ITEM.get(), 4);

        // Clicking the log's east face puts the plant one block east, facing EAST, at age 0.
        assertTrue(click(plants, AT, Direction.EAST).m_19077_());
        BlockState plant = level.m_8055_(plantPos);
        assertSame(JCraftAdditionsRegistry.LOCACACA_PLANT.get(), plant.m_60734_());
        assertEquals(Direction.EAST, plant.m_61143_(LocacacaPlantBlock.f_54117_));
        assertEquals(0, plant.m_61143_(LocacacaPlantBlock.AGE));

        // Bone meal ages it by one.
        assertTrue(click(new ItemStack(Items.f_42499_), plantPos, Direction.UP).m_19077_());
        assertEquals(1, level.m_8055_(plantPos).m_61143_(LocacacaPlantBlock.AGE));

        // Random ticks age it up to 3 and no further.
        randomTicks(4096);
        // Ticks until age 3, at most 300 times, so a failure shows as an age mismatch rather than
        // a hang.
        for (int i = 0; i < 300 && level.m_8055_(plantPos).m_61143_(LocacacaPlantBlock.AGE) < 3; i++) host.tick();
        assertEquals(3, level.m_8055_(plantPos).m_61143_(LocacacaPlantBlock.AGE));
        assertFalse(level.m_8055_(plantPos).m_60823_());
        ItemStack boneMeal = new ItemStack(Items.f_42499_);
        // At full age bone meal passes and is not used: the stack keeps its one item.
        assertEquals(InteractionResult.PASS, click(boneMeal, plantPos, Direction.UP));
        assertEquals(1, boneMeal.m_41613_());
        // Random ticks go back to 3 before the log is broken.
        randomTicks(3);

        // Its log gone, it breaks to air and, ripe, drops its fruit.
        level.m_7471_(AT, false);
        // With its log gone the plant becomes air, and being at age 3 it drops a Locacaca fruit.
        assertTrue(level.m_8055_(plantPos).m_60795_());
        assertTrue(level.hostEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == JCraftAdditionsRegistry.LOCACACA_FRUIT.get()));
    }

    /** Breaks the block with drops, as a player or a stand does, and names what fell: "count path" each. */
    private List<String> drops(BlockState state) {
        // Placed with 2 | 16, and the entity list is captured before breaking, so only item
        // entities spawned by the break are reported. Example result: "1 locacaca_door".
        level.m_7731_(AT, state, 2 | 16);
        List<Entity> before = List.copyOf(level.hostEntities());
        level.m_46961_(AT, true);
        return level.hostEntities().stream().filter(e -> e instanceof ItemEntity && !before.contains(e)).map(e -> ((ItemEntity) e).m_32055_())
                .map(stack -> stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_()).toList();
    }

    @Test
    void brokenBlocksDropWhatTheirLootTablesGive() {
        BlockState door = block(JCraftAdditionsRegistry.LOCACACA_DOOR).m_49966_();
        // The lower half of a door drops the door and the upper half drops nothing, so a pair
        // yields one item.
        assertEquals(List.of("1 locacaca_door"), drops(door));
        assertEquals(List.of(), drops(door.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER)));
        // A double slab drops two slabs, a single one drops one.
        assertEquals(List.of("2 locacaca_slab"), drops(block(JCraftAdditionsRegistry.LOCACACA_SLAB).m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE)));
        assertEquals(List.of("1 locacaca_slab"), drops(block(JCraftAdditionsRegistry.LOCACACA_SLAB).m_49966_()));
        assertEquals(List.of("1 locacaca_sign"), drops(block(JCraftAdditionsRegistry.LOCACACA_WALL_SIGN).m_49966_()));
        // A plant at age 2 drops nothing; only the ripe plant in the growth test drops fruit.
        assertEquals(List.of(), drops(block(JCraftAdditionsRegistry.LOCACACA_PLANT).m_49966_().m_61124_(LocacacaPlantBlock.AGE, 2)));
        assertEquals(List.of(), drops(block(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND).m_49966_()));
        // Leaves give a sapling one time in twenty, and nothing else.
        LootTable leaves = host.server.m_278653_().m_278676_(new ResourceLocation("jcraft_additions", "blocks/locacaca_leaves"));
        BlockState leavesState = block(JCraftAdditionsRegistry.LOCACACA_LEAVES).m_49966_();
        // The chance is one in twenty, so a float of 0.04 falls under 0.05 and yields a sapling,
        // while 0.05 itself yields nothing.
        assertSame(JCraftAdditionsRegistry.LOCACACA_SAPLING_ITEM.get(), leaves.getRandomItems(new LootContext(fixed(0, 0.04F), leavesState)).get(0).m_41720_());
        assertTrue(leaves.getRandomItems(new LootContext(fixed(0, 0.05F), leavesState)).isEmpty());
    }

    @Test
    void plantPlacementIsRefusedAwayFromALocacacaLogSide() {
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_());
        set(AT.m_7918_(4, 0, 0), Blocks.f_49999_.m_49966_());
        ItemStack plants = new ItemStack(JCraftAdditionsRegistry.LOCACACA_PLANT_ITEM.get(), 4);

        // The top and bottom faces of a Locacaca log are refused.
        assertEquals(InteractionResult.FAIL, click(plants, AT, Direction.UP));
        assertEquals(InteractionResult.FAIL, click(plants, AT, Direction.DOWN));
        // The east face of the block at AT + (4, 0, 0), which is not a Locacaca log, is refused
        // too.
        assertEquals(InteractionResult.FAIL, click(plants, AT.m_7918_(4, 0, 0), Direction.EAST));
        // Refused clicks use no items, and no plant appears anywhere near.
        assertEquals(4, plants.m_41613_());
        assertTrue(placedNear(AT, block(JCraftAdditionsRegistry.LOCACACA_PLANT)).isEmpty());
    }

    @Test
    void plantRandomTickGrowsOneInFive() {
        BlockState young = block(JCraftAdditionsRegistry.LOCACACA_PLANT).m_49966_().m_61124_(LocacacaPlantBlock.f_54117_, Direction.EAST);
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_());
        set(AT.m_7918_(1, 0, 0), young);

        // Growth needs the bounded draw to be 0: fixed(1, 0) draws 1 and leaves age 0, fixed(0, 0)
        // raises it to 1.
        young.m_222963_(level, AT.m_7918_(1, 0, 0), fixed(1, 0));
        assertEquals(0, level.m_8055_(AT.m_7918_(1, 0, 0)).m_61143_(LocacacaPlantBlock.AGE));
        young.m_222963_(level, AT.m_7918_(1, 0, 0), fixed(0, 0));
        assertEquals(1, level.m_8055_(AT.m_7918_(1, 0, 0)).m_61143_(LocacacaPlantBlock.AGE));
    }

    @Test
    void plantItemTooltipNamesTheLogs() {
        List<Component> lines = new ItemStack(JCraftAdditionsRegistry.LOCACACA_PLANT_ITEM.get()).m_41651_(player, TooltipFlag.f_256752_);
        assertEquals(2, lines.size());
        Component line = lines.get(1);
        assertEquals("Grows on the side of Locacaca Logs and bears Locacaca Fruit when fully grown.", line.getString());
        // The whole second line is blue with a yellow first part and a blue second part.
        assertEquals(Style.f_131099_.m_131140_(ChatFormatting.BLUE), line.m_7383_());
        assertEquals(Style.f_131099_.m_131140_(ChatFormatting.YELLOW), line.m_7360_().get(0).m_7383_());
        assertEquals(Style.f_131099_.m_131140_(ChatFormatting.BLUE), line.m_7360_().get(1).m_7383_());
    }

    /** Checks a Locacaca tree whose trunk starts at base: logs, one leaves block on top, plants of the age on its sides. */
    private void assertTree(BlockPos base, int plantAge) {
        // Counts Locacaca logs upward from base to get the trunk height.
        int trunk = 0;
        while (level.m_8055_(base.m_6630_(trunk)).m_60713_(JCraftAdditionsRegistry.LOCACACA_LOG.get())) trunk++;
        int height = trunk;
        // A height from 2 to 6 is accepted, and the block right above the last log must be leaves.
        assertTrue(height >= 2 && height <= 6, "trunk " + height);
        BlockState leaves = level.m_8055_(base.m_6630_(height));
        assertSame(JCraftAdditionsRegistry.LOCACACA_LEAVES.get(), leaves.m_60734_());
        assertEquals(1, leaves.m_61143_(LeavesBlock.f_54418_));
        assertFalse(leaves.m_61143_(LeavesBlock.f_54419_));
        Map<BlockPos, BlockState> plants = placedNear(base, block(JCraftAdditionsRegistry.LOCACACA_PLANT));
        // Between one and five plants near base. Each must face away from a trunk log. Example: a
        // plant at base + (1, 2, 0) facing EAST leads back to base + (0, 2, 0), inside a trunk of
        // height 3 or more.
        assertTrue(plants.size() >= 1 && plants.size() <= 5, "plants " + plants.size());
        plants.forEach((pos, plant) -> {
            assertEquals(plantAge, plant.m_61143_(LocacacaPlantBlock.AGE));
            BlockPos log = pos.m_121945_(plant.m_61143_(LocacacaPlantBlock.f_54117_).m_122424_());
            assertEquals(base.m_123341_(), log.m_123341_());
            assertEquals(base.m_123343_(), log.m_123343_());
            assertTrue(log.m_123342_() >= base.m_123342_() && log.m_123342_() < base.m_123342_() + height);
        });
    }

    @Test
    void saplingOnDirtGrowsIntoALocacacaTree() {
        set(AT.m_7495_(), Blocks.f_50493_.m_49966_());
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_SAPLING).m_49966_());
        randomTicks(4096);
        // Fast random ticks until the sapling turns into a tree, at most 400 ticks.
        for (int i = 0; i < 400 && level.m_8055_(AT).m_60734_() instanceof SaplingBlock; i++) host.tick();
        // Random ticks stop before the check so the new plants stay at age 0, as assertTree(AT, 0)
        // requires.
        randomTicks(0);
        host.tick(2);
        assertTree(AT, 0);
    }

    @Test
    void saplingWithNoRoomStaysASapling() {
        set(AT.m_7495_(), Blocks.f_50493_.m_49966_());
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_SAPLING).m_49966_());
        set(AT.m_7494_(), Blocks.f_50069_.m_49966_());
        ItemStack boneMeal = new ItemStack(Items.f_42499_, 64);
        // A block just above the sapling leaves no room. Thirty bone-meal clicks raise its stage
        // property to 1 but place no logs or leaves.
        for (int i = 0; i < 30; i++) click(boneMeal, AT, Direction.UP);
        assertEquals(1, level.m_8055_(AT).m_61143_(SaplingBlock.f_55973_));
        assertTrue(placedNear(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG), block(JCraftAdditionsRegistry.LOCACACA_LEAVES)).isEmpty());
    }

    @Test
    void leavesKeepToLocacacaLogsAndDecayWithoutThem() {
        BlockPos leavesPos = AT.m_7494_();
        set(leavesPos, block(JCraftAdditionsRegistry.LOCACACA_LEAVES).m_49966_());
        set(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG).m_49966_());
        randomTicks(4096);
        // Beside a Locacaca log the leaves' property stays at 1 through twenty fast ticks.
        host.tick(20);
        assertEquals(1, level.m_8055_(leavesPos).m_61143_(LeavesBlock.f_54418_));

        // Removing the log makes the leaves decay to air within the next twenty ticks.
        level.m_7471_(AT, false);
        host.tick(20);
        assertTrue(level.m_8055_(leavesPos).m_60795_());
    }

    @Test
    void biomeModificationsPutTheTreesIntoTheirBiomes() {
        ChunkGenerator generator = new ChunkGenerator();
        ResourceKey<PlacedFeature> surface = JCraftAdditionsWorldgen.LOCACACA_TREE_SURFACE;
        ResourceKey<PlacedFeature> lush = JCraftAdditionsWorldgen.LOCACACA_TREE_LUSH_CAVES;
        for (var biome : List.of(Biomes.f_48222_, Biomes.f_186769_, Biomes.f_48197_, Biomes.f_48151_)) {
            // Four biomes get the surface tree in vegetal decoration. One biome gets the
            // lush-caves tree, plains gets none, and the lush-caves placed feature is registered.
            assertEquals(List.of(surface), generator.hostFeatures(biome.m_135782_(), GenerationStep.Decoration.VEGETAL_DECORATION));
        }
        assertEquals(List.of(lush), generator.hostFeatures(Biomes.f_151785_.m_135782_(), GenerationStep.Decoration.VEGETAL_DECORATION));
        assertEquals(List.of(), generator.hostFeatures(new ResourceLocation("plains"), GenerationStep.Decoration.VEGETAL_DECORATION));
        assertTrue(RegistryDataLoader.hostPlacedFeature(lush.m_135782_()) != null);

        // A jungle chunk of dirt gets a tree with grown plants.
        BlockPos corner = new BlockPos(AT.m_123341_(), -64, AT.m_123343_());
        // A 16 by 16 layer of dirt just below AT gives the generator ground to place on.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) set(AT.m_7918_(x, -1, z), Blocks.f_50493_.m_49966_());
        // Tries seeds until a log appears, up to 50. seeded spreads them so neighbouring seeds do
        // not all fail alike.
        for (long seed = 0; seed < 50 && placedNear(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG)).isEmpty(); seed++) {
            generator.hostDecorate(level, Biomes.f_48222_.m_135782_(), corner, seeded(seed));
        }
        Map<BlockPos, BlockState> logs = placedNear(AT, block(JCraftAdditionsRegistry.LOCACACA_LOG));
        // The lowest log must sit at AT's height, directly on the dirt. Worldgen trees carry fully
        // grown plants (age 3).
        BlockPos base = logs.keySet().stream().min((a, b) -> a.m_123342_() - b.m_123342_()).orElseThrow();
        assertEquals(AT.m_123342_(), base.m_123342_());
        assertTree(base, 3);
    }

    @Test
    void devilsPillarIsBuriedUnderSandRotatedAtRandom() {
        ResourceLocation id = new ResourceLocation("jcraft_additions", "devils_pillar");
        // The pillar is listed among the desert's surface structures, and its placed and
        // configured features are both registered.
        assertTrue(new ChunkGenerator().hostFeatures(new ResourceLocation("desert"), GenerationStep.Decoration.SURFACE_STRUCTURES)
                .contains(ResourceKey.m_135785_(Registries.f_256988_, id)));
        assertTrue(RegistryDataLoader.hostPlacedFeature(id) != null);
        var feature = RegistryDataLoader.hostConfiguredFeature(id);
        // A 7 by 7 patch of Blocks.f_49992_ one block below AT is what the feature places into.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) set(AT.m_7918_(x, -1, z), Blocks.f_49992_.m_49966_());
        // The patch enters the snapshot so each clearNewBlocks in the loop keeps it and removes
        // only the pillar.
        blocksBefore = new HashSet<>(level.hostBlocks().keySet());

        Set<Direction> sides = new HashSet<>();
        for (long seed = 0; seed < 40; seed++) {
            // For each of 40 seeds the feature succeeds and places exactly four stone and one
            // corpse-part sand.
            assertTrue(feature.m_224953_(level, seeded(seed), AT));
            Map<BlockPos, BlockState> stone = placedNear(AT, Blocks.f_50069_);
            Map<BlockPos, BlockState> corpse = placedNear(AT, block(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND));
            assertEquals(4, stone.size());
            assertEquals(1, corpse.size());
            // The 3x1 template is centred on the origin in every rotation: its middle column is the stone.
            assertTrue(stone.keySet().stream().allMatch(p -> p.m_123341_() == AT.m_123341_() && p.m_123343_() == AT.m_123343_()), stone.toString());
            int bottom = stone.keySet().stream().mapToInt(BlockPos::m_123342_).min().orElseThrow();
            // The lowest stone lies 5 to 8 blocks below AT, so the pillar is buried at a random
            // depth.
            assertTrue(bottom >= AT.m_123342_() - 8 && bottom <= AT.m_123342_() - 5, "bottom " + bottom);
            BlockPos foot = corpse.keySet().iterator().next();
            // The corpse-part sand sits beside the lowest stone, at the same height.
            assertEquals(bottom, foot.m_123342_());
            // Records which way the stone lies from the sand; across all seeds each of the four
            // sides must occur, so the rotation is random.
            for (Direction d : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
                if (stone.containsKey(foot.m_121945_(d))) sides.add(d);
            }
            // Clears this seed's pillar so the next seed places into the same empty spot.
            clearNewBlocks();
        }
        assertEquals(4, sides.size());

        clearNewBlocks();
        // On dirt instead of the sand patch the feature returns false and places no stone; the
        // snapshot is retaken so the dirt stays.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) set(AT.m_7918_(x, -1, z), Blocks.f_50493_.m_49966_());
        blocksBefore = new HashSet<>(level.hostBlocks().keySet());
        assertFalse(feature.m_224953_(level, seeded(1), AT));
        assertTrue(placedNear(AT, Blocks.f_50069_).isEmpty());
    }

    @Test
    void brushingCorpsePartSandFindsASaintPart() {
        Set<Item> parts = Set.of(JCraftAdditionsRegistry.SAINTS_HEART.get(), JCraftAdditionsRegistry.LEFT_ARM.get(),
                JCraftAdditionsRegistry.SAINTS_RIGHT_EYE.get(), JCraftAdditionsRegistry.CROWN_OF_THORNS.get());
        BlockState sand = block(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND).m_49966_();
        set(AT, sand);
        BrushableBlockEntity own = assertInstanceOf(SuspiciousCorpsePartSandBlockEntity.class, level.m_7702_(AT));
        // The tag is taken before any brushing; it is reloaded below to mimic a reloaded chunk.
        CompoundTag unbrushed = own.m_187482_();
        // The first brush fills the entity with one of the four saint parts.
        own.m_277119_(level.m_46467_(), player, Direction.UP);
        Item found = own.m_277047_().m_41720_();
        assertTrue(parts.contains(found), String.valueOf(found));
        // Nine more brushes, ten in all, finish it: the block becomes Blocks.f_49992_ and the
        // found part lies in the world as an item entity.
        for (int i = 0; i < 9; i++) own.m_277119_(level.m_46467_(), player, Direction.UP);
        assertSame(Blocks.f_49992_, level.m_8055_(AT).m_60734_());
        assertTrue(level.hostEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == found));

        // After a reload the entity is a plain brushable one; the first brush still fills it.
        set(AT, sand);
        level.m_46747_(AT);
        // Built from the saved tag, the entity comes back as a plain BrushableBlockEntity, yet its
        // first brush still picks a saint part.
        BlockEntity reloaded = BlockEntity.m_155241_(AT, sand, unbrushed);
        assertSame(BrushableBlockEntity.class, reloaded.getClass());
        level.m_151523_(reloaded);
        ((BrushableBlockEntity) reloaded).m_277119_(level.m_46467_(), player, Direction.UP);
        assertTrue(parts.contains(((BrushableBlockEntity) reloaded).m_277047_().m_41720_()));
    }

    @Test
    void brushingKeepsASetItemAndLeavesOtherSandAlone() {
        CompoundTag withItem = new CompoundTag();
        // An "item" entry sets what the block holds before brushing.
        withItem.m_128365_("item", new ItemStack(Items.f_42545_).m_41739_(new CompoundTag()));
        set(AT, block(JCraftAdditionsRegistry.SUSPICIOUS_CORPSE_PART_SAND).m_49966_());
        BrushableBlockEntity own = (BrushableBlockEntity) level.m_7702_(AT);
        own.m_142466_(withItem);
        // A preset item survives the first brush instead of being replaced by a saint part.
        own.m_277119_(level.m_46467_(), player, Direction.UP);
        assertSame(Items.f_42545_, own.m_277047_().m_41720_());

        BlockPos other = AT.m_7918_(1, 0, 0);
        set(other, Blocks.f_271439_.m_49966_());
        BrushableBlockEntity vanilla = (BrushableBlockEntity) level.m_7702_(other);
        vanilla.m_277119_(level.m_46467_(), player, Direction.UP);
        // The block at other gets its own brushable entity, which stays empty after a brush: the
        // fill applies only to corpse-part sand.
        assertTrue(vanilla.m_277047_().m_41619_());
    }

    private static List<LootPool> pools(ResourceLocation id) {
        return Host.get().server.m_278653_().m_278676_(id).hostPools();
    }

    private static float chance(LootPool pool) {
        // Each pool must carry exactly one condition, a random chance, whose probability is
        // returned.
        assertEquals(1, pool.hostConditions().size());
        return ((LootItemRandomChanceCondition) pool.hostConditions().get(0)).hostProbability();
    }

    private static List<Item> items(LootPool pool, int weight) {
        List<Item> out = new ArrayList<>();
        for (LootPoolEntryContainer entry : pool.hostEntries()) {
            // Every entry must have the given weight; the items are returned in the pool's order.
            assertEquals(weight, entry.m_7067_());
            out.add(((LootItem) entry).hostItem());
        }
        return out;
    }

    @Test
    void builtInChestTablesGetTheDiscAndGranterPools() {
        for (ResourceLocation id : List.of(BuiltInLootTables.f_230876_, BuiltInLootTables.f_78741_)) {
            List<LootPool> pools = pools(id);
            assertEquals(1, pools.size(), id.toString());
            // Two chest tables each gain one pool with a 1 in 24 chance holding only the disc. A
            // float of 0.04 is under 1/24, about 0.0417, and yields the disc, while 0.05 yields
            // nothing.
            assertEquals(1.0f / 24.0f, chance(pools.get(0)));
            assertEquals(List.of(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get()), items(pools.get(0), 1));
            assertEquals(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get(),
                    Host.get().server.m_278653_().m_278676_(id).getRandomItems(new LootContext(fixed(0, 0.04f))).get(0).m_41720_());
            assertTrue(Host.get().server.m_278653_().m_278676_(id).getRandomItems(new LootContext(fixed(0, 0.05f))).isEmpty());
        }
        // Groups each registered granter item by its effect's rarity, to compare with the pools
        // below.
        Map<StandUnusualEffect.Rarity, List<Item>> granters = JCraftAdditionsRegistry.UNUSUAL_GRANTERS.entrySet().stream()
                .collect(Collectors.groupingBy(e -> e.getKey().rarity(), Collectors.mapping(e -> e.getValue().get(), Collectors.toList())));
        for (ResourceLocation id : List.of(BuiltInLootTables.f_78764_, BuiltInLootTables.f_78692_, BuiltInLootTables.f_78760_)) {
            List<LootPool> pools = pools(id);
            assertEquals(2, pools.size(), id.toString());
            // Three tables each gain two pools. The first has a 1 in 25 chance and 22 basic
            // granters at weight 2. The second has a 1 in 100 chance and 9 uncommon granters at
            // weight 1.
            assertEquals(1f / 25f, chance(pools.get(0)));
            assertEquals(granters.get(StandUnusualEffect.Rarity.BASIC), items(pools.get(0), 2));
            assertEquals(22, pools.get(0).hostEntries().size());
            assertEquals(1f / 100f, chance(pools.get(1)));
            assertEquals(granters.get(StandUnusualEffect.Rarity.UNCOMMON), items(pools.get(1), 1));
            assertEquals(9, pools.get(1).hostEntries().size());
        }
        // This built-in table gets no added pools.
        assertEquals(List.of(), pools(BuiltInLootTables.f_78742_));

        // A data pack's table under a built-in id is left as it is.
        LootDataManager pack = new LootDataManager();
        // A table loaded as from a data pack under a built-in id keeps its own empty pool list;
        // nothing is added to it.
        pack.hostLoad(BuiltInLootTables.f_230876_, LootTable.m_79147_(), false);
        pack.hostLoad(BuiltInLootTables.f_78764_, LootTable.m_79147_(), false);
        assertEquals(List.of(), pack.m_278676_(BuiltInLootTables.f_230876_).hostPools());
        assertEquals(List.of(), pack.m_278676_(BuiltInLootTables.f_78764_).hostPools());
    }

    @Test
    void jukeboxPlaysTheDiscFor143Seconds() {
        set(AT, Blocks.f_50131_.m_49966_());
        ItemStack disc = new ItemStack(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get());
        int sounds = level.playedSounds().size();
        // Using the disc on the jukebox takes it from the stack, sets the block's property, and
        // the first sound played after is FUNICULI_FUNICULA.
        assertTrue(click(disc, AT, Direction.UP).m_19077_());
        assertTrue(disc.m_41619_());
        assertTrue(level.m_8055_(AT).m_61143_(JukeboxBlock.f_54254_));
        assertSame(JCraftAdditionsRegistry.FUNICULI_FUNICULA.get(), level.playedSounds().get(sounds).sound());
        // The block's m_6782_ gives 1 while this disc is in.
        assertEquals(1, ((JukeboxBlock) Blocks.f_50131_).m_6782_(level.m_8055_(AT), level, AT));
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) level.m_7702_(AT);
        // At 20 ticks a second, 143 seconds is 2860 ticks; it must still be playing then and have
        // stopped 21 ticks later.
        host.tick(143 * 20);
        assertTrue(jukebox.hostIsPlaying());
        host.tick(21);
        assertFalse(jukebox.hostIsPlaying());
    }

    @Test
    void discTooltipAndCreativeSearchTooltip() {
        ItemStack disc = new ItemStack(JCraftAdditionsRegistry.DISC_FUNICULI_FUNICULA.get());
        List<Component> lines = disc.m_41651_(player, TooltipFlag.f_256752_);
        List<String> expected = List.of("Luigi Denza - Funiculì, Funiculà", "jcraft_additions:disc_funiculi_funicula", "JCraft Additions");
        assertEquals(expected, lines.subList(1, 4).stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY, ChatFormatting.BLUE).stream().map(Style.f_131099_::m_131140_).toList(),
                lines.subList(1, 4).stream().map(Component::m_7383_).toList());

        CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen(host.client.f_91074_);
        // The creative search tooltip has four lines: the name, then the same three lines.
        List<Component> search = screen.m_280553_(disc);
        assertEquals(4, search.size());
        assertEquals(lines.get(0).getString(), search.get(0).getString());
        assertEquals(expected, search.subList(1, 4).stream().map(Component::getString).toList());
        // Other items keep the screen's own lines, tab name included.
        List<Component> fruit = screen.m_280553_(new ItemStack(JCraftAdditionsRegistry.LOCACACA_FRUIT.get()));
        // Any other item keeps the screen's own second line, the tab name.
        assertEquals("JCraft Additions", fruit.get(1).getString());
    }
}
