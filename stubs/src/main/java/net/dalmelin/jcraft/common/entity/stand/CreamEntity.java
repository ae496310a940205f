// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CreamEntity extends StandEntity<CreamEntity, StandState> {
    public CreamEntity(EntityType<? extends CreamEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.CREAM);
    }

    @Override
    protected void registerMoves(MoveMap<CreamEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<CreamEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.ULTIMATE, new SimpleAttack<CreamEntity>(MoveClass.ULTIMATE, 300, 10, 60, 12.0F, 20, 3.0F, 1.5F, 0.0F), StandState.ULTIMATE);
    }

}
