// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BrushableBlockEntity extends BlockEntity {
    private int f_276434_;
    private ItemStack f_276563_ = ItemStack.f_41583_;
    private ResourceLocation f_276487_;
    private long f_276564_;

    public BrushableBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_271323_, pos, state);
    }

    public ItemStack m_277047_() {
        return f_276563_;
    }

    public void m_276797_(Player player) {
        if (f_276487_ != null && f_58857_ != null && !f_58857_.m_5776_() && f_58857_.m_7654_() != null) {
            // The host loads no loot table data, so unpacking only consumes the table reference.
            this.f_276487_ = null;
            m_6596_();
        }
    }

    public boolean m_277119_(long gameTime, Player player, Direction direction) {
        // The game time is ignored, so every call counts as a stroke; Minecraft skips calls that
        // arrive within its brushing cooldown.
        m_276797_(player);
        f_276434_++;
        if (f_276434_ >= 10) {
            m_277106_(player);
            return true;
        }
        BlockState state = m_58900_();
        if (f_58857_ != null && state.m_61138_(BrushableBlock.f_276488_)) {
            // Dusting follows strokes times 3 over 10, so 4 strokes give 1 and 7 give 2;
            // Minecraft's stages step up at 1, 3 and 6 strokes.
            int dusted = Math.min(3, f_276434_ * 3 / 10);
            if (state.m_61143_(BrushableBlock.f_276488_) != dusted) {
                f_58857_.m_7731_(m_58899_(), state.m_61124_(BrushableBlock.f_276488_, dusted), 3);
            }
        }
        return false;
    }

    private void m_277106_(Player player) {
        if (f_58857_ == null || f_58857_.m_5776_()) {
            return;
        }
        if (!f_276563_.m_41619_()) {
            BlockPos pos = m_58899_();
            f_58857_.m_7967_(new ItemEntity(f_58857_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, f_276563_.m_41777_()));
            this.f_276563_ = ItemStack.f_41583_;
        }
        Block turnsInto = m_58900_().m_60734_() instanceof BrushableBlock brushable ? brushable.m_277074_() : null;
        if (turnsInto != null) {
            f_58857_.m_7731_(m_58899_(), turnsInto.m_49966_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("LootTable")) {
            this.f_276487_ = new ResourceLocation(tag.m_128461_("LootTable"));
            this.f_276564_ = tag.m_128454_("LootTableSeed");
        }
        if (tag.m_128441_("item")) {
            this.f_276563_ = ItemStack.m_41712_(tag.m_128469_("item"));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (f_276487_ != null) {
            tag.m_128359_("LootTable", f_276487_.toString());
            if (f_276564_ != 0L) tag.m_128356_("LootTableSeed", f_276564_);
        }
        if (!f_276563_.m_41619_()) {
            tag.m_128365_("item", f_276563_.m_41739_(new CompoundTag()));
        }
    }
}
