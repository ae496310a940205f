/*
 * Defines an item that, when m_5922_ runs for a Player while f_46443_ is false, shifts up to five
 * points between health and hunger and then defers to the superclass for the returned stack. Its
 * tooltip describes that effect. tradeHealthAndHunger reads health, max health and hunger once and
 * writes both back.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LocacacaFruitItem extends Item {
    private static final int MAX_TRANSFER = 5;
    /**
     * Health floor for the hunger-raising branch, so the fruit never takes health below one point;
     * MAX_TRANSFER caps a single trade in either direction.
     */
    private static final float MIN_HEALTH = 1.0f;

    public LocacacaFruitItem(final Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(final ItemStack stack, final @Nullable Level level, final List<Component> tooltip, final TooltipFlag flag) {
        // One tooltip line is built by chaining seven keyed parts, with yellow for the two traded
        // stats and red for the will_not part.
        tooltip.add(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.prefix").m_130940_(ChatFormatting.BLUE)
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.health").m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.middle").m_130940_(ChatFormatting.BLUE))
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.hunger").m_130940_(ChatFormatting.YELLOW))
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.suffix").m_130940_(ChatFormatting.BLUE))
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.will_not").m_130940_(ChatFormatting.RED))
                .m_7220_(Component.m_237115_("item.jcraft_additions.locacaca_fruit.tooltip.ending").m_130940_(ChatFormatting.BLUE)));
    }

    @Override
    public ItemStack m_5922_(final ItemStack stack, final Level level, final LivingEntity livingEntity) {
        if (!level.f_46443_ && livingEntity instanceof final Player player) {
            tradeHealthAndHunger(player);
        }

        return super.m_5922_(stack, level, livingEntity);
    }

    // Moves up to MAX_TRANSFER points from the higher of health and hunger to the lower one.
    private static void tradeHealthAndHunger(final Player player) {
        final FoodData foodData = player.m_36324_();
        final float health = player.m_21223_();
        final float maxHealth = player.m_21233_();
        final int hunger = foodData.m_38702_();

        // Nothing moves when both are full. 20 is treated as the hunger ceiling here and again in
        // hungerNeeded.
        if (health >= maxHealth && hunger >= 20) {
            return;
        }

        // Equal values fall through both branches and change nothing. Example: health 4, max 20
        // and hunger 18 give healthNeeded 16 and transfer min(5, 18, 16) = 5, ending at health 9
        // and hunger 13.
        if (health < hunger) {
            final int healthNeeded = (int) Math.floor(maxHealth - health);
            final int transfer = Math.min(MAX_TRANSFER, Math.min(hunger, healthNeeded));
            // This is zero when health is within one point of max, since 19.5 of 20 floors to 0.
            if (transfer <= 0) {
                return;
            }

            player.m_21153_(Math.min(maxHealth, health + transfer));
            foodData.m_38705_(hunger - transfer);
            // Caps the m_38722_ value at the reduced hunger so it can never exceed it.
            foodData.m_38717_(Math.min(foodData.m_38722_(), foodData.m_38702_()));
            return;
        }

        if (hunger < health) {
            final int hungerNeeded = 20 - hunger;
            // Example: health 16 and hunger 6 give hungerNeeded 14, livableHealth 15 and transfer
            // 5, ending at health 11 and hunger 11. Health 1.5 gives livableHealth 0 and an early
            // return.
            final int livableHealth = (int) Math.floor(health - MIN_HEALTH);
            final int transfer = Math.min(MAX_TRANSFER, Math.min(livableHealth, hungerNeeded));
            if (transfer <= 0) {
                return;
            }

            player.m_21153_(Math.max(MIN_HEALTH, health - transfer));
            foodData.m_38705_(hunger + transfer);
        }
    }
}
