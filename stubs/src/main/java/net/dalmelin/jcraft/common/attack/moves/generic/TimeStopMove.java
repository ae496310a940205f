// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.generic;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractTimeStopMove;
import net.dalmelin.jcraft.api.stand.StandEntity;

public class TimeStopMove<A extends StandEntity<?, ?>> extends AbstractTimeStopMove<TimeStopMove<A>, A> {
    public TimeStopMove(MoveClass moveClass, int cooldown, int windup, int duration, int timeStopDuration) {
        super(moveClass, cooldown, windup, duration, timeStopDuration);
    }

    @Override
    protected TimeStopMove<A> getThis() {
        return this;
    }
}
