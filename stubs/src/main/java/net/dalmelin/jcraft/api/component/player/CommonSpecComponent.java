// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.component.player;

import net.dalmelin.jcraft.api.spec.SpecType;

public interface CommonSpecComponent {
    SpecType getType();

    void setType(SpecType type);
}
