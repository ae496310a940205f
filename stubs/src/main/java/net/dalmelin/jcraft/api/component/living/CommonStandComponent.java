// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.component.living;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.nbt.CompoundTag;

public interface CommonStandComponent {
    StandType getType();

    void setType(StandType type);

    int getSkin();

    void setSkin(int skin);

    void setTypeAndSkin(StandType type, int skin, boolean summon);

    StandEntity<?, ?> getStand();

    void setStand(StandEntity<?, ?> stand);

    default boolean isSummoned() {
        return getStand() != null && !getStand().m_213877_();
    }

    void writeToNbt(CompoundTag tag);

    void readFromNbt(CompoundTag tag);
}
