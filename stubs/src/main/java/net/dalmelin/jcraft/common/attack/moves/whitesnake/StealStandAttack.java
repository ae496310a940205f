// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.attack.moves.whitesnake;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JTagRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.entity.stand.WhiteSnakeEntity;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class StealStandAttack extends AbstractSimpleAttack<StealStandAttack, WhiteSnakeEntity> {
    public StealStandAttack(MoveClass moveClass, int cooldown, int windup, int duration, float damage, int stunTicks, float hitboxSize, float offset, float knockback) {
        super(moveClass, cooldown, windup, duration, damage, stunTicks, hitboxSize, offset, knockback);
    }

    @Override
    protected StealStandAttack getThis() {
        return this;
    }

    @Override
    public Set<LivingEntity> perform(WhiteSnakeEntity attacker, LivingEntity user) {
        Set<LivingEntity> targets = super.perform(attacker, user);
        if (user == null || user.m_9236_().f_46443_) return targets;
        for (LivingEntity target : targets) {
            if (target instanceof Player && !JServerConfig.WS_STEAL_STANDS_FROM_PLAYERS.getValue()) continue;
            if (target.m_6095_().m_204039_(JTagRegistry.CANNOT_TAKE_STAND_FROM)) continue;
            CommonStandComponent component = JComponentPlatformUtils.getStandComponent(target);
            StandType type = component.getType();
            if (StandTypeUtil.isNone(type)) continue;
            ItemStack disc = StandDiscItem.createDiscStack(type, component.getSkin());
            StandEntity<?, ?> stand = component.getStand();
            if (stand != null) stand.desummon(false);
            component.setStand(null);
            component.setType(null);
            if (user instanceof Player player) {
                if (!player.m_150109_().m_36054_(disc)) player.m_36176_(disc, false);
            } else {
                target.m_19983_(disc);
            }
        }
        return targets;
    }
}
