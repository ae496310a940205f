// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;

public final class Attacks {
    private Attacks() {
    }

    public static AzCommand createAnimationCommand(String controller, String animation, AzPlayBehavior playBehavior) {
        return AzCommand.create(controller, animation, playBehavior);
    }
}
