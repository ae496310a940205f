/*
 * Consumable item bound to one StandUnusualEffect. On the server, using it unlocks the effect in
 * StandUnusualData, makes it active for the player's current stand type when one exists, syncs
 * active and owned state through StandUnusualNetworking, sends the player a message, and spends
 * one item unless f_35937_ is set. The tooltip shows the effect name and its rarity, both colored
 * by rarity.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.common.network.StandUnusualNetworking;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualData;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class UnusualGranterItem extends Item {
    private final StandUnusualEffect effect;

    public UnusualGranterItem(StandUnusualEffect effect, Properties properties) {
        super(properties);
        this.effect = effect;
    }

    public StandUnusualEffect effect() {
        return effect;
    }

    @Override
    public String m_5524_() {
        // Every granter shares one description key whatever its effect; the effect name appears in
        // the tooltip and the unlock message instead.
        return "item.jcraft_additions.unusual_granter";
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client branch changes nothing; the returned holder is built from level.f_46443_ on
        // both sides.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            StandUnusualData data = StandUnusualData.get(serverPlayer.m_20194_());
            data.unlock(serverPlayer, effect);
            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(serverPlayer);
            StandType standType = standData.getType();
            // With no stand type the effect is still unlocked and the owned list synced, but it is
            // not made active for any stand.
            if (standType != null) {
                String standId = standType.getId().toString();
                // The active entry is keyed by the stand type's full id string, and syncActive
                // sends it with the player's UUID.
                data.setActive(serverPlayer, standId, effect);
                StandUnusualNetworking.syncActive(serverPlayer.m_20194_(), serverPlayer.m_20148_(), standId, effect);
            }
            StandUnusualNetworking.syncOwned(serverPlayer);
            serverPlayer.m_5661_(Component.m_237110_("jcraft_additions.unusual.unlocked", effect.displayNameComponent()), true);
            if (!serverPlayer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("jcraft_additions.unusual_granter.tooltip.effect",
                effect.displayNameComponent().m_6881_().m_130940_(rarityColor(effect))).m_130940_(ChatFormatting.GRAY));
        tooltip.add(effect.rarity().displayNameComponent().m_6881_().m_130940_(rarityColor(effect)));
    }

    private static ChatFormatting rarityColor(StandUnusualEffect effect) {
        // The switch expression has a case for each of BASIC, UNCOMMON and RARE, so a new rarity
        // constant needs a case here for it to compile.
        return switch (effect.rarity()) {
            case BASIC -> ChatFormatting.BLUE;
            case UNCOMMON -> ChatFormatting.LIGHT_PURPLE;
            case RARE -> ChatFormatting.GOLD;
        };
    }
}
