// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Targets the clicked block if it is replaceable, otherwise the block next to the clicked face;
 * replaceability here ignores the held item, unlike the game's context-aware check.
 */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos f_43628_;
    protected boolean f_43627_;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.f_43628_ = hit.m_82425_().m_121945_(hit.m_82434_());
        this.f_43627_ = level.m_8055_(hit.m_82425_()).m_247087_();
    }

    @Override
    public BlockPos m_8083_() {
        return f_43627_ ? super.m_8083_() : f_43628_;
    }

    public boolean m_7059_() {
        return f_43627_ || m_43725_().m_8055_(m_8083_()).m_247087_();
    }
}
