// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.npc;

import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class AyaTsujiEntity extends PathfinderMob implements Merchant {
    private final MerchantOffers offers = new MerchantOffers();

    public AyaTsujiEntity(Level level) {
        super(JEntityTypeRegistry.AYA_TSUJI.get(), level);
        if (!level.f_46443_) {
            offers.add(new MerchantOffer(new ItemStack(Items.f_42545_, 8), new ItemStack(JItemRegistry.CINDERELLA_MASK.get()), 4, 5, 0.05F));
        }
    }

    @Override
    public MerchantOffers m_6616_() {
        return offers;
    }
}
