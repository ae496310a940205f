// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.platform.forge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Has no getModEventBus lookup, unlike Architectury's class, so a bus is reached only through
 * onRegistered.
 */
public final class EventBuses {
    private static final Map<String, IEventBus> BUSES = new HashMap<>();
    private static final Map<String, List<Consumer<IEventBus>>> PENDING = new HashMap<>();

    private EventBuses() {
    }

    public static void registerModEventBus(String modId, IEventBus bus) {
        List<Consumer<IEventBus>> waiting;
        synchronized (BUSES) {
            if (BUSES.containsKey(modId)) throw new IllegalStateException("Duplicate event bus for mod " + modId);
            BUSES.put(modId, bus);
            waiting = PENDING.remove(modId);
        }
        if (waiting != null) waiting.forEach(c -> c.accept(bus));
    }

    public static void onRegistered(String modId, Consumer<IEventBus> consumer) {
        IEventBus bus;
        synchronized (BUSES) {
            bus = BUSES.get(modId);
            if (bus == null) {
                PENDING.computeIfAbsent(modId, k -> new ArrayList<>()).add(consumer);
                return;
            }
        }
        consumer.accept(bus);
    }
}
