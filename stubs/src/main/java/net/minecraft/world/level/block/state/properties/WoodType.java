// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String f_61839_, BlockSetType f_271340_) {
    public static final WoodType f_61830_ = m_61844_(new WoodType("oak", BlockSetType.f_271187_));

    public static WoodType m_61844_(WoodType type) {
        return type;
    }
}
