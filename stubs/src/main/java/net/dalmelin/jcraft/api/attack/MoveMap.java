// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.attack;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;

public class MoveMap<A extends IAttacker<? extends A, S>, S extends Enum<S>> {
    private final Map<MoveClass, Entry<A, S>> entries = new EnumMap<>(MoveClass.class);

    public Entry<A, S> register(MoveClass moveClass, AbstractMove<?, ? super A> move, S state) {
        Entry<A, S> entry = new Entry<A, S>(moveClass, move, state);
        entries.put(moveClass, entry);
        return entry;
    }

    public Entry<A, S> get(MoveClass moveClass) {
        return entries.get(moveClass);
    }

    public Collection<Entry<A, S>> getEntries() {
        return Collections.unmodifiableCollection(entries.values());
    }

    public static class Entry<A extends IAttacker<? extends A, S>, S extends Enum<S>> {
        private final MoveClass moveClass;
        private final AbstractMove<?, ? super A> move;
        private final S state;
        private Entry<A, S> crouchingVariant;

        public Entry(MoveClass moveClass, AbstractMove<?, ? super A> move, S state) {
            this.moveClass = moveClass;
            this.move = move;
            this.state = state;
        }

        public MoveClass getMoveClass() {
            return moveClass;
        }

        public AbstractMove<?, ? super A> getMove() {
            return move;
        }

        public S getState() {
            return state;
        }

        public Entry<A, S> getCrouchingVariant() {
            return crouchingVariant;
        }
    }
}
