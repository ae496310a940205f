package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The dedicated Cheap Trick disc. Using it attaches the curse through CheapTrickStandDisc.use, the
 * same path a curse-tagged base disc takes.
 */
public class CheapTrickStandDiscItem extends Item {
    public CheapTrickStandDiscItem(final Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(final Level level, final Player player, final InteractionHand hand) {
        return CheapTrickStandDisc.use(level, player, hand);
    }

    /**
     * The same two lines a curse-tagged base disc shows: the addon name in yellow, then the curse
     * name in gold.
     */
    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(Component.m_237115_("itemGroup.jcraft_additions.main").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("entity.jcraft_additions.cheap_trick").m_130940_(ChatFormatting.GOLD));
    }
}
