// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

import org.joml.Vector3f;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class StandEntity<E extends StandEntity<E, S>, S extends Enum<S>> extends Mob implements IAttacker<E, S> {
    private static final EntityDataAccessor<Integer> SKIN = SynchedEntityData.m_135353_(StandEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MOVE_STUN = SynchedEntityData.m_135353_(StandEntity.class, EntityDataSerializers.f_135028_);

    private final StandType standType;
    private final MoveMap<E, S> moveMap = new MoveMap<>();
    private LivingEntity user;
    private AbstractMove<?, ? super E> currentMove;
    private int moveTicks;
    private int tsTime;
    private boolean performed;

    protected StandEntity(EntityType<? extends StandEntity<?, ?>> entityType, Level level, StandType standType) {
        super(entityType, level);
        this.standType = standType;
        registerMoves(moveMap);
    }

    public static AttributeSupplier.Builder createStandAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.0);
    }

    protected void registerMoves(MoveMap<E, S> moveMap) {
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SKIN, 0);
        f_19804_.m_135372_(MOVE_STUN, 0);
    }

    public StandType getStandType() {
        return standType;
    }

    public StandData getStandData() {
        return standType.getData();
    }

    public int getSkin() {
        return f_19804_.m_135370_(SKIN);
    }

    public void setSkin(int skin) {
        int max = Math.max(0, standType.getData().getInfo().getSkinCount() - 1);
        f_19804_.m_135381_(SKIN, Math.max(0, Math.min(skin, max)));
    }

    public Vector3f getAuraColor() {
        return switch (getSkin()) {
            case 1 -> new Vector3f(1.0F, 0.4F, 0.4F);
            case 2 -> new Vector3f(0.4F, 1.0F, 0.4F);
            case 3 -> new Vector3f(0.4F, 0.4F, 1.0F);
            default -> new Vector3f(1.0F, 1.0F, 1.0F);
        };
    }

    public void setUser(LivingEntity user) {
        this.user = user;
    }

    @Override
    public LivingEntity getUser() {
        return user;
    }

    @Override
    public LivingEntity getBaseEntity() {
        return this;
    }

    @Override
    public Level getEntityWorld() {
        return m_9236_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E getThis() {
        return (E) this;
    }

    @Override
    public MoveMap<E, S> getMoveMap() {
        return moveMap;
    }

    @Override
    public AbstractMove<?, ? super E> getCurrentMove() {
        return currentMove;
    }

    @Override
    public int getMoveStun() {
        return f_19804_.m_135370_(MOVE_STUN);
    }

    @Override
    public void setMoveStun(int moveStun) {
        f_19804_.m_135381_(MOVE_STUN, Math.max(0, moveStun));
    }

    public int getTsTime() {
        return tsTime;
    }

    public void setTsTime(int tsTime) {
        this.tsTime = tsTime;
    }

    public boolean initMove(MoveClass moveClass) {
        if (!hasUser() || getMoveStun() > 0 || currentMove != null) return false;
        MoveMap.Entry<E, S> entry = moveMap.get(moveClass);
        if (entry == null) return false;
        MoveMap.Entry<E, S> chosen = entry;
        if (user.m_6144_() && entry.getCrouchingVariant() != null) chosen = entry.getCrouchingVariant();
        setMove(chosen.getMove(), chosen.getState());
        return true;
    }

    public void setMove(AbstractMove<?, ? super E> move, S state) {
        this.currentMove = move == null ? null : (AbstractMove<?, ? super E>) move.copyIfNeeded();
        this.moveTicks = 0;
        this.performed = false;
        if (move != null) {
            setMoveStun(move.getWindup() + move.getDuration());
            currentMove.onInitiate(getThis());
        }
    }

    public void cancelMove() {
        if (currentMove != null) currentMove.cancelBoundSounds();
        currentMove = null;
        setMoveStun(0);
    }

    protected boolean shouldNotPlaySummonSound() {
        return user == null || m_20067_();
    }

    public void playSummonSound() {
        if (shouldNotPlaySummonSound()) return;
        SummonData summonData = getStandData().getSummonData();
        SoundEvent sound = summonData.getSound();
        if (sound != null) playBoundSound(sound, 1.0F, 1.0F);
        if (sound == null || summonData.isPlayGenericSound()) playBoundSound(JSoundRegistry.STAND_SUMMON.get(), 1.0F, 1.0F);
    }

    public BoundSoundPlayer.EntitySoundHandle playAttackerSound(SoundEvent sound, float volume, float pitch, boolean bind, boolean linger) {
        LivingEntity baseEntity = getBaseEntity();
        if (baseEntity.m_20067_()) return null;
        if (bind) {
            BoundSoundPlayer.EntitySoundHandle handle = BoundSoundPlayer.playSoundFrom(baseEntity, sound, baseEntity.m_5720_(), volume, pitch);
            if (!linger && getCurrentMove() != null) getCurrentMove().submitBoundSound(getThis(), handle);
            return handle;
        }
        baseEntity.m_9236_().m_6263_(null, baseEntity.m_20185_(), baseEntity.m_20186_(), baseEntity.m_20189_(), sound, baseEntity.m_5720_(), volume, pitch);
        return null;
    }

    public void desummon() {
        desummon(true);
    }

    public void desummon(boolean playSound) {
        if (playSound && !m_9236_().f_46443_ && user != null && !user.m_20067_()) {
            BoundSoundPlayer.playSoundFrom(user, JSoundRegistry.STAND_DESUMMON.get(), user.m_5720_(), 1.0F, 1.0F);
        }
        cancelMove();
        if (user != null) {
            CommonStandComponent component = JComponentPlatformUtils.getStandComponent(user);
            if (component.getStand() == this) component.setStand(null);
        }
        m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (user == null || !user.m_6084_() || user.m_213877_()) {
            desummon();
            return;
        }
        Vec3 behind = user.m_20182_().m_82546_(user.m_20154_().m_82490_(0.75));
        m_6034_(behind.f_82479_, behind.f_82480_, behind.f_82481_);
        if (tsTime > 0) tsTime--;
        if (currentMove != null) {
            moveTicks++;
            if (!performed && moveTicks >= currentMove.getWindup()) {
                performed = true;
                currentMove.perform(getThis(), user);
            }
            currentMove.tick(getThis(), getMoveStun());
        }
        int stun = getMoveStun();
        if (stun > 0) {
            setMoveStun(stun - 1);
            if (stun - 1 == 0 && performed) {
                currentMove = null;
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Skin", getSkin());
        tag.m_128405_("MoveStun", getMoveStun());
        tag.m_128405_("TsTime", tsTime);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_19804_.m_135381_(SKIN, tag.m_128451_("Skin"));
        setMoveStun(tag.m_128451_("MoveStun"));
        tsTime = tag.m_128451_("TsTime");
    }

    @Override
    public boolean m_6094_() {
        return false;
    }
}
