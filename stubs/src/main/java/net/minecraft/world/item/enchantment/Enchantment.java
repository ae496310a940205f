// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final EquipmentSlot[] f_44671_;
    private final Rarity f_44674_;
    public final EnchantmentCategory f_44672_;
    protected String f_44673_;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.f_44674_ = rarity;
        this.f_44672_ = category;
        this.f_44671_ = slots;
    }

    public Rarity m_44699_() { return f_44674_; }
    public int m_44702_() { return 1; }
    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean m_6591_() { return false; }
    public boolean m_6589_() { return false; }
    public boolean m_6081_(ItemStack stack) { return true; }

    protected String m_44703_() {
        if (f_44673_ == null) {
            ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(this);
            f_44673_ = id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return f_44673_;
    }

    public String m_44704_() {
        return m_44703_();
    }

    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(m_44704_());
        name.m_130940_(m_6591_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) {
            name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        }
        return name;
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int f_44709_;

        Rarity(int weight) {
            this.f_44709_ = weight;
        }

        public int m_44716_() { return f_44709_; }
    }
}
