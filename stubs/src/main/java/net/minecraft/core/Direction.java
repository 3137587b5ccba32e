// Stand-in for Minecraft 1.18.2's Direction, in its 3D value order.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public static Direction m_122376_(int value) { return values()[Math.abs(value % 6)]; }

    public int m_122411_() { return ordinal(); }
}
