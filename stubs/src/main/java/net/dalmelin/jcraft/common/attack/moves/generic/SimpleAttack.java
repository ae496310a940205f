// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.generic;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;

public class SimpleAttack<A extends IAttacker<?, ?>> extends AbstractSimpleAttack<SimpleAttack<A>, A> {
    public SimpleAttack(MoveClass moveClass, int cooldown, int windup, int duration, float damage, int stunTicks, float hitboxSize, float offset, float knockback) {
        super(moveClass, cooldown, windup, duration, damage, stunTicks, hitboxSize, offset, knockback);
    }

    @Override
    protected SimpleAttack<A> getThis() {
        return this;
    }
}
