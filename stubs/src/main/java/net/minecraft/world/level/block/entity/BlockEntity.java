// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> f_58855_;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState f_58856_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58855_ = type;
        this.f_58858_ = pos;
        this.f_58856_ = state;
    }

    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return f_58856_; }
    public void m_155250_(BlockState state) { this.f_58856_ = state; }
    public BlockEntityType<?> m_58903_() { return f_58855_; }
    public boolean m_58901_() { return f_58859_; }
    public void m_7651_() { this.f_58859_ = true; }
    public void m_6339_() { this.f_58859_ = false; }

    /**
     * Does nothing here; Minecraft marks the chunk as needing a save and updates nearby
     * comparators.
     */
    public void m_6596_() {
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    /** loadStatic: the entity a chunk load recreates from saved data: the type named by its id, then its data. */
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = BuiltInRegistries.f_257049_.m_7745_(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return null;
        BlockEntity created = type.m_155264_(pos, state);
        created.m_142466_(tag);
        return created;
    }

    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_187482_() {
        CompoundTag tag = m_187480_();
        tag.m_128359_("id", String.valueOf(BlockEntityType.m_58954_(f_58855_)));
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }
}
