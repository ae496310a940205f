// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.controller;

import java.util.LinkedHashMap;
import java.util.Map;

public class AzAnimationControllerContainer<T> {
    private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

    public void add(AzAnimationController<T> controller) {
        controllers.put(controller.name(), controller);
    }

    public AzAnimationController<T> getOrNull(String name) {
        return controllers.get(name);
    }
}
