// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/**
 * Uses identity equality; Minecraft compares properties by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> f_61686_;
    private final String f_61687_;

    protected Property(String name, Class<T> clazz) {
        this.f_61686_ = clazz;
        this.f_61687_ = name;
    }

    public String m_61708_() { return f_61687_; }
    public abstract Collection<T> m_6908_();
    public abstract String m_6940_(T value);

    @Override public String toString() { return "Property{name=" + f_61687_ + ", clazz=" + f_61686_ + ", values=" + m_6908_() + "}"; }
}
