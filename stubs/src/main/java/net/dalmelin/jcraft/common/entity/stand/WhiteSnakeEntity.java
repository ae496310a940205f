// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.dalmelin.jcraft.common.attack.moves.whitesnake.StealStandAttack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WhiteSnakeEntity extends StandEntity<WhiteSnakeEntity, StandState> {
    public static final StealStandAttack STEAL_STAND = new StealStandAttack(MoveClass.SPECIAL1, 200, 8, 14, 2.0F, 10, 1.75F, 1.25F, 0.0F);

    public WhiteSnakeEntity(EntityType<? extends WhiteSnakeEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.WHITE_SNAKE);
    }

    @Override
    protected void registerMoves(MoveMap<WhiteSnakeEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<WhiteSnakeEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.SPECIAL1, STEAL_STAND, StandState.SPECIAL1);
    }
}
