// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block item that places either a standing block or a wall block.
 */
public class StandingAndWallBlockItem extends BlockItem {
    protected final Block f_43246_;
    private final Direction f_244009_;

    public StandingAndWallBlockItem(Block standing, Block wall, Item.Properties properties, Direction attachmentDirection) {
        super(standing, properties);
        this.f_43246_ = wall;
        this.f_244009_ = attachmentDirection;
    }

    @Override
    protected BlockState m_5965_(BlockPlaceContext context) {
        // This stub picks the block from the clicked face alone, whereas the game tries each look
        // direction in turn and also rejects placement where entities block it.
        Direction face = context.m_43719_();
        BlockState state;
        if (face == f_244009_.m_122424_() || face == f_244009_) {
            state = m_40614_().m_5573_(context);
        } else {
            state = f_43246_.m_5573_(context);
            if (state != null && state.m_61138_(HorizontalDirectionalBlock.f_54117_) && face.m_122434_().m_122479_()) {
                state = state.m_61124_(HorizontalDirectionalBlock.f_54117_, face);
            }
        }
        return state != null && state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public void m_6192_(Map<Block, Item> byBlock, Item item) {
        super.m_6192_(byBlock, item);
        byBlock.put(f_43246_, item);
    }
}
