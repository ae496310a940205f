// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package com.mojang.blaze3d.platform;

import java.util.Objects;

public class InputConstants {
    public enum Type {
        KEYSYM;

        /**
         * Makes a new Key every call; Minecraft caches one Key per value.
         */
        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }
        @Override public int hashCode() { return Objects.hash(type, value); }
        @Override public String toString() { return type + ":" + value; }
    }
}
