// Stand-in for Minecraft 1.18.2's BlockPos, under the names the mod calls.
package net.minecraft.core;

import net.minecraft.world.level.block.Rotation;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public BlockPos m_7949_() { return this; }

    public BlockPos m_7495_() { return m_142082_(0, -1, 0); }

    /**
     * Always builds a new position, even for a zero offset, where Minecraft returns this same
     * position; the two still compare equal.
     */
    public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** Turned about the origin, seen from above. */
    public BlockPos m_7954_(Rotation r) {
        return switch (r) { case NONE -> this; case CLOCKWISE_90 -> new BlockPos(-z, y, x); case CLOCKWISE_180 -> new BlockPos(-x, y, -z); default -> new BlockPos(z, y, -x); };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
