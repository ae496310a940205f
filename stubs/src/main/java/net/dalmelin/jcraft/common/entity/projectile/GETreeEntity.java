// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.minecraft.world.phys.Vec3;
public class GETreeEntity extends Projectile {
    private static final EntityDataAccessor<Integer> SKIN = SynchedEntityData.m_135353_(GETreeEntity.class, EntityDataSerializers.f_135028_);

    /** The entity type's factory (a loaded save, the client's copy): a tree with no owner, made as every tree is. */
    public GETreeEntity(EntityType<? extends GETreeEntity> entityType, Level level) {
        this(level, null, Vec3.f_82478_);
    }

    public GETreeEntity(Level level, LivingEntity owner, Vec3 launchVec) {
        super(JEntityTypeRegistry.GE_TREE.get(), level);
        if (owner != null) {
            m_5602_(owner);
            m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        }
        m_20256_(launchVec);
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

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && f_19797_ > 200) m_146870_();
        m_6034_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_);
    }
}
