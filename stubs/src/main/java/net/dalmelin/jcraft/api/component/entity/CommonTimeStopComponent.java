// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.component.entity;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public interface CommonTimeStopComponent {
    int getTicks();

    void setTicks(int ticks);

    void tick(CallbackInfo entityTick);
}
