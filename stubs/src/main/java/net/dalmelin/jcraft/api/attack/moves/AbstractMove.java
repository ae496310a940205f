// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.attack.moves;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractMove<T extends AbstractMove<T, A>, A extends IAttacker<?, ?>> implements Cloneable {
    private MoveClass moveClass;
    private Component name = Component.m_237119_();
    private Component description = Component.m_237119_();
    private int windup;
    private int duration;
    private boolean copyOnUse;
    private List<BoundSoundPlayer.EntitySoundHandle> boundSounds = new ArrayList<>();

    /**
     * The cooldown argument is dropped and nothing stores it, so unlike JCraft, which keeps a
     * cooldown for each move, this stub never limits how often a move is used.
     */
    protected AbstractMove(MoveClass moveClass, int cooldown, int windup, int duration) {
        this.moveClass = moveClass;
        this.windup = windup;
        this.duration = duration;
        String key = "move.jcraft." + getClass().getSimpleName().toLowerCase(java.util.Locale.ROOT);
        this.name = Component.m_237115_(key);
        this.description = Component.m_237115_(key + ".desc");
    }

    public abstract Set<LivingEntity> perform(A attacker, LivingEntity user);

    protected abstract T getThis();

    public MoveClass getMoveClass() {
        return moveClass;
    }

    public Component getName() {
        return name;
    }

    public Component getDescription() {
        return description;
    }

    public int getWindup() {
        return windup;
    }

    public T withWindup(int windup) {
        this.windup = windup;
        return getThis();
    }

    public int getDuration() {
        return duration;
    }

    public T withDuration(int duration) {
        this.duration = duration;
        return getThis();
    }

    public T copyIfNeeded() {
        return copyOnUse ? copy() : getThis();
    }

    @SuppressWarnings("unchecked")
    public T copy() {
        try {
            AbstractMove<T, A> copy = (AbstractMove<T, A>) super.clone();
            copy.boundSounds = new ArrayList<>();
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void submitBoundSound(A attacker, BoundSoundPlayer.EntitySoundHandle handle) {
        if (handle != null) boundSounds.add(handle);
    }

    public void cancelBoundSounds() {
        for (BoundSoundPlayer.EntitySoundHandle handle : boundSounds) handle.stop();
        boundSounds.clear();
    }

    public void onInitiate(A attacker) {
    }

    public void tick(A attacker, int moveStun) {
    }
}
