// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.component.impl.entity;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.dalmelin.jcraft.api.component.entity.CommonTimeStopComponent;
import net.minecraft.world.entity.Entity;

public class CommonTimeStopComponentImpl implements CommonTimeStopComponent {
    private Entity entity;
    private int ticks;

    public CommonTimeStopComponentImpl(Entity entity) {
        this.entity = entity;
    }

    @Override
    public int getTicks() {
        return ticks;
    }

    @Override
    public void setTicks(int ticks) {
        this.ticks = Math.max(0, ticks);
    }

    @Override
    public void tick(CallbackInfo entityTick) {
        if (ticks > 0) {
            ticks--;
            entityTick.cancel();
        }
    }
}
