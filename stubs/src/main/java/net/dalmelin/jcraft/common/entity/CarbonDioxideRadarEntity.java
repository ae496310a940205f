// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.dalmelin.jcraft.common.entity.projectile.JAttackEntity;
public class CarbonDioxideRadarEntity extends JAttackEntity {
    private static final EntityDataAccessor<Integer> SKIN = SynchedEntityData.m_135353_(CarbonDioxideRadarEntity.class, EntityDataSerializers.f_135028_);

    public CarbonDioxideRadarEntity(EntityType<? extends CarbonDioxideRadarEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SKIN, 0);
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

}
