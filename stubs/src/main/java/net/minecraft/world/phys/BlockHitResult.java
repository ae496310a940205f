// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction f_82410_;
    private final BlockPos f_82411_;
    private final boolean f_82412_;
    private final boolean f_82413_;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(location, direction, pos, inside, false);
    }

    private BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside, boolean miss) {
        super(location);
        this.f_82410_ = direction;
        this.f_82411_ = pos;
        this.f_82413_ = inside;
        this.f_82412_ = miss;
    }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(location, direction, pos, false, true);
    }

    public BlockPos m_82425_() { return f_82411_; }
    public Direction m_82434_() { return f_82410_; }
    public boolean m_82436_() { return f_82413_; }
    public BlockHitResult m_82430_(Direction d) { return new BlockHitResult(f_82445_, d, f_82411_, f_82413_, f_82412_); }
    public BlockHitResult m_82432_(BlockPos p) { return new BlockHitResult(f_82445_, f_82410_, p, f_82413_, f_82412_); }
    @Override public Type m_6662_() { return f_82412_ ? Type.MISS : Type.BLOCK; }
}
