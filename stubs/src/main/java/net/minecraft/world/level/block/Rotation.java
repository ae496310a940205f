// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction d) {
        if (d == Direction.UP || d == Direction.DOWN) return d;
        return switch (this) {
            case CLOCKWISE_90 -> clockwise(d);
            case CLOCKWISE_180 -> d.m_122424_();
            case COUNTERCLOCKWISE_90 -> clockwise(clockwise(clockwise(d)));
            default -> d;
        };
    }

    private static Direction clockwise(Direction d) {
        return switch (d) {
            case NORTH -> Direction.EAST;
            case EAST -> Direction.SOUTH;
            case SOUTH -> Direction.WEST;
            case WEST -> Direction.NORTH;
            default -> d;
        };
    }

    public static Rotation m_221990_(RandomSource random) {
        return values()[random.m_188503_(values().length)];
    }
}
