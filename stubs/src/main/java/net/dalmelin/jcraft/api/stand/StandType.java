// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class StandType {
    private final ResourceLocation id;
    private final StandData data;
    private final Supplier<? extends EntityType<? extends StandEntity<?, ?>>> entityType;

    public StandType(ResourceLocation id, StandData data, Supplier<? extends EntityType<? extends StandEntity<?, ?>>> entityType) {
        this.id = id;
        this.data = data;
        this.entityType = entityType;
    }

    public ResourceLocation getId() {
        return id;
    }

    public StandData getData() {
        return data;
    }

    public EntityType<? extends StandEntity<?, ?>> getEntityType() {
        return entityType == null ? null : entityType.get();
    }

    public StandEntity<?, ?> createEntity(Level level) {
        EntityType<? extends StandEntity<?, ?>> type = getEntityType();
        return type == null ? null : type.m_20615_(level);
    }

    @Override
    public String toString() {
        return "StandType[" + id + "]";
    }
}
