// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * Holds one value per registered rule for each instance; only randomTickSpeed, default 3, is
 * registered.
 */
public class GameRules {
    private static final Map<Key<?>, Type<?>> f_46129_ = new LinkedHashMap<>();
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<Key<?>, Value<?>> f_46130_ = new LinkedHashMap<>();

    public GameRules() {
        for (Map.Entry<Key<?>, Type<?>> e : f_46129_.entrySet()) {
            f_46130_.put(e.getKey(), e.getValue().m_46352_());
        }
    }

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (f_46129_.put(key, type) != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        // A rule registered after this instance was built gets a fresh default on its first read,
        // whereas the game returns null for such rules.
        return (T) f_46130_.computeIfAbsent(key, k -> {
            Type<?> type = f_46129_.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.m_46352_();
        });
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    public static final class Key<T extends Value<T>> {
        final String f_46323_;

        public Key(String id, Category category) {
            this.f_46323_ = id;
        }

        @Override public String toString() { return f_46323_; }
        @Override public boolean equals(Object o) { return o instanceof Key<?> k && k.f_46323_.equals(f_46323_); }
        @Override public int hashCode() { return f_46323_.hashCode(); }
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> constructor;

        Type(Supplier<T> constructor) {
            this.constructor = constructor;
        }

        public T m_46352_() { return constructor.get(); }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String m_5831_();
        @Override public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean f_46219_;

        public BooleanValue(boolean value) {
            this.f_46219_ = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean m_46223_() { return f_46219_; }
        /**
         * Both setters here only store the value, whereas the game's setters also run the rule's
         * change callback with the server.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.f_46219_ = value; }
        @Override public String m_5831_() { return Boolean.toString(f_46219_); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int f_46284_;

        public IntegerValue(int value) {
            this.f_46284_ = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        public int m_46288_() { return f_46284_; }
        public void m_151489_(int value, MinecraftServer server) { this.f_46284_ = value; }
        @Override public String m_5831_() { return Integer.toString(f_46284_); }
    }

    public enum Category { UPDATES, MISC }
}
