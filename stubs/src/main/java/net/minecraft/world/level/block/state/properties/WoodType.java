// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

public record WoodType(String f_61839_, BlockSetType f_271340_) {
    private static final Set<WoodType> f_61838_ = new LinkedHashSet<>();
    public static final WoodType f_61830_ = m_61844_(new WoodType("oak", BlockSetType.f_271187_));

    public static WoodType m_61844_(WoodType type) {
        f_61838_.add(type);
        return type;
    }

    public static Stream<WoodType> m_61843_() {
        return f_61838_.stream();
    }

    public String m_61846_() {
        return f_61839_;
    }

    public BlockSetType m_271728_() {
        return f_271340_;
    }
}
