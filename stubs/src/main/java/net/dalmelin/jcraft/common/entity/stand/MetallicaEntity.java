// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.generic.SimpleAttack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MetallicaEntity extends StandEntity<MetallicaEntity, StandState> {
    public static final float MAX_IRON = 80.0F;
    private static final EntityDataAccessor<Float> IRON = SynchedEntityData.m_135353_(MetallicaEntity.class, EntityDataSerializers.f_135029_);

    public MetallicaEntity(EntityType<? extends MetallicaEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.METALLICA);
    }

    @Override
    protected void registerMoves(MoveMap<MetallicaEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, new SimpleAttack<MetallicaEntity>(MoveClass.LIGHT, 10, 3, 6, 4.0F, 10, 1.5F, 1.0F, 0.3F), StandState.LIGHT);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(IRON, MAX_IRON);
    }

    public float getIron() {
        return f_19804_.m_135370_(IRON);
    }

    public void setIron(float iron) {
        f_19804_.m_135381_(IRON, Math.max(0.0F, Math.min(MAX_IRON, iron)));
    }

    public boolean drainIron(float amount) {
        float iron = getIron();
        if (iron < amount) return false;
        setIron(iron - amount);
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Iron", getIron());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Iron")) setIron(tag.m_128457_("Iron"));
    }
}
