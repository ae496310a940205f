// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.component.impl.living;

import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.minecraft.world.entity.Entity;

public class CommonHitPropertyComponentImpl implements CommonHitPropertyComponent {
    private int stunTicks;
    private boolean blocking;

    public CommonHitPropertyComponentImpl(Entity entity) {
    }

    @Override
    public int getStunTicks() {
        return stunTicks;
    }

    @Override
    public void setStunTicks(int ticks) {
        this.stunTicks = Math.max(0, ticks);
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public void setHitAnimation(HitAnimation animation) {
    }
}
