// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        // Minecraft sets the block above to air or water; this only tests it.
        if (!context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_247087_()) {
            return false;
        }
        return super.m_7429_(context, state);
    }
}
