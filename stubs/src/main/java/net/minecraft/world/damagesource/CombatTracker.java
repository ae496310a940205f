// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private final List<Entry> entries = new ArrayList<>();
    private int lastDamageTime = -1;
    private boolean inCombat;

    public record Entry(DamageSource source, float damage, int tick) {}

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    public void m_289194_(DamageSource source, float damage) {
        m_19296_();
        entries.add(new Entry(source, damage, mob.f_19797_));
        lastDamageTime = mob.f_19797_;
        // Enters combat on any damage to a living mob, without the game's check on the damage
        // source or its enter-combat callback.
        if (!inCombat && mob.m_6084_()) {
            inCombat = true;
        }
    }

    public void m_19296_() {
        int timeout = inCombat ? 300 : 100;
        if (lastDamageTime >= 0 && (mob.f_19797_ - lastDamageTime > timeout || !mob.m_6084_())) {
            boolean was = inCombat;
            inCombat = false;
            entries.clear();
            if (!was) lastDamageTime = -1;
        }
    }

    public int lastDamageTime() { return lastDamageTime; }
    public LivingEntity mob() { return mob; }

    public Component m_19293_() {
        if (entries.isEmpty()) return Component.m_237110_("death.attack.generic", mob.m_5446_());
        return entries.get(entries.size() - 1).source().m_6157_(mob);
    }
}
