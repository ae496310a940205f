// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private Vec3i f_74483_ = Vec3i.f_123288_;

    public Vec3i m_163808_(Rotation rotation) {
        return switch (rotation) {
            case CLOCKWISE_90, COUNTERCLOCKWISE_90 -> new Vec3i(f_74483_.m_123343_(), f_74483_.m_123342_(), f_74483_.m_123341_());
            default -> f_74483_;
        };
    }

    /** load: size, palette (block names) and blocks (pos, state index) of a template file; unknown blocks are skipped. */
    public void m_74638_(CompoundTag tag) {
        blocks.clear();
        ListTag size = tag.m_128437_("size", 3);
        f_74483_ = size.size() == 3 ? new Vec3i(((IntTag) size.get(0)).m_7047_(), ((IntTag) size.get(1)).m_7047_(), ((IntTag) size.get(2)).m_7047_()) : Vec3i.f_123288_;
        ListTag palette = tag.m_128437_("palette", 10);
        for (Tag entry : tag.m_128437_("blocks", 10)) {
            CompoundTag block = (CompoundTag) entry;
            ListTag pos = block.m_128437_("pos", 3);
            // Each block gets its block's default state: palette properties, block entity data and
            // entities are not read, though Minecraft's template reads all three.
            Block type = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(palette.m_128728_(block.m_128451_("state")).m_128461_("Name")));
            if (type != null) {
                blocks.put(new BlockPos(((IntTag) pos.get(0)).m_7047_(), ((IntTag) pos.get(1)).m_7047_(), ((IntTag) pos.get(2)).m_7047_()), type.m_49966_());
            }
        }
    }

    public static BlockPos m_74593_(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        if (mirror == Mirror.FRONT_BACK) x = -x;
        if (mirror == Mirror.LEFT_RIGHT) z = -z;
        int dx = x - pivot.m_123341_();
        int dz = z - pivot.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(pivot.m_123341_() - dz, pos.m_123342_(), pivot.m_123343_() + dx);
            case CLOCKWISE_180 -> new BlockPos(pivot.m_123341_() - dx, pos.m_123342_(), pivot.m_123343_() - dz);
            case COUNTERCLOCKWISE_90 -> new BlockPos(pivot.m_123341_() + dz, pos.m_123342_(), pivot.m_123343_() - dx);
            default -> new BlockPos(x, pos.m_123342_(), z);
        };
    }

    public BlockPos m_74583_(BlockPos pos, Mirror mirror, Rotation rotation) {
        int maxX = Math.max(0, f_74483_.m_123341_() - 1);
        int maxZ = Math.max(0, f_74483_.m_123343_() - 1);
        int minX = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        for (BlockPos corner : new BlockPos[]{new BlockPos(0, 0, 0), new BlockPos(maxX, 0, 0), new BlockPos(0, 0, maxZ), new BlockPos(maxX, 0, maxZ)}) {
            BlockPos t = m_74593_(corner, mirror, rotation, BlockPos.f_121853_);
            minX = Math.min(minX, t.m_123341_());
            minZ = Math.min(minZ, t.m_123343_());
        }
        return pos.m_7918_(-minX, 0, -minZ);
    }

    /**
     * The pivot position and random are ignored, and each stored state is set with the given flags
     * as is; Minecraft also runs the settings' processors, fills block entities and handles
     * waterlogging, which this stub does not.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pivotPos, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) {
            return false;
        }
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos target = m_74593_(e.getKey(), settings.m_74401_(), settings.m_74404_(), settings.m_74407_()).m_121955_(offset);
            BlockState state = e.getValue().m_60715_(settings.m_74401_()).m_60717_(settings.m_74404_());
            level.m_7731_(target, state, flags);
        }
        return true;
    }
}
