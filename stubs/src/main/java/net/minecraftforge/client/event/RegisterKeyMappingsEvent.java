// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public RegisterKeyMappingsEvent() {
    }

    /**
     * Forge appends the key to the game options' key list; here it goes to a static list.
     */
    public void register(KeyMapping key) {
        REGISTERED.add(key);
    }

    public static List<KeyMapping> registeredMappings() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
