// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

public record BlockSetType(String f_271253_) {
    private static final Set<BlockSetType> f_271132_ = new LinkedHashSet<>();
    public static final BlockSetType f_271479_ = m_272115_(new BlockSetType("iron"));
    public static final BlockSetType f_271187_ = m_272115_(new BlockSetType("oak"));

    public static BlockSetType m_272115_(BlockSetType type) {
        f_271132_.add(type);
        return type;
    }

    public static Stream<BlockSetType> m_271801_() {
        return f_271132_.stream();
    }
}
