// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.dalmelin.jcraft.common.attack.moves.generic.TimeStopMove;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SPTWEntity extends AbstractStarPlatinumEntity<SPTWEntity, StandState> {
    public static final SimpleAttack<SPTWEntity> PUNCH = new SimpleAttack<>(MoveClass.LIGHT, 10, 3, 6, 5.0F, 10, 1.5F, 1.0F, 0.3F);
    public static final SimpleAttack<SPTWEntity> UPPERCUT = new SimpleAttack<>(MoveClass.HEAVY, 40, 8, 12, 9.0F, 20, 2.0F, 1.25F, 1.2F);
    public static final TimeStopMove<SPTWEntity> TIME_STOP = new TimeStopMove<>(MoveClass.ULTIMATE, 400, 5, 10, 35);

    public SPTWEntity(EntityType<? extends SPTWEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.STAR_PLATINUM_THE_WORLD);
    }

    @Override
    protected void registerMoves(MoveMap<SPTWEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, PUNCH, StandState.LIGHT);
        moveMap.register(MoveClass.HEAVY, UPPERCUT, StandState.HEAVY);
        moveMap.register(MoveClass.ULTIMATE, TIME_STOP, StandState.ULTIMATE);
    }

    @Override
    public boolean initMove(MoveClass moveClass) {
        return super.initMove(moveClass);
    }
}
