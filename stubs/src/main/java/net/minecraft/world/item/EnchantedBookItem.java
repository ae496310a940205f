// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

/**
 * Unlike Minecraft's book, no tooltip lists the stored enchantments, since the inherited tooltip
 * hook does nothing.
 */
public class EnchantedBookItem extends Item {
    public static final String f_150829_ = "StoredEnchantments";

    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_(f_150829_, 10) : new ListTag();
    }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        String id = String.valueOf(BuiltInRegistries.f_256876_.m_7981_(instance.f_44947_));
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (id.equals(entry.m_128461_("id"))) {
                if (entry.m_128451_("lvl") < instance.f_44948_) entry.m_128376_("lvl", (short) instance.f_44948_);
                stack.m_41784_().m_128365_(f_150829_, list);
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id);
        entry.m_128376_("lvl", (short) instance.f_44948_);
        list.add(entry);
        stack.m_41784_().m_128365_(f_150829_, list);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.f_42690_);
        m_41153_(stack, instance);
        return stack;
    }
}
