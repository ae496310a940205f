// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.dalmelin.jcraft.common.attack.moves.goldexperience.LifeGiverAttack;
import net.dalmelin.jcraft.common.attack.moves.goldexperience.TreeAttack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class GoldExperienceEntity extends StandEntity<GoldExperienceEntity, StandState> {
    public static final LifeGiverAttack LIFE_GIVER = new LifeGiverAttack(MoveClass.SPECIAL1, 100, 6, 10);
    public static final TreeAttack TREE = new TreeAttack(MoveClass.SPECIAL2, 160, 8, 12);

    public GoldExperienceEntity(EntityType<? extends GoldExperienceEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.GOLD_EXPERIENCE);
    }

    @Override
    protected void registerMoves(MoveMap<GoldExperienceEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<GoldExperienceEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
        moveMap.register(MoveClass.SPECIAL1, LIFE_GIVER, StandState.SPECIAL1);
        moveMap.register(MoveClass.SPECIAL2, TREE, StandState.SPECIAL2);
    }
}
