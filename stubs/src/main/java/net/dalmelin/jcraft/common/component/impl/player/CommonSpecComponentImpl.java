// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.component.impl.player;

import net.dalmelin.jcraft.api.component.player.CommonSpecComponent;
import net.dalmelin.jcraft.api.spec.SpecType;
import net.minecraft.world.entity.Entity;

public class CommonSpecComponentImpl implements CommonSpecComponent {
    private SpecType type;

    public CommonSpecComponentImpl(Entity entity) {
    }

    @Override
    public SpecType getType() {
        return type;
    }

    @Override
    public void setType(SpecType type) {
        this.type = type;
    }
}
