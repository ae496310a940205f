// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.enchantments;

import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CinderellasKissEnchantment extends Enchantment {
    public CinderellasKissEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_HEAD, new EquipmentSlot[]{EquipmentSlot.HEAD});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    public static int getCKLevel(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        return EnchantmentHelper.m_44843_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), stack);
    }
}
