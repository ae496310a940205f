/*
 * Appends two trades to the AyaTsujiEntity merchant list when the entity is built, each selling
 * the Cinderella mask with Cinderella's Kiss at level 4. One costs 15 of Items.f_42545_, the other
 * 3 stand arrows.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.common.entity.npc.AyaTsujiEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds trades for a Cinderella mask with Cinderella's Kiss IV to Aya Tsuji.
 */
@Mixin(value = AyaTsujiEntity.class, remap = false)
public abstract class AyaTsujiEntityMixin {
    @Inject(
            method = "<init>",
            at = @At("TAIL"),
            require = 0
    )
    private void jcraft_additions$addCinderellaKissFourTrades(Level level, CallbackInfo ci) {
        // Adds nothing when f_46443_ is set on the level, so the offers are added only where that
        // flag is false.
        if (level.f_46443_) {
            return;
        }

        MerchantOffers offers = ((Merchant) this).m_6616_();
        // Per MerchantOffer's constructor the numbers are max uses 1, experience 0 and price
        // multiplier 1.0, so each trade works once before it locks.
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42545_, 15),
                jcraft_additions$cinderellaKissFourMask(),
                1,
                0,
                1.0F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(JItemRegistry.STAND_ARROW.get(), 3),
                jcraft_additions$cinderellaKissFourMask(),
                1,
                0,
                1.0F
        ));
    }

    /**
     * Builds a new stack on every call, so the two offers never share one ItemStack instance.
     */
    private static ItemStack jcraft_additions$cinderellaKissFourMask() {
        ItemStack stack = new ItemStack(JItemRegistry.CINDERELLA_MASK.get());
        stack.m_41663_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), 4);
        return stack;
    }
}
