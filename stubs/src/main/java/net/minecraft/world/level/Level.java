// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

/**
 * In-memory world: block states and block entities live in hash maps and entities in a list. The
 * clock moves only in tickTime, which runs due scheduled ticks and then random ticks (a
 * ServerLevel only) before block-entity tickers. tickEntities runs separately, and sounds are only
 * recorded.
 */
public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> f_46421_;
    private final GameRules gameRules = new GameRules();
    private final DamageSources f_268497_ = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private BlockPos spawnPos = BlockPos.f_121853_;
    private long gameTime;

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.f_46421_ = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return f_46421_; }
    @Override public boolean m_5776_() { return f_46443_; }
    @Override public MinecraftServer m_7654_() { return null; }
    @Override public RandomSource m_213780_() { return f_46441_; }
    public GameRules m_46469_() { return gameRules; }
    public DamageSources m_269111_() { return f_268497_; }
    public long m_46467_() { return gameTime; }
    public BlockPos m_220360_() { return spawnPos; }
    /**
     * Build limits are fixed at -64 to 320 for every dimension, while the game takes them from the
     * dimension type.
     */
    @Override public int m_141937_() { return -64; }
    @Override public int m_151558_() { return 320; }
    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }

    // Blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // A height outside the build limits reads as plain air here, while the game gives void
        // air.
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    private boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Flag 64 is ignored, so isMoving is always false, and both hooks also run on client
        // levels. onPlace runs only when the block type changes, whereas the game runs it on every
        // server-side state change.
        old.m_60753_(this, pos, state, false);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity previous = blockEntities.remove(pos);
            if (previous != null) previous.m_7651_();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) m_151523_(created);
            }
            state.m_60669_(this, pos, old, false);
        } else {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.m_155250_(state);
        }
        // Only shape updates reach the six neighbours; the game also sends neighbour-changed
        // updates, client sync and lighting updates.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(d);
                BlockState neighbor = m_8055_(neighborPos);
                if (neighbor.m_60795_()) continue;
                BlockState updated = neighbor.m_60728_(d.m_122424_(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    if (updated.m_60795_() && (flags & 32) == 0) {
                        destroy(neighborPos, true, null, recursionLeft - 1);
                    } else {
                        setBlock(neighborPos, updated, flags & ~32, recursionLeft - 1);
                    }
                }
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Removal always leaves air, even for a waterlogged block, where the game puts the fluid
        // back.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft) {
        return destroy(pos, dropBlock, entity, recursionLeft);
    }

    private boolean destroy(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The game also plays the break effect, emits a destroy game event, adds the tool and
        // block entity to the loot context, and scatters drops with a random offset.
        if (dropBlock && this instanceof ServerLevel server) {
            // What the block's loot table <namespace>:blocks/<path> gives for the broken state.
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            LootTable table = server.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
            for (ItemStack drop : table.getRandomItems(new LootContext(f_46441_, state))) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() + 1 > top && type.m_64299_().test(e.getValue())) {
                top = p.m_123342_() + 1;
            }
        }
        return top;
    }

    public Map<BlockPos, BlockState> hostBlocks() {
        return blocks;
    }

    // Block entities

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        // Nothing checks that the block at this position has a block entity, unlike the game,
        // which ignores the call otherwise.
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.m_7651_();
    }

    // Scheduled block ticks

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public void tickTime() {
        gameTime++;
        if (this instanceof ServerLevel serverLevel) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
                ScheduledTick t = it.next();
                if (t.due() <= gameTime) {
                    due.add(t);
                    it.remove();
                }
            }
            for (ScheduledTick t : due) {
                BlockState state = m_8055_(t.pos());
                if (state.m_60713_(t.block())) state.m_222972_(serverLevel, t.pos(), f_46441_);
            }
            int speed = gameRules.m_46215_(GameRules.f_46143_);
            if (speed > 0) {
                for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet())) {
                    // Each random-ticking block fires with chance speed in 4096, so 3/4096 at the
                    // default 3, the game's average rate, but without the game's limit to chunks
                    // near players.
                    if (e.getValue().m_60823_() && f_46441_.m_188503_(4096) < speed && m_8055_(e.getKey()) == e.getValue()) {
                        e.getValue().m_222963_(serverLevel, e.getKey(), f_46441_);
                    }
                }
            }
        }
        tickBlockEntities();
    }

    // tickBlockEntities: each block entity runs the ticker its block gives for its current state.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (!be.m_58901_() && state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
    }

    // Entities

    @Override
    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> hostEntities() {
        return entities;
    }

    public static Predicate<Entity> entityTickGate = e -> true;

    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) {
                entities.remove(e);
            } else if (entityTickGate.test(e)) {
                e.m_8119_();
                if (e.m_213877_()) entities.remove(e);
            }
        }
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    // Effects (recorded)

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    @Override
    public void close() {
    }
}
