/*
 * A food item that trades health against hunger when a non-vampire player eats it. Both use and
 * finish-use turn vampires away with an action-bar message and leave the stack as it is. For other
 * players, the server moves up to five points from the larger stat to the smaller before the base
 * class finishes eating. The tooltip joins seven translated parts in alternating colours.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import lombok.NonNull;

import net.dalmelin.jcraft.api.registry.JSpecTypeRegistry;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LocacacaFruitItem extends Item {
    /**
     * Caps the points moved by one fruit.
     */
    private static final int MAX_TRANSFER = 5;
    /**
     * Health never drops below this when it is the side that gives points, so the trade cannot
     * kill.
     */
    private static final float MIN_HEALTH = 1.0F;

    public LocacacaFruitItem(final Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(
                Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.prefix").m_130940_(ChatFormatting.BLUE)
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.health").m_130940_(ChatFormatting.YELLOW))
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.middle").m_130940_(ChatFormatting.BLUE))
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.hunger").m_130940_(ChatFormatting.YELLOW))
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.suffix").m_130940_(ChatFormatting.BLUE))
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.will_not").m_130940_(ChatFormatting.RED))
                        .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.ending").m_130940_(ChatFormatting.BLUE))
        );
    }

    @NonNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NonNull final Level level, @NonNull final Player player, @NonNull final InteractionHand hand) {
        if (level == null) {
            throw new NullPointerException("level is marked non-null but is null");
        }
        if (player == null) {
            throw new NullPointerException("player is marked non-null but is null");
        }
        if (hand == null) {
            throw new NullPointerException("hand is marked non-null but is null");
        }
        ItemStack stack = player.m_21120_(hand);
        // Vampires cannot start eating. The message is sent only on the server side, so it shows
        // once.
        if (isVampire(player)) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.vampire"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(final ItemStack stack, final Level level, final LivingEntity livingEntity) {
        // Checked again when eating finishes. Returning the stack as it is skips both the trade
        // and the base class's consumption.
        if (livingEntity instanceof Player player && isVampire(player)) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.vampire"), true);
            }
            return stack;
        }

        // Runs before the base class finishes eating, so any food value the item's properties give
        // is added after the trade.
        if (!level.f_46443_ && livingEntity instanceof Player player) {
            tradeHealthAndHunger(player);
        }

        return super.m_5922_(stack, level, livingEntity);
    }

    // Moves up to MAX_TRANSFER points from the larger of health and hunger into the smaller one
    private static void tradeHealthAndHunger(final Player player) {
        FoodData foodData = player.m_36324_();
        float health = player.m_21223_();
        float maxHealth = player.m_21233_();
        int hunger = foodData.m_38702_();

        // Nothing to trade when both are full; 20 is the hunger cap.
        if (health >= maxHealth && hunger >= 20) {
            return;
        }

        // Hunger feeds health. Example: with health 4, max 20 and hunger 18, transfer = min(5,
        // min(18, 16)) = 5, so health becomes 9 and hunger 13.
        if (health < hunger) {
            int transfer = Math.min(MAX_TRANSFER, Math.min(hunger, (int) Math.floor(maxHealth - health)));
            if (transfer <= 0) {
                return;
            }

            player.m_21153_(Math.min(maxHealth, health + transfer));
            foodData.m_38705_(hunger - transfer);
            // Saturation is clipped to the lowered food level, since it may not exceed it.
            foodData.m_38717_(Math.min(foodData.m_38722_(), foodData.m_38702_()));
        } else if (hunger < health) {
            // Taking the floor of health minus MIN_HEALTH keeps at least one health point, and 20
            // - hunger stops hunger at its cap.
            int transfer = Math.min(MAX_TRANSFER, Math.min((int) Math.floor(health - MIN_HEALTH), 20 - hunger));
            if (transfer <= 0) {
                return;
            }

            player.m_21153_(Math.max(MIN_HEALTH, health - transfer));
            foodData.m_38705_(hunger + transfer);
        }
    }

    private static boolean isVampire(final Player player) {
        return JComponentPlatformUtils.getSpecData(player).getType() == JSpecTypeRegistry.VAMPIRE.get();
    }
}
