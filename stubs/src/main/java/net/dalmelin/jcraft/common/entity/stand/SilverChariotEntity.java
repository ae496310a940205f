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

public class SilverChariotEntity extends StandEntity<SilverChariotEntity, StandState> {
    private static final EntityDataAccessor<Integer> MODE = SynchedEntityData.m_135353_(SilverChariotEntity.class, EntityDataSerializers.f_135028_);

    public enum Mode {
        REGULAR,
        ARMORLESS,
        POSSESSED
    }

    public SilverChariotEntity(EntityType<? extends SilverChariotEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.SILVER_CHARIOT);
    }

    @Override
    protected void registerMoves(MoveMap<SilverChariotEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<SilverChariotEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.HEAVY, new SimpleAttack<SilverChariotEntity>(MoveClass.HEAVY, 40, 8, 12, 8.0F, 20, 2.0F, 1.5F, 1.0F), StandState.HEAVY);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(MODE, 0);
    }

    public Mode getMode() {
        return Mode.values()[Math.max(0, Math.min(Mode.values().length - 1, f_19804_.m_135370_(MODE)))];
    }

    public void setMode(Mode mode) {
        f_19804_.m_135381_(MODE, mode.ordinal());
    }
}
