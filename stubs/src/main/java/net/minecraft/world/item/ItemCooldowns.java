// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, CooldownInstance> f_41515_ = new HashMap<>();
    private int f_41516_;

    private record CooldownInstance(int startTime, int endTime) {}

    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    public float m_41521_(Item item, float partialTicks) {
        CooldownInstance c = f_41515_.get(item);
        if (c == null) return 0.0F;
        float total = c.endTime() - c.startTime();
        float left = c.endTime() - (f_41516_ + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void m_41518_() {
        f_41516_++;
        f_41515_.values().removeIf(c -> c.endTime() <= f_41516_);
    }

    public void m_41524_(Item item, int ticks) {
        f_41515_.put(item, new CooldownInstance(f_41516_, f_41516_ + ticks));
    }

    public void m_41527_(Item item) {
        f_41515_.remove(item);
    }
}
