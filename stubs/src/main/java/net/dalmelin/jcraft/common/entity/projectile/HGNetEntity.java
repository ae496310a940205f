// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class HGNetEntity extends JAttackEntity {
    private static final EntityDataAccessor<Integer> SKIN = SynchedEntityData.m_135353_(HGNetEntity.class, EntityDataSerializers.f_135028_);

    public HGNetEntity(EntityType<? extends HGNetEntity> entityType, Level level) {
        super(entityType, level);
    }

    private static final EntityDataAccessor<Boolean> CHARGED = SynchedEntityData.m_135353_(HGNetEntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SKIN, 0);
        f_19804_.m_135372_(CHARGED, false);
    }

    public int getSkin() {
        return f_19804_.m_135370_(SKIN);
    }

    public void setSkin(int skin) {
        f_19804_.m_135381_(SKIN, skin);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Skin", getSkin());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setSkin(tag.m_128451_("Skin"));
    }

    public boolean isCharged() {
        return f_19804_.m_135370_(CHARGED);
    }

    public void setCharged(boolean charged) {
        f_19804_.m_135381_(CHARGED, charged);
    }
}
