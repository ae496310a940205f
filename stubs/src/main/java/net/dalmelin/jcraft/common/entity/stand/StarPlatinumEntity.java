// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.dalmelin.jcraft.common.attack.moves.starplatinum.InhaleAttack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class StarPlatinumEntity extends AbstractStarPlatinumEntity<StarPlatinumEntity, StandState> {
    public static final SimpleAttack<StarPlatinumEntity> PUNCH = new SimpleAttack<>(MoveClass.LIGHT, 10, 3, 6, 5.0F, 10, 1.5F, 1.0F, 0.3F);
    public static final SimpleAttack<StarPlatinumEntity> STAR_BREAKER = new SimpleAttack<>(MoveClass.HEAVY, 40, 8, 12, 9.0F, 20, 2.0F, 1.25F, 1.2F);
    public static final InhaleAttack INHALE = new InhaleAttack(MoveClass.ULTIMATE, 300, 10, 40, 8.0);

    public StarPlatinumEntity(EntityType<? extends StarPlatinumEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.STAR_PLATINUM);
    }

    @Override
    protected void registerMoves(MoveMap<StarPlatinumEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, PUNCH, StandState.LIGHT);
        moveMap.register(MoveClass.HEAVY, STAR_BREAKER, StandState.HEAVY);
        moveMap.register(MoveClass.ULTIMATE, INHALE, StandState.ULTIMATE);
    }

    @Override
    public boolean initMove(MoveClass moveClass) {
        return super.initMove(moveClass);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
