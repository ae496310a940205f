// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Direction m_54848_(Direction d) {
        if (this == FRONT_BACK && (d == Direction.WEST || d == Direction.EAST)) return d.m_122424_();
        if (this == LEFT_RIGHT && (d == Direction.NORTH || d == Direction.SOUTH)) return d.m_122424_();
        return d;
    }
}
