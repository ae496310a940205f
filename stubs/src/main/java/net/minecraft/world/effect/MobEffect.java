// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    MobEffect named(String name) { this.descriptionId = "effect.minecraft." + name; return this; }

    public MobEffectCategory m_19483_() { return category; }
    public int m_19484_() { return color; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public String m_19481_() { return descriptionId == null ? "effect.unregistered" : descriptionId; }
    public Component m_19482_() { return Component.m_237115_(m_19481_()); }

    @Override public String toString() { return m_19481_(); }
}
