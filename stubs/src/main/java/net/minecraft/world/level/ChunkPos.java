// Stand-in for Minecraft 1.18.2's ChunkPos: a 16x16 column of blocks.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }
    public int m_45608_() { return m_45604_() + 15; }
    public int m_45609_() { return m_45605_() + 15; }
    public int m_151390_() { return m_45604_() + 7; }
    public int m_151393_() { return m_45605_() + 7; }
}
