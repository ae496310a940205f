// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    // Method references passed here compile to serializable lambdas, so the bus can read the event type from them.
    interface EventListener<T extends Event> extends Consumer<T>, Serializable {
    }

    <T extends Event> void addListener(EventListener<T> consumer);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
