// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.generic;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractHitscanAttack;

public class HitscanAttack<A extends IAttacker<?, ?>> extends AbstractHitscanAttack<HitscanAttack<A>, A> {
    public HitscanAttack(MoveClass moveClass, int cooldown, int windup, int duration, float damage, double range) {
        super(moveClass, cooldown, windup, duration, damage, range);
    }

    @Override
    protected HitscanAttack<A> getThis() {
        return this;
    }
}
