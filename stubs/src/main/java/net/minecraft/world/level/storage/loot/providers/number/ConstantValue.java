// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public final class ConstantValue implements NumberProvider {
    final float f_165689_;

    ConstantValue(float value) {
        this.f_165689_ = value;
    }

    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float m_142688_(LootContext context) {
        return f_165689_;
    }
}
