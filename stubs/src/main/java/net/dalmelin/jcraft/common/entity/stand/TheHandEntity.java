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

public class TheHandEntity extends StandEntity<TheHandEntity, StandState> {
    public TheHandEntity(EntityType<? extends TheHandEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.THE_HAND);
    }

    @Override
    protected void registerMoves(MoveMap<TheHandEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<TheHandEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.SPECIAL1, new SimpleAttack<TheHandEntity>(MoveClass.SPECIAL1, 100, 8, 14, 10.0F, 10, 2.5F, 2.0F, 0.0F), StandState.SPECIAL1);
    }

}
