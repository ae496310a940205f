// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.goldexperience;

import java.util.HashSet;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.common.entity.projectile.GETreeEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class TreeAttack extends AbstractMove<TreeAttack, IAttacker<?, ?>> {
    public TreeAttack(MoveClass moveClass, int cooldown, int windup, int duration) {
        super(moveClass, cooldown, windup, duration);
    }

    @Override
    protected TreeAttack getThis() {
        return this;
    }

    @Override
    public Set<LivingEntity> perform(IAttacker<?, ?> attacker, LivingEntity user) {
        Level level = attacker.getEntityWorld();
        if (level.f_46443_) return new HashSet<>();
        LivingEntity owner = user != null ? user : attacker.getBaseEntity();
        GETreeEntity tree = new GETreeEntity(level, owner, attacker.getBaseEntity().m_20154_().m_82490_(0.6));
        level.m_7967_(tree);
        return new HashSet<>();
    }
}
