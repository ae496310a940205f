// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.attack;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface IAttacker<A extends IAttacker<A, S>, S extends Enum<S>> {
    LivingEntity getBaseEntity();

    Level getEntityWorld();

    LivingEntity getUser();

    default boolean hasUser() {
        return getUser() != null;
    }

    default LivingEntity getUserOrThrow() {
        LivingEntity user = getUser();
        if (user == null) throw new IllegalStateException("Attacker has no user");
        return user;
    }

    A getThis();

    AbstractMove<?, ? super A> getCurrentMove();

    MoveMap<A, S> getMoveMap();

    int getMoveStun();

    void setMoveStun(int moveStun);

    BoundSoundPlayer.EntitySoundHandle playAttackerSound(SoundEvent sound, float volume, float pitch, boolean bind, boolean linger);

    default BoundSoundPlayer.EntitySoundHandle playBoundSound(SoundEvent sound, float volume, float pitch) {
        return playAttackerSound(sound, volume, pitch, true, false);
    }
}
