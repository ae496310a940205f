// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event;

/**
 * Offers only pass and interruptTrue, without Architectury's interruptFalse and interruptDefault
 * factories.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false, null);
    private static final EventResult TRUE = new EventResult(true, true);

    private final boolean interrupts;
    private final Boolean value;

    private EventResult(boolean interrupts, Boolean value) {
        this.interrupts = interrupts;
        this.value = value;
    }

    public static EventResult pass() { return PASS; }
    public static EventResult interruptTrue() { return TRUE; }

    public boolean interruptsFurtherEvaluation() { return interrupts; }
    public boolean isPresent() { return value != null; }
    public boolean isTrue() { return Boolean.TRUE.equals(value); }
    public boolean isFalse() { return Boolean.FALSE.equals(value); }

    @Override public String toString() { return "EventResult[interrupts=" + interrupts + ", value=" + value + "]"; }
}
