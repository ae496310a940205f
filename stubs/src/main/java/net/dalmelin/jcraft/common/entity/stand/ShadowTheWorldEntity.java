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

public class ShadowTheWorldEntity extends StandEntity<ShadowTheWorldEntity, StandState> {
    public ShadowTheWorldEntity(EntityType<? extends ShadowTheWorldEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.SHADOW_THE_WORLD);
    }

    @Override
    protected void registerMoves(MoveMap<ShadowTheWorldEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<ShadowTheWorldEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.HEAVY, new SimpleAttack<ShadowTheWorldEntity>(MoveClass.HEAVY, 40, 8, 12, 8.0F, 20, 2.0F, 1.25F, 1.0F), StandState.HEAVY);
    }

}
