// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Music disc item that holds its comparator output, its sound and its length in ticks (seconds
 * times 20).
 */
public class RecordItem extends Item {
    private final int f_43032_;
    private final SoundEvent f_43033_;
    private final int f_43034_;

    public RecordItem(int comparatorOutput, SoundEvent sound, Item.Properties properties, int lengthInSeconds) {
        super(properties);
        this.f_43032_ = comparatorOutput;
        this.f_43033_ = sound;
        this.f_43034_ = lengthInSeconds * 20;
    }

    /** useOn: into a jukebox that holds no record (the server sets it playing); one record is used. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50131_) || state.m_61143_(JukeboxBlock.f_54254_)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = context.m_43722_();
        if (!level.f_46443_) {
            if (level.m_7702_(pos) instanceof JukeboxBlockEntity jukebox) {
                // This stub raises no game event and awards no use statistic, unlike the game.
                jukebox.hostSetRecord(stack.m_41777_());
            }
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public int m_43049_() { return f_43032_; }
    public SoundEvent m_43051_() { return f_43033_; }
    public int m_43036_() { return f_43034_; }
}
