// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.misc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class JBlockBreaker {
    private static final Map<Level, Map<BlockPos, Float>> PROGRESS = new HashMap<>();

    private JBlockBreaker() {
    }

    public static void setBreakState(Level level, LivingEntity breaker, BlockPos pos, float progress) {
        Map<BlockPos, Float> map = PROGRESS.computeIfAbsent(level, l -> new HashMap<>());
        if (progress >= 1.0F) {
            map.remove(pos);
            if (!level.m_8055_(pos).m_60795_()) level.m_46961_(pos, true);
        } else {
            map.put(pos.m_7949_(), progress);
        }
    }

    public static void addBreakProgress(Level level, LivingEntity breaker, BlockPos pos, float amount) {
        setBreakState(level, breaker, pos, getBreakProgress(level, pos) + amount);
    }

    public static float getBreakProgress(Level level, BlockPos pos) {
        Map<BlockPos, Float> map = PROGRESS.get(level);
        return map == null ? 0.0F : map.getOrDefault(pos, 0.0F);
    }
}
