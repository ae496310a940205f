// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
    }

    MobEffect named(String name) { this.descriptionId = "effect.minecraft." + name; return this; }

    public String m_19481_() { return descriptionId == null ? "effect.unregistered" : descriptionId; }

    @Override public String toString() { return m_19481_(); }
}
