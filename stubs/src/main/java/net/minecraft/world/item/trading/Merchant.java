// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item.trading;

public interface Merchant {
    MerchantOffers m_6616_();
}
