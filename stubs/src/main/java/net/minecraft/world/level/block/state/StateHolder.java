// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Keeps a state's owner and fixed property values; setting or cycling a value finds the matching
 * state through the StateDefinition that built it.
 */
public abstract class StateHolder<O, S extends StateHolder<O, S>> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> f_61113_;
    StateDefinition<O, S> definition;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.f_61113_ = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Map<Property<?>, Comparable<?>> m_61148_() { return f_61113_; }

    public boolean m_61138_(Property<?> property) { return f_61113_.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = f_61113_.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> current = f_61113_.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_ + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(f_61113_);
        changed.put(property, value);
        return definition.stateFor(changed);
    }

    public <T extends Comparable<T>> S m_61122_(Property<T> property) {
        List<T> values = new ArrayList<>(property.m_6908_());
        int i = values.indexOf(m_61143_(property));
        return m_61124_(property, values.get((i + 1) % values.size()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
        if (!f_61113_.isEmpty()) {
            sb.append('[');
            Iterator<Map.Entry<Property<?>, Comparable<?>>> it = f_61113_.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Property<?>, Comparable<?>> e = it.next();
                Property p = e.getKey();
                sb.append(p.m_61708_()).append('=').append(p.m_6940_(e.getValue()));
                if (it.hasNext()) sb.append(',');
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
