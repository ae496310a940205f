// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {
    }

    public boolean isCanceled() { return canceled; }
}
