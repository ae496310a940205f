// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.events;

import java.util.ArrayList;
import java.util.List;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class JServerEvents {
    public static final String STAND_USER_ROLLED_TAG = "jcraft.stand_user_rolled";

    private JServerEvents() {
    }

    public static void register() {
        EntityEvent.ADD.register((entity, level) -> entityLoad(entity, false));
        EntityEvent.LIVING_DEATH.register(JServerEvents::death);
    }

    public static EventResult entityLoad(Entity entity, boolean worldGenSpawned) {
        if (entity.m_9236_() == null || entity.m_9236_().f_46443_) return EventResult.pass();
        if (entity.m_6095_() == EntityType.f_20530_ && entity.m_20049_(STAND_USER_ROLLED_TAG)) {
            if (entity.m_217043_().m_188501_() < JServerConfig.STAND_USER_SPAWN_CHANCE.getValue()) {
                List<StandType> obtainable = new ArrayList<>();
                for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
                    if (type.getData().isObtainable() && !type.getData().isEvolution()) obtainable.add(type);
                }
                if (!obtainable.isEmpty()) {
                    StandType type = obtainable.get(entity.m_217043_().m_188503_(obtainable.size()));
                    JComponentPlatformUtils.getStandComponent(entity).setTypeAndSkin(type, 0, false);
                }
            }
        }
        return EventResult.pass();
    }

    public static EventResult death(LivingEntity entity, DamageSource source) {
        if (entity.m_9236_().f_46443_) return EventResult.pass();
        if (entity instanceof Player && !JServerConfig.DROP_STAND_DISC_ON_DEATH.getValue()) return EventResult.pass();
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(entity);
        StandType type = standData.getType();
        if (StandTypeUtil.isNone(type)) return EventResult.pass();
        int skin = Math.min(standData.getSkin(), Math.max(0, type.getData().getInfo().getSkinCount() - 1));
        ItemStack disc = StandDiscItem.createDiscStack(type, skin);
        StandEntity<?, ?> stand = standData.getStand();
        if (stand != null) stand.desummon(false);
        standData.setStand(null);
        standData.setTypeAndSkin(null, 0, false);
        entity.m_19983_(disc);
        return EventResult.pass();
    }
}
