// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandomSource(new Random()); }
    static RandomSource m_216335_(long seed) { return new JavaRandomSource(new Random(seed)); }

    int m_188503_(int bound);
    long m_188505_();
    float m_188501_();
    double m_188500_();

    /**
     * Backs both factories with java.util.Random, in place of the game's own generator classes.
     */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        JavaRandomSource(Random random) {
            this.random = random;
        }

        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
