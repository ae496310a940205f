// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.component.player;

import net.dalmelin.jcraft.api.spec.SpecType;
import net.minecraft.nbt.CompoundTag;

public interface CommonSpecComponent {
    SpecType getType();

    void setType(SpecType type);

    void writeToNbt(CompoundTag tag);

    void readFromNbt(CompoundTag tag);
}
