// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    public static ResourceLocation m_182446_(Enchantment enchantment) {
        return BuiltInRegistries.f_256876_.m_7981_(enchantment);
    }

    public static ResourceLocation m_182446_(CompoundTag tag) {
        return ResourceLocation.m_135820_(tag.m_128461_("id"));
    }

    public static int m_182438_(CompoundTag tag) {
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = m_182446_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (id != null && id.equals(m_182446_(entry))) return m_182438_(entry);
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        return m_44882_(list);
    }

    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = m_182446_(entry);
            Enchantment enchantment = id == null ? null : BuiltInRegistries.f_256876_.m_7745_(id);
            if (enchantment != null) out.put(enchantment, m_182438_(entry));
        }
        return out;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            if (e.getKey() != null) list.add(m_182443_(m_182446_(e.getKey()), e.getValue()));
        }
        if (stack.m_150930_(Items.f_42690_)) {
            if (list.isEmpty()) stack.m_41749_(EnchantedBookItem.f_150829_);
            else stack.m_41700_(EnchantedBookItem.f_150829_, list);
        } else if (list.isEmpty()) {
            stack.m_41749_("Enchantments");
        } else {
            stack.m_41700_("Enchantments", list);
        }
    }
}
