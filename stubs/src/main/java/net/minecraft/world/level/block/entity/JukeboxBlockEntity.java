// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;

// Plays the inserted record from its start tick until its length (plus one second) has passed; the
// playing sound is recorded on the level, as the client would start it on the jukebox's level event.
public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack record = ItemStack.f_41583_;
    private long tickCount;
    private long recordStartedTick;
    private boolean isPlaying;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58921_, pos, state);
    }

    public ItemStack hostRecord() {
        return record;
    }

    public boolean hostIsPlaying() {
        return isPlaying;
    }

    public void hostSetRecord(ItemStack stack) {
        this.record = stack;
        if (f_58857_ == null) return;
        f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(JukeboxBlock.f_54254_, true), 2);
        if (stack.m_41720_() instanceof RecordItem item) {
            recordStartedTick = tickCount;
            isPlaying = true;
            f_58857_.m_5594_(null, f_58858_, item.m_43051_(), SoundSource.RECORDS, 4.0F, 1.0F);
        }
        m_6596_();
    }

    public void hostPopOutRecord() {
        if (f_58857_ == null || f_58857_.f_46443_ || record.m_41619_()) return;
        f_58857_.m_7967_(new ItemEntity(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.0, f_58858_.m_123343_() + 0.5, record.m_41777_()));
        record = ItemStack.f_41583_;
        isPlaying = false;
        f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(JukeboxBlock.f_54254_, false), 2);
        m_6596_();
    }

    public static void hostPlayRecordTick(Level level, BlockPos pos, BlockState state, JukeboxBlockEntity jukebox) {
        if (jukebox.isPlaying && jukebox.record.m_41720_() instanceof RecordItem item
                && jukebox.tickCount >= jukebox.recordStartedTick + item.m_43036_() + 20L) {
            jukebox.isPlaying = false;
        }
        jukebox.tickCount++;
    }
}
