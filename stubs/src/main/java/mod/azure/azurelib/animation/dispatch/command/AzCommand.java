// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.dispatch.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;
import net.minecraft.world.entity.Entity;

public final class AzCommand {
    private static final Map<UUID, List<AzCommand>> SENT = new HashMap<>();
    private static final Map<UUID, List<AzCommand>> PENDING = new HashMap<>();

    private final String controllerName;
    private final String animationName;
    private final AzPlayBehavior playBehavior;

    private AzCommand(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        this.controllerName = controllerName;
        this.animationName = animationName;
        this.playBehavior = playBehavior;
    }

    public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        return new AzCommand(controllerName, animationName, playBehavior);
    }

    public String controllerName() {
        return controllerName;
    }

    public String animationName() {
        return animationName;
    }

    public AzPlayBehavior playBehavior() {
        return playBehavior;
    }

    // Dispatches this command to the entity's animator (applied on its next animate).
    public void sendForEntity(Entity entity) {
        UUID id = entity.m_20148_();
        // Nothing goes over the network as in AzureLib; SENT is never cleared, while takePending
        // empties PENDING.
        SENT.computeIfAbsent(id, k -> new ArrayList<>()).add(this);
        PENDING.computeIfAbsent(id, k -> new ArrayList<>()).add(this);
    }

    public static List<AzCommand> sentFor(UUID entityId) {
        return List.copyOf(SENT.getOrDefault(entityId, List.of()));
    }

    public static List<AzCommand> takePending(UUID entityId) {
        List<AzCommand> pending = PENDING.remove(entityId);
        return pending == null ? List.of() : pending;
    }

    @Override
    public String toString() {
        return controllerName + ":" + animationName + ":" + playBehavior;
    }
}
