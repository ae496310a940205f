// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractStarPlatinumEntity<E extends AbstractStarPlatinumEntity<E, S>, S extends Enum<S>> extends StandEntity<E, S> {
    protected AbstractStarPlatinumEntity(EntityType<? extends AbstractStarPlatinumEntity<?, ?>> entityType, Level level, StandType standType) {
        super(entityType, level, standType);
    }
}
