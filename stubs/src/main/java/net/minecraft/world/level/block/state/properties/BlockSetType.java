// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String f_271253_) {
    public static final BlockSetType f_271187_ = m_272115_(new BlockSetType("oak"));

    public static BlockSetType m_272115_(BlockSetType type) {
        return type;
    }
}
