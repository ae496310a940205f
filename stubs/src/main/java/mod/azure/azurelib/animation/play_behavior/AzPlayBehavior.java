// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.animation.play_behavior;

public final class AzPlayBehavior {
    private final String name;

    public AzPlayBehavior(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
