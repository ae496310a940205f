// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TheWorldOverHeavenEntity extends StandEntity<TheWorldOverHeavenEntity, StandState> {
    private static final EntityDataAccessor<Integer> OVERWRITE_TYPE = SynchedEntityData.m_135353_(TheWorldOverHeavenEntity.class, EntityDataSerializers.f_135028_);

    public TheWorldOverHeavenEntity(EntityType<? extends TheWorldOverHeavenEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.THE_WORLD_OVER_HEAVEN);
    }

    @Override
    protected void registerMoves(MoveMap<TheWorldOverHeavenEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<TheWorldOverHeavenEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.SPECIAL1, new SimpleAttack<TheWorldOverHeavenEntity>(MoveClass.SPECIAL1, 100, 8, 14, 10.0F, 10, 2.5F, 2.0F, 0.0F), StandState.SPECIAL1);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(OVERWRITE_TYPE, 0);
    }

    public int getOverwriteType() {
        return f_19804_.m_135370_(OVERWRITE_TYPE);
    }

    public void setOverwriteType(int overwriteType) {
        f_19804_.m_135381_(OVERWRITE_TYPE, overwriteType);
    }
}
