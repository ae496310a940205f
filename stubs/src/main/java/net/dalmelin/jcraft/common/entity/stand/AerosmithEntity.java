// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.entity.stand;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandState;
import net.dalmelin.jcraft.common.attack.moves.aerosmith.BombThrowAttack;
import net.dalmelin.jcraft.common.attack.moves.generic.HitscanAttack;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AerosmithEntity extends StandEntity<AerosmithEntity, StandState> {
    public static final HitscanAttack<AerosmithEntity> MACHINE_GUN = new HitscanAttack<>(MoveClass.LIGHT, 10, 2, 8, 2.0F, 24.0);
    public static final BombThrowAttack BOMB_THROW = new BombThrowAttack(MoveClass.SPECIAL1, 200, 6, 10);
    private BoundSoundPlayer.EntitySoundHandle userSound;

    public AerosmithEntity(EntityType<? extends AerosmithEntity> entityType, Level level) {
        super(entityType, level, JStandTypeRegistry.AEROSMITH);
    }

    @Override
    protected void registerMoves(MoveMap<AerosmithEntity, StandState> moveMap) {
        moveMap.register(MoveClass.LIGHT, MACHINE_GUN, StandState.LIGHT);
        moveMap.register(MoveClass.SPECIAL1, BOMB_THROW, StandState.SPECIAL1);
    }

    @Override
    public void setMove(AbstractMove<?, ? super AerosmithEntity> move, StandState state) {
        super.setMove(move, state);
        LivingEntity user = getUser();
        if (move != null && user != null && !m_9236_().f_46443_) {
            userSound = BoundSoundPlayer.playSoundFrom(user, JSoundRegistry.AEROSMITH_PROPELLER.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @Override
    public void desummon(boolean playSound) {
        LivingEntity user = getUser();
        if (playSound && user != null && !m_9236_().f_46443_) {
            BoundSoundPlayer.playSoundFrom(user, JSoundRegistry.AEROSMITH_DESUMMON.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        if (userSound != null) userSound.stop();
        super.desummon(playSound);
    }
}
