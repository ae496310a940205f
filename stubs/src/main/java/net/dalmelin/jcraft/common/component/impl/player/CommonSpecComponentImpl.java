// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.component.impl.player;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.player.CommonSpecComponent;
import net.dalmelin.jcraft.api.spec.SpecType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class CommonSpecComponentImpl implements CommonSpecComponent {
    private final Entity entity;
    private SpecType type;

    public CommonSpecComponentImpl(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public SpecType getType() {
        return type;
    }

    @Override
    public void setType(SpecType type) {
        this.type = type;
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        if (type != null) tag.m_128359_("SpecID", type.getId().toString());
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        type = tag.m_128441_("SpecID") ? JRegistries.SPEC_TYPE_REGISTRY.get(ResourceLocation.m_135820_(tag.m_128461_("SpecID"))) : null;
    }
}
