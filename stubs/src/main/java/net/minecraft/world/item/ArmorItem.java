// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final Type f_265916_;
    private final int f_40350_;
    private final float f_40351_;
    protected final float f_40352_;
    protected final ArmorMaterial f_40349_;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40349_ = material;
        this.f_265916_ = type;
        this.f_40350_ = material.m_7366_(type);
        this.f_40351_ = material.m_6651_();
        this.f_40352_ = material.m_6649_();
    }

    public Type m_266204_() { return f_265916_; }
    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }
    public ArmorMaterial m_40401_() { return f_40349_; }
    public int m_40404_() { return f_40350_; }
    public float m_40405_() { return f_40351_; }

    @Override
    public int m_6473_() {
        return f_40349_.m_6646_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot f_265952_;
        private final String f_265949_;

        Type(EquipmentSlot slot, String name) {
            this.f_265952_ = slot;
            this.f_265949_ = name;
        }

        public EquipmentSlot m_266308_() { return f_265952_; }
        public String m_266355_() { return f_265949_; }
    }
}
