// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.item;

import java.util.List;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class StandDiscItem extends Item {
    public static final String STAND_ID_KEY = "StandID";
    public static final String SKIN_KEY = "Skin";

    public StandDiscItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack createDiscStack(StandType type, int skin) {
        ItemStack stack = new ItemStack(JItemRegistry.STAND_DISC.get());
        writeStand(stack, type, skin);
        return stack;
    }

    public static void writeStand(ItemStack stack, StandType type, int skin) {
        CompoundTag tag = stack.m_41784_();
        if (type == null || StandTypeUtil.isNone(type)) {
            tag.m_128473_(STAND_ID_KEY);
            tag.m_128473_(SKIN_KEY);
            return;
        }
        tag.m_128359_(STAND_ID_KEY, type.getId().toString());
        tag.m_128405_(SKIN_KEY, skin);
    }

    public static StandType getStandType(ItemStack stack) {
        CompoundTag tag = stack == null ? null : stack.m_41783_();
        if (tag == null || !tag.m_128441_(STAND_ID_KEY)) return null;
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_(STAND_ID_KEY));
        return JRegistries.STAND_TYPE_REGISTRY.get(id);
    }

    public static int getSkin(ItemStack stack) {
        CompoundTag tag = stack == null ? null : stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(SKIN_KEY);
    }

    public static boolean isEmptyDisc(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_41720_() instanceof StandDiscItem && getStandType(stack) == null;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.m_21120_(hand);
        if (world.f_46443_) return InteractionResultHolder.m_19092_(stack, true);
        if (JCraft.wasRecentlyAttacked(user.m_21231_())) {
            user.m_5661_(Component.m_237115_("jcraft.disc.combat"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(user);
        StandType discType = getStandType(stack);
        int discSkin = getSkin(stack);
        StandType userType = standData.getType();
        int userSkin = standData.getSkin();
        if (StandTypeUtil.isNone(userType)) userType = null;
        if (discType == userType && (discType == null || discSkin == userSkin)) {
            if (discType != null) user.m_5661_(Component.m_237115_("jcraft.disc.same_stand"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        if (discType != null && JCraft.getExclusiveStandsData() != null && JCraft.getExclusiveStandsData().isStandUsed(discType)) {
            user.m_5661_(Component.m_237115_("jcraft.disc.stand_in_use"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        StandEntity<?, ?> oldStand = standData.getStand();
        if (oldStand != null) oldStand.desummon(false);
        standData.setStand(null);
        writeStand(stack, userType, userSkin);
        standData.setTypeAndSkin(discType, discSkin, false);
        if (discType != null) JCraft.summon(world, user);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag tooltipFlag) {
        StandType type = getStandType(stack);
        if (type == null) {
            tooltip.add(Component.m_237115_("item.jcraft.stand_disc.empty").m_130940_(ChatFormatting.GRAY));
            return;
        }
        tooltip.add(type.getData().getInfo().getName().m_6881_().m_130940_(type.getData().isEvolution() ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.GRAY));
        int skin = getSkin(stack);
        List<Component> skinNames = type.getData().getInfo().getSkinNames();
        if (skin > 0 && skin <= skinNames.size()) tooltip.add(skinNames.get(skin - 1).m_6881_().m_130940_(ChatFormatting.GOLD));
    }
}
