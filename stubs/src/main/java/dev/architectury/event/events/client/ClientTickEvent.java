// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Lacks Architectury's CLIENT_LEVEL_PRE event, so only three events are declared.
 */
public interface ClientTickEvent<T> {
    Event<Client> CLIENT_PRE = EventFactory.createLoop();
    Event<Client> CLIENT_POST = EventFactory.createLoop();
    Event<ClientLevelTick> CLIENT_LEVEL_POST = EventFactory.createLoop();

    void tick(T instance);

    interface Client extends ClientTickEvent<Minecraft> {
    }

    interface ClientLevelTick extends ClientTickEvent<ClientLevel> {
    }
}
