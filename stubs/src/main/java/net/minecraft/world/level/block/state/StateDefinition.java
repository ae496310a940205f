// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Builds one state per combination of property values, in property-name order, and maps each value
 * set back to its state for lookups.
 */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O f_61048_;
    private final Map<String, Property<?>> f_61049_;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();
    private final List<S> f_61050_;

    /**
     * defaultState is ignored here; Minecraft feeds it to the state codec.
     */
    protected StateDefinition(Function<O, S> defaultState, O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.f_61048_ = owner;
        this.f_61049_ = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : f_61049_.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        List<S> states = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.m_61105_(owner, c);
            s.definition = this;
            byValues.put(c, s);
            states.add(s);
        }
        this.f_61050_ = Collections.unmodifiableList(states);
    }

    S stateFor(Map<Property<?>, Comparable<?>> values) {
        S s = byValues.get(values);
        if (s == null) throw new IllegalArgumentException("No state for " + values + " in " + f_61048_);
        return s;
    }

    public S m_61090_() { return f_61050_.get(0); }

    public interface Factory<O, S> {
        S m_61105_(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O f_61095_;
        private final Map<String, Property<?>> f_61096_ = new LinkedHashMap<>();

        public Builder(O owner) {
            this.f_61095_ = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> p : properties) {
                // Minecraft also rejects property names outside lowercase letters, digits and
                // underscores; this stub does not.
                if (p.m_6908_().size() <= 1) throw new IllegalArgumentException(f_61095_ + " attempted use property " + p.m_61708_() + " with <= 1 possible values");
                if (f_61096_.containsKey(p.m_61708_())) throw new IllegalArgumentException(f_61095_ + " has duplicate property: " + p.m_61708_());
                f_61096_.put(p.m_61708_(), p);
            }
            return this;
        }

        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            List<Property<?>> sorted = new ArrayList<>(f_61096_.values());
            sorted.sort(Comparator.comparing(Property::m_61708_));
            Map<String, Property<?>> byName = new LinkedHashMap<>();
            for (Property<?> p : sorted) byName.put(p.m_61708_(), p);
            return new StateDefinition<>(defaultState, f_61095_, factory, byName);
        }
    }
}
