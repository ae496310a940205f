// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import org.joml.Vector3f;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class KQBTDEntity extends StandEntity<KQBTDEntity, StandState> {
    public KQBTDEntity(EntityType<? extends KQBTDEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.KILLER_QUEEN_BITES_THE_DUST);
    }

    @Override
    protected void registerMoves(MoveMap<KQBTDEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<KQBTDEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
    }

    @Override
    public Vector3f getAuraColor() {
        return new Vector3f(0.9F, 0.5F, 0.9F);
    }
}
