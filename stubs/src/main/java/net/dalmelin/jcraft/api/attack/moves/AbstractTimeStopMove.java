// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.attack.moves;

import java.util.HashSet;
import java.util.Set;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStatRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractTimeStopMove<T extends AbstractTimeStopMove<T, A>, A extends StandEntity<?, ?>> extends AbstractMove<T, A> {
    private int timeStopDuration;

    protected AbstractTimeStopMove(MoveClass moveClass, int cooldown, int windup, int duration, int timeStopDuration) {
        super(moveClass, cooldown, windup, duration);
        this.timeStopDuration = timeStopDuration;
    }

    @Override
    public Set<LivingEntity> perform(A attacker, LivingEntity user) {
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            attacker.setTsTime(timeStopDuration);
            if (user instanceof Player player) player.m_36220_(JStatRegistry.TIME_STOPPED.get());
            JCraft.beginTimestop(user, attacker.m_20182_(), serverLevel, timeStopDuration);
        }
        return new HashSet<>();
    }
}
