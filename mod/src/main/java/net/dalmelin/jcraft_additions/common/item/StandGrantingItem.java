/*
 * Gives the using player the stand registered under standId, replacing any stand they already
 * have, and does its work only where m_5776_ is false. A player who already has a stand is only
 * warned on the first use and recorded in warned; the next use by that player goes through. A use
 * that goes through takes one item unless m_7500_ is true, calls m_41524_ with this item and 20,
 * desummons the old stand, sets the new type with skin 0 and then calls JCraft.summon.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A saint's part that grants one stand when used, the way the Saint's Left Arm grants Tusk from
 * the registry. The stand id and the SaintPartTooltips key are given at construction.
 */
public class StandGrantingItem extends Item {
    private final ResourceLocation standId;
    private final String tooltipKey;
    /**
     * The set belongs to one item instance, so a warning from one saint's part does not count for
     * another; its weak keys let a player no longer referenced elsewhere drop out.
     */
    private final Set<Player> warned = Collections.newSetFromMap(new WeakHashMap<>());

    public StandGrantingItem(final Properties properties, final ResourceLocation standId, final String tooltipKey) {
        super(properties);
        this.standId = standId;
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(SaintPartTooltips.create(tooltipKey));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(final Level level, final Player player, final InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The stand only changes where m_5776_ is false. The other side passes without consuming.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(stack);
        }

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> oldStand = standData.getStand();

        // The first use with a stand already present only warns
        if (!StandTypeUtil.isNone(standData.getType()) && !warned.contains(player)) {
            player.m_213846_(Component.m_237115_("warning.jcraft.stand.change"));
            warned.add(player);
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
        // This runs even when m_7500_ kept the item from being consumed.
        player.m_36335_().m_41524_(this, 20);

        // The player now gets a stand, so removing them here makes a later use warn first again.
        warned.remove(player);
        if (oldStand != null) {
            oldStand.desummon();
            oldStand.m_146870_();
        }

        StandType stand = JRegistries.STAND_TYPE_REGISTRY.get(standId);
        // Every granted stand starts at skin 0.
        standData.setTypeAndSkin(stand, 0, false);
        JCraft.summon(level, player);

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(stack);
    }
}
